/*
 * Hibernate DAO for OrigenConcepto entities, run through Spring's HibernateTemplate, which opens
 * the session and translates Hibernate exceptions. The CRUD methods delegate directly to the
 * template. listarTodos combines a fixed DISTINCT SELECT with a Filtro's HQL.
 */
package com.midero.tarjetafiel.transacciones.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.OrigenConceptoDao;
import com.midero.tarjetafiel.transacciones.negocio.OrigenConcepto;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class OrigenConceptoDaoHibernateImpl extends HibernateDaoSupport implements OrigenConceptoDao {

	@Override
	public void grabarOrigenConcepto(OrigenConcepto pObject) {
		getHibernateTemplate().save(pObject);
	}

	@Override
	public OrigenConcepto buscarOrigenConcepto(Long id) {
		return getHibernateTemplate().get(OrigenConcepto.class, id);
	}

	@Override
	public void borrarOrigenConcepto(Long id) {
		// Loads the row first because the template's delete takes an entity instance, not an id.
		borrarOrigenConcepto(buscarOrigenConcepto(id));
	}

	@Override
	public void borrarOrigenConcepto(OrigenConcepto pObject) {
		getHibernateTemplate().delete(pObject);
	}

	@Override
	public void actualizarOrigenConcepto(OrigenConcepto pObject) {
		getHibernateTemplate().update(pObject);
	}

	@Override
	public List listarTodos(Filtro filtro) {
		final String hql = filtro.getHQL();
		// executeFind runs the callback in a Spring-managed session and returns its List. The
		// appended filter text must be a clause valid after FROM OrigenConcepto obj.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			@Override
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(200);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM OrigenConcepto obj ");
				sb.append(hql);
				Query query = session.createQuery(sb.toString());
				return query.list();
			}
		});
	}
}
