/*
 * Data access for SucursalFiel through the Spring HibernateTemplate. It offers save, get by id,
 * update, delete, an unfiltered list sorted by nombre, and a list narrowed by the HQL fragment of
 * a Filtro.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucursalFielDao;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SucursalFielDaoHibernateImpl extends HibernateDaoSupport implements SucursalFielDao {

	public void grabarSucursalFiel(SucursalFiel sucursalFiel) {
		getHibernateTemplate().save(sucursalFiel);
	}

	public SucursalFiel buscarSucursalFiel(Long id) {
		return getHibernateTemplate().get(SucursalFiel.class, id);
	}

	public void borrarSucursalFiel(Long id) {
		// The entity is loaded before deleting because the template deletes objects. An id with no
		// row gives null here.
		borrarSucursalFiel(buscarSucursalFiel(id));
	}

	public void borrarSucursalFiel(SucursalFiel sucursalFiel) {
		getHibernateTemplate().delete(sucursalFiel);
	}

	public void actualizarSucursalFiel(SucursalFiel sucursalFiel) {
		getHibernateTemplate().update(sucursalFiel);
	}

	public List listarTodos() {
		// Returns every row, sorted by nombre in ascending order. No DISTINCT is needed because
		// nothing is joined.
		return getHibernateTemplate().find("FROM SucursalFiel obj ORDER BY obj.nombre ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is held final for capture by the callback, and the filter is consulted once
		// per call.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM SucursalFiel obj ");
				// The fragment follows "FROM SucursalFiel obj " verbatim, so it must refer to the
				// entity as obj. For example, " ORDER BY obj.nombre ASC" gives the same order as
				// the unfiltered list.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
