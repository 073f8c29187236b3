/*
 * Hibernate DAO for Parametro rows keyed by the three-level composite Parametro.Id. Single reads
 * use load, writes use save, update and delete, and both listings order by nivel1, nivel2 and
 * nivel3.
 */
package com.midero.tarjetafiel.tparametros.dao.impl;

import com.midero.tarjetafiel.tparametros.dao.ParametroDao;
import com.midero.tarjetafiel.tparametros.negocio.Parametro;

import java.util.ArrayList;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class ParametroDaoHibernateImpl extends HibernateDaoSupport implements ParametroDao {

	/**
	 * load may return an uninitialised proxy, so a missing id raises an exception only when the
	 * proxy is first used.
	 */
	public Parametro buscarParametro(Parametro.Id id) {
		return getHibernateTemplate().load(Parametro.class, id);
	}

	public void grabarParametro(Parametro unParametro) {
		getHibernateTemplate().save(unParametro);
	}

	/**
	 * Loads the row first and passes it to the entity overload, so delete receives a persistent
	 * instance.
	 */
	public void borrarParametro(Parametro.Id id) {
		borrarParametro(buscarParametro(id));
	}

	public void borrarParametro(Parametro unParametro) {
		getHibernateTemplate().delete(unParametro);
	}

	public List listarTodos() {
		return getHibernateTemplate().find("FROM Parametro obj ORDER BY obj.id.nivel1, obj.id.nivel2, obj.id.nivel3");
	}

	public void actualizarParametro(Parametro unParametro) {
		getHibernateTemplate().update(unParametro);
	}

	/**
	 * Null levels are left out of the filter. An Id with only nivel1 set yields WHERE 1 = 1 AND
	 * obj.id.nivel1 = ? with one bound value, and an Id with all three levels null returns every
	 * Parametro.
	 */
	public List buscarListaTodos(Parametro.Id id) {
		// WHERE 1 = 1 lets each condition start with AND, whichever levels are set.
		StringBuffer hql = new StringBuffer("FROM Parametro obj WHERE 1 = 1");
		List valores = new ArrayList();
		if (id.getNivel1() != null) {
			hql.append(" AND obj.id.nivel1 = ?");
			valores.add(id.getNivel1());
		}
		if (id.getNivel2() != null) {
			hql.append(" AND obj.id.nivel2 = ?");
			valores.add(id.getNivel2());
		}
		if (id.getNivel3() != null) {
			hql.append(" AND obj.id.nivel3 = ?");
			valores.add(id.getNivel3());
		}
		hql.append(" ORDER BY obj.id.nivel1, obj.id.nivel2, obj.id.nivel3");
		// valores is filled in the same order as the placeholders are appended, which keeps each
		// positional parameter bound to its own condition.
		return getHibernateTemplate().find(hql.toString(), valores.toArray());
	}

}
