/*
 * Stores, fetches, updates, deletes and lists CierreCuentaCliente entities through Spring's
 * HibernateTemplate. The list query is assembled in a callback that runs inside the template's
 * session, joining a fixed SELECT with the HQL tail taken from a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CierreCuentaClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.CierreCuentaCliente;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CierreCuentaClienteDaoHibernateImpl extends HibernateDaoSupport implements CierreCuentaClienteDao {

	@Override
	public void grabarCierreCuentaCliente(CierreCuentaCliente pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public CierreCuentaCliente buscarCierreCuentaCliente(Long id) {
		return getHibernateTemplate().get(CierreCuentaCliente.class, id);
	}

	@Override
	public void borrarCierreCuentaCliente(Long id) {
		borrarCierreCuentaCliente(buscarCierreCuentaCliente(id));
	}

	@Override
	public void borrarCierreCuentaCliente(CierreCuentaCliente pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarCierreCuentaCliente(CierreCuentaCliente pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// 200 is only the starting capacity; the buffer grows when a long filter is
				// appended, so filter length is not limited.
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				// The trailing space keeps the alias apart from the filter text, so "obj" followed
				// by "WHERE ..." does not fuse into one token.
				sb.append("FROM CierreCuentaCliente obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
