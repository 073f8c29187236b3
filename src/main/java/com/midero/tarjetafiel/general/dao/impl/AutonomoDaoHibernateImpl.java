/*
 * HibernateTemplate DAO for Autonomo with insert, load, delete, update and a Filtro-driven list;
 * unlike its neighbours it has no unfiltered listing.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.AutonomoDao;
import com.midero.tarjetafiel.general.negocio.Autonomo;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class AutonomoDaoHibernateImpl extends HibernateDaoSupport implements AutonomoDao {

	public void grabarAutonomo(Autonomo autonomo) {
		getHibernateTemplate().save(autonomo);
	}

	public Autonomo buscarAutonomo(Long id) {
		return getHibernateTemplate().get(Autonomo.class, id);
	}

	public void borrarAutonomo(Long id) {
		// Resolves the id with get first; no matching row means null is handed to delete.
		borrarAutonomo(buscarAutonomo(id));
	}

	public void borrarAutonomo(Autonomo autonomo) {
		getHibernateTemplate().delete(autonomo);
	}

	public void actualizarAutonomo(Autonomo autonomo) {
		getHibernateTemplate().update(autonomo);
	}

	public List listarTodos(final Filtro filtro) {
		// Filter text is fetched before the callback runs, so a null filtro throws before a
		// session is used.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// The filter text follows "FROM Autonomo obj" directly, and DISTINCT keeps one
				// copy of each Autonomo when the filter joins collections.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Autonomo obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
