/*
 * Writes a MovimientoMP with saveOrUpdate, so Hibernate inserts a new line or updates a stored
 * one, unlike the save-only funds DAOs.
 */
package com.midero.tarjetafiel.fondos.dao.impl;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.fondos.dao.MovimientoMPDao;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;

public class MovimientoMPDaoHibernateImpl extends HibernateDaoSupport implements MovimientoMPDao {

	public void grabarMovimientoMP(MovimientoMP movimientoMP) {
		getHibernateTemplate().saveOrUpdate(movimientoMP);
	}
}
