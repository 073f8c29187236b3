/*
 * Reads the ChequeHistorial rows tied to one payment line by matching its idMovimientoMP, returned
 * in ascending idChequeHistorial order.
 */
package com.midero.tarjetafiel.fondos.dao.impl;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

import com.midero.tarjetafiel.fondos.dao.ChequeHistorialDao;
import com.midero.tarjetafiel.fondos.negocio.ChequeHistorial;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;

public class ChequeHistorialDaoHibernateImpl extends HibernateDaoSupport implements ChequeHistorialDao {

	public List<ChequeHistorial> buscarChequeHistorial(MovimientoMP movimientoMP) {
		// The argument is dereferenced for its id, so a null movimientoMP throws
		// NullPointerException before any query runs.
		return getHibernateTemplate().find(
				"from ChequeHistorial obj where obj.movimientoMP.idMovimientoMP = ? order by obj.idChequeHistorial",
				movimientoMP.getIdMovimientoMP());
	}
}
