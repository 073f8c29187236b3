/*
 * Persists, loads, updates, deletes and lists EsquemaRegla entities with HibernateTemplate.
 * Listing works either without a filter, ordered by id, or with a filter whose HQL fragment is
 * appended to a DISTINCT query run inside a session callback. Deleting by id goes through
 * buscarEsquemaRegla first.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EsquemaReglaDao;
import com.midero.tarjetafiel.general.negocio.EsquemaRegla;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EsquemaReglaDaoHibernateImpl extends HibernateDaoSupport implements EsquemaReglaDao {

	public void grabarEsquemaRegla(EsquemaRegla esquemaRegla) {
		getHibernateTemplate().save(esquemaRegla);
	}

	public EsquemaRegla buscarEsquemaRegla(Long id) {
		return getHibernateTemplate().get(EsquemaRegla.class, id);
	}

	public void borrarEsquemaRegla(Long id) {
		borrarEsquemaRegla(buscarEsquemaRegla(id));
	}

	public void borrarEsquemaRegla(EsquemaRegla esquemaRegla) {
		getHibernateTemplate().delete(esquemaRegla);
	}

	public void actualizarEsquemaRegla(EsquemaRegla esquemaRegla) {
		getHibernateTemplate().update(esquemaRegla);
	}

	public List listarTodos() {
		// The unfiltered listing always orders by idEsquemaRegla ascending, so rows come back in
		// creation-id order.
		return getHibernateTemplate().find("FROM EsquemaRegla obj ORDER BY obj.idEsquemaRegla ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// Fetched outside the callback and kept final so the anonymous HibernateCallback can
		// capture it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT collapses the repeated rows that a join in the fragment would produce
				// for one EsquemaRegla. The fragment is placed after the alias obj, so its
				// conditions must use obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EsquemaRegla obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
