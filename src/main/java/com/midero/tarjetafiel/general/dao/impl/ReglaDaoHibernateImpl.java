/*
 * Persists, loads, updates, deletes and lists Regla entities through HibernateTemplate. Deleting
 * by id resolves the entity first and then reuses the entity overload. Listing appends a filter's
 * HQL fragment to a DISTINCT query inside a session callback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ReglaDao;
import com.midero.tarjetafiel.general.negocio.Regla;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ReglaDaoHibernateImpl extends HibernateDaoSupport implements ReglaDao {

	public void grabarRegla(Regla regla) {
		getHibernateTemplate().save(regla);
	}

	public Regla buscarRegla(Long id) {
		return getHibernateTemplate().get(Regla.class, id);
	}

	public void borrarRegla(Long id) {
		borrarRegla(buscarRegla(id));
	}

	public void borrarRegla(Regla regla) {
		getHibernateTemplate().delete(regla);
	}

	public void actualizarRegla(Regla regla) {
		getHibernateTemplate().update(regla);
	}

	public List listarTodos(final Filtro filtro) {
		// Kept final for capture by the anonymous callback.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT returns each Regla once when a join in the fragment would repeat it.
				// The fragment must reference the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Regla obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
