/*
 * Finds a box's open opening with one HQL query bound to the box id, keeping rows whose
 * fechaCierre is null and sorting newest fechaApertura first.
 */
package com.midero.tarjetafiel.fondos.dao.impl;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.fondos.dao.CajaAperturaDao;
import com.midero.tarjetafiel.fondos.negocio.CajaApertura;

public class CajaAperturaDaoHibernateImpl extends HibernateDaoSupport implements CajaAperturaDao {

	/** The box's latest opening that has not been closed, or null. */
	public CajaApertura getAperturaVigente(Long idCaja) {
		List lista = getHibernateTemplate().find(
				"from CajaApertura obj where obj.caja.idCaja = ? and obj.fechaCierre is null order by obj.fechaApertura desc",
				idCaja);
		// With several unclosed openings the newest wins: openings on days 3 and 5, both open,
		// give the day-5 one; an empty result gives null.
		return lista.isEmpty() ? null : (CajaApertura) lista.get(0);
	}
}
