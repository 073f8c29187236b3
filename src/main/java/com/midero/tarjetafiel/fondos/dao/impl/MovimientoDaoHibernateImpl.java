/*
 * Stores, updates and loads Movimiento rows through HibernateTemplate, each method a single
 * template call.
 */
package com.midero.tarjetafiel.fondos.dao.impl;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.fondos.dao.MovimientoDao;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;

public class MovimientoDaoHibernateImpl extends HibernateDaoSupport implements MovimientoDao {

	public void grabarMovimiento(Movimiento movimiento) {
		getHibernateTemplate().save(movimiento);
	}

	/**
	 * Same insert as grabarMovimiento, but hands back the identifier save generates, cast to Long.
	 */
	public Long insertarMovimiento(Movimiento movimiento) {
		return (Long) getHibernateTemplate().save(movimiento);
	}

	public void actualizarMovimiento(Movimiento movimiento) {
		// update reattaches an already stored movement and writes its current fields.
		getHibernateTemplate().update(movimiento);
	}

	public Movimiento buscarMovimiento(Long id) {
		// get yields null when no row has the id.
		return getHibernateTemplate().get(Movimiento.class, id);
	}
}
