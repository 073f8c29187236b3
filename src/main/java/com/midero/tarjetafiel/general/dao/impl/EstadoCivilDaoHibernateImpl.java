/*
 * Keeps the EstadoCivil catalogue through HibernateTemplate: save, lookup by id, update, delete
 * and filtered listing. Deleting by id resolves the entity with buscarEstadoCivil and then
 * delegates to the entity overload.
 */
package com.midero.tarjetafiel.general.dao.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EstadoCivilDao;
import com.midero.tarjetafiel.general.negocio.EstadoCivil;

import java.sql.SQLException;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class EstadoCivilDaoHibernateImpl extends HibernateDaoSupport implements EstadoCivilDao {

	public void grabarEstadoCivil(EstadoCivil estadoCivil) {
		getHibernateTemplate().save(estadoCivil);
	}

	/**
	 * HibernateTemplate.get hits the database or session cache and yields null when no row has
	 * this id.
	 */
	public EstadoCivil buscarEstadoCivil(Long id) {
		return getHibernateTemplate().get(EstadoCivil.class, id);
	}

	public void borrarEstadoCivil(Long id) {
		borrarEstadoCivil(buscarEstadoCivil(id));
	}

	public void borrarEstadoCivil(EstadoCivil estadoCivil) {
		getHibernateTemplate().delete(estadoCivil);
	}

	public void actualizarEstadoCivil(EstadoCivil estadoCivil) {
		getHibernateTemplate().update(estadoCivil);
	}

	public List listarTodos(final Filtro filtro) {
		// Captured as a final local so the anonymous callback below can read it.
		final String hql = filtro.getHQL();
		return getHibernateTemplate().executeFind(new HibernateCallback() {
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				StringBuffer sb = new StringBuffer(100);
				// SELECT DISTINCT obj keeps each EstadoCivil once when a join in the filter
				// fragment matches it several times. The fragment must reference the alias obj.
				sb.append("SELECT DISTINCT obj ");
				sb.append("FROM EstadoCivil obj ");
				sb.append(hql);
				return session.createQuery(sb.toString()).list();
			}
		});
	}
}
