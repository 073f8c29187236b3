/*
 * Lists Exclusion objects by appending a filter's HQL text to a fixed query and running it inside
 * a HibernateTemplate callback.
 */
package com.midero.tarjetafiel.impuestos.dao.impl;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.impuestos.dao.ExclusionDao;

public class ExclusionDaoHibernateImpl extends HibernateDaoSupport implements ExclusionDao {

	public List listarTodos(Filtro filtro) {
		// Read once before the callback and kept final so the anonymous class can capture it. A
		// null filtro throws NullPointerException here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				return session.createQuery("SELECT DISTINCT obj FROM Exclusion obj " + hql).list();
			}
		});
	}
}
