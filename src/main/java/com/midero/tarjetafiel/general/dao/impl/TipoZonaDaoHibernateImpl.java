/*
 * Saves, loads, updates and deletes TipoZona entities through the HibernateTemplate, and lists
 * them by appending the HQL fragment of a Filtro to "SELECT DISTINCT obj FROM TipoZona obj ".
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoZonaDao;
import com.midero.tarjetafiel.general.negocio.TipoZona;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class TipoZonaDaoHibernateImpl extends HibernateDaoSupport implements TipoZonaDao {

	public void grabarTipoZona(TipoZona tipoZona) {
		getHibernateTemplate().save(tipoZona);
	}

	public TipoZona buscarTipoZona(Long id) {
		return getHibernateTemplate().get(TipoZona.class, id);
	}

	public void borrarTipoZona(Long id) {
		// Lookup, then delete. For an id with no row, get returns null.
		borrarTipoZona(buscarTipoZona(id));
	}

	public void borrarTipoZona(TipoZona tipoZona) {
		getHibernateTemplate().delete(tipoZona);
	}

	public void actualizarTipoZona(TipoZona tipoZona) {
		getHibernateTemplate().update(tipoZona);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is taken before the callback runs and held final so the anonymous class can
		// capture it. A null filtro throws here.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT guards against one entity appearing twice when the fragment joins.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM TipoZona obj ");
				// The fragment must name the entity through the alias obj.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
