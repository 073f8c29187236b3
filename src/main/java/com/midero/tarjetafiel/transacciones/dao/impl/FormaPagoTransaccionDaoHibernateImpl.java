/*
 * Stores, loads, updates and deletes FormaPagoTransaccion entities through HibernateTemplate, with
 * methods named after FormaPago. Listing runs a DISTINCT HQL select over FormaPagoTransaccion
 * completed by a Filtro's HQL.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.FormaPagoTransaccionDao;
import com.midero.tarjetafiel.transacciones.negocio.FormaPagoTransaccion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class FormaPagoTransaccionDaoHibernateImpl extends HibernateDaoSupport implements FormaPagoTransaccionDao {

	@Override
	public void grabarFormaPago(FormaPagoTransaccion pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public FormaPagoTransaccion buscarFormaPago(Long id) {
		// get hits the database or session and returns null when no row matches, instead of a
		// proxy as load would.
		return getHibernateTemplate().get(FormaPagoTransaccion.class, id);
	}

	@Override
	public void borrarFormaPago(Long id) {
		// Loads first, then deletes that instance. An unknown id makes get return null, which is
		// then passed on.
		borrarFormaPago(buscarFormaPago(id));
	}

	@Override
	public void borrarFormaPago(FormaPagoTransaccion pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarFormaPago(FormaPagoTransaccion pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		// The filter's HQL is appended after the FROM clause as-is. DISTINCT keeps one entry per
		// entity when that HQL joins collections.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM FormaPagoTransaccion obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
