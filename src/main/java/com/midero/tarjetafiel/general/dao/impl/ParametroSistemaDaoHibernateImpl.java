/*
 * Persists, updates, deletes and lists ParametroSistema entities and loads one by id together with
 * its detail collection. The lookup runs inside a session callback so the details are populated
 * before the session closes. Deleting by id goes through that lookup, so the details are loaded
 * before the delete call.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ParametroSistemaDao;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ParametroSistemaDaoHibernateImpl extends HibernateDaoSupport implements ParametroSistemaDao {

	public void grabarParametroSistema(ParametroSistema parametroSistema) {
		getHibernateTemplate().save(parametroSistema);
	}

	public void borrarParametroSistema(Long id) {
		// Uses the callback-based lookup below, so the details collection is initialised before
		// the entity reaches delete.
		borrarParametroSistema(buscarParametroSistema(id));
	}

	public void borrarParametroSistema(ParametroSistema parametroSistema) {
		getHibernateTemplate().delete(parametroSistema);
	}

	public void actualizarParametroSistema(ParametroSistema parametroSistema) {
		getHibernateTemplate().update(parametroSistema);
	}

	public List listarTodos(final Filtro filtro) {
		final String hql = filtro.getHQL();
		// The fragment is appended after the alias obj, and DISTINCT keeps each ParametroSistema
		// once if the fragment joins to its details.
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ParametroSistema obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}

	public ParametroSistema buscarParametroSistema(final Long id) {
		return (ParametroSistema) getHibernateTemplate().execute(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				// session.get returns null for an unknown id, hence the check before touching the
				// collection.
				ParametroSistema parametroSistema = (ParametroSistema) session.get(ParametroSistema.class, id);
				if (parametroSistema != null) {
					// Forces the lazy details collection to load while the session is still open.
					// Callers can then read getDetallesParametrosSistema after the callback
					// returns without a lazy-initialisation failure.
					Hibernate.initialize(parametroSistema.getDetallesParametrosSistema());
				}
				return parametroSistema;
			}
		});
	}
}
