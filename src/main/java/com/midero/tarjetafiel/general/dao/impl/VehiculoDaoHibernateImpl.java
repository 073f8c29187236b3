/*
 * Vehiculo persistence through the inherited HibernateTemplate: save, get, update, delete by
 * object or by id, and a listing narrowed by a Filtro.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.VehiculoDao;
import com.midero.tarjetafiel.general.negocio.Vehiculo;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class VehiculoDaoHibernateImpl extends HibernateDaoSupport implements VehiculoDao {

	public void grabarVehiculo(Vehiculo vehiculo) {
		getHibernateTemplate().save(vehiculo);
	}

	public Vehiculo buscarVehiculo(Long id) {
		return getHibernateTemplate().get(Vehiculo.class, id);
	}

	public void borrarVehiculo(Long id) {
		// Needs the loaded entity because delete takes an object. An unknown id yields null from
		// get.
		borrarVehiculo(buscarVehiculo(id));
	}

	public void borrarVehiculo(Vehiculo vehiculo) {
		getHibernateTemplate().delete(vehiculo);
	}

	public void actualizarVehiculo(Vehiculo vehiculo) {
		getHibernateTemplate().update(vehiculo);
	}

	public List listarTodos(final Filtro filtro) {
		// The fragment is made final so the callback can use it. A null filtro throws
		// NullPointerException before any query runs.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Vehiculo obj ");
				// The fragment continues the query verbatim, so it must refer to the entity as
				// obj. DISTINCT drops the repeats that its joins could cause.
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
