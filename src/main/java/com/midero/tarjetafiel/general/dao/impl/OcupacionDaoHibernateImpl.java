/*
 * Stores, loads, updates, deletes and lists Ocupacion entities through HibernateTemplate. Deleting
 * by id looks the entity up first and reuses the entity overload. Listing appends a filter's HQL
 * fragment to a DISTINCT query run in a session callback.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.OcupacionDao;
import com.midero.tarjetafiel.general.negocio.Ocupacion;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class OcupacionDaoHibernateImpl extends HibernateDaoSupport implements OcupacionDao {

	public void grabarOcupacion(Ocupacion ocupacion) {
		getHibernateTemplate().save(ocupacion);
	}

	public Ocupacion buscarOcupacion(Long id) {
		return getHibernateTemplate().get(Ocupacion.class, id);
	}

	public void borrarOcupacion(Long id) {
		borrarOcupacion(buscarOcupacion(id));
	}

	public void borrarOcupacion(Ocupacion ocupacion) {
		getHibernateTemplate().delete(ocupacion);
	}

	public void actualizarOcupacion(Ocupacion ocupacion) {
		getHibernateTemplate().update(ocupacion);
	}

	public List listarTodos(final Filtro filtro) {
		// Made final so the anonymous callback can capture it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// DISTINCT prevents the same Ocupacion from appearing more than once when a join
				// in the fragment multiplies rows. The fragment must use the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM Ocupacion obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
