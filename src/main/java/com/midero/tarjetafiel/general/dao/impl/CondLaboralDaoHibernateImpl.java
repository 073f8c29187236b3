/*
 * HibernateTemplate DAO for CondLaboral: insert, load, delete, update and a list narrowed by the
 * HQL a Filtro supplies.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.CondLaboralDao;
import com.midero.tarjetafiel.general.negocio.CondLaboral;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class CondLaboralDaoHibernateImpl extends HibernateDaoSupport implements CondLaboralDao {

	public void grabarCondLaboral(CondLaboral condLaboral) {
		getHibernateTemplate().save(condLaboral);
	}

	public CondLaboral buscarCondLaboral(Long id) {
		return getHibernateTemplate().get(CondLaboral.class, id);
	}

	public void borrarCondLaboral(Long id) {
		// Delete by id looks the row up first; for an id with no row, get gives null and that null
		// reaches delete.
		borrarCondLaboral(buscarCondLaboral(id));
	}

	public void borrarCondLaboral(CondLaboral condLaboral) {
		getHibernateTemplate().delete(condLaboral);
	}

	public void actualizarCondLaboral(CondLaboral condLaboral) {
		getHibernateTemplate().update(condLaboral);
	}

	public List listarTodos(final Filtro filtro) {
		// getHQL runs once, outside the session callback; a null filtro throws
		// NullPointerException before any query.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// The full query is "SELECT DISTINCT obj FROM CondLaboral obj" plus the filter
				// text, which must therefore be a clause valid there; DISTINCT keeps each
				// CondLaboral once when the filter joins.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM CondLaboral obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
