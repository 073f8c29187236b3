/*
 * Hibernate DAO for MotivoCierreCuentaCliente, run through Spring's HibernateTemplate. Save, load
 * by id, update and delete are single template calls. listarTodos runs a DISTINCT SELECT over the
 * entity followed by the HQL a Filtro supplies.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.MotivoCierreCuentaClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.MotivoCierreCuentaCliente;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class MotivoCierreCuentaClienteDaoHibernateImpl extends HibernateDaoSupport implements MotivoCierreCuentaClienteDao {

	@Override
	public void grabarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public MotivoCierreCuentaCliente buscarMotivoCierreCuentaCliente(Long id) {
		return getHibernateTemplate().get(MotivoCierreCuentaCliente.class, id);
	}

	@Override
	public void borrarMotivoCierreCuentaCliente(Long id) {
		// Deleting by id loads the entity first, so delete receives an instance. For an unknown
		// id, get returns null, and that null is what reaches delete.
		borrarMotivoCierreCuentaCliente(buscarMotivoCierreCuentaCliente(id));
	}

	@Override
	public void borrarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// The filter's HQL is computed before the callback and kept in a final local that the
		// anonymous class can read. It is appended after the alias obj, so it must be a clause
		// that continues this query.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM MotivoCierreCuentaCliente obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
