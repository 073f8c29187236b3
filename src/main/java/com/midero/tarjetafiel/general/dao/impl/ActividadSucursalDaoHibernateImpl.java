/*
 * HibernateTemplate DAO for ActividadSucursal offering insert, load, delete, update, a list by
 * ascending descripcion and a list narrowed by a Filtro's HQL.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ActividadSucursalDao;
import com.midero.tarjetafiel.general.negocio.ActividadSucursal;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ActividadSucursalDaoHibernateImpl extends HibernateDaoSupport implements ActividadSucursalDao {

	public void grabarActividadSucursal(ActividadSucursal actividadSucursal) {
		getHibernateTemplate().save(actividadSucursal);
	}

	public ActividadSucursal buscarActividadSucursal(Long id) {
		return getHibernateTemplate().get(ActividadSucursal.class, id);
	}

	public void borrarActividadSucursal(Long id) {
		// Delete by id goes through buscarActividadSucursal, so an id with no row passes null on
		// to delete.
		borrarActividadSucursal(buscarActividadSucursal(id));
	}

	public void borrarActividadSucursal(ActividadSucursal actividadSucursal) {
		getHibernateTemplate().delete(actividadSucursal);
	}

	public void actualizarActividadSucursal(ActividadSucursal actividadSucursal) {
		getHibernateTemplate().update(actividadSucursal);
	}

	public List listarTodos() {
		return getHibernateTemplate().find("FROM ActividadSucursal obj ORDER BY obj.descripcion ASC");
	}

	public List listarTodos(final Filtro filtro) {
		// getHQL is called outside the callback, once per call; a null filtro fails here with
		// NullPointerException.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// The query is assembled as SELECT DISTINCT obj FROM ActividadSucursal obj
				// followed by the filter text, so the filter must supply a clause valid in that
				// position; DISTINCT removes duplicates its joins can cause.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM ActividadSucursal obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
