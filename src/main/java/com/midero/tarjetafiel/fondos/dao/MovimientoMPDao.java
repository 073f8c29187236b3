/*
 * Contract for writing one MovimientoMP line of a funds movement.
 */
package com.midero.tarjetafiel.fondos.dao;

import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;

public interface MovimientoMPDao {

	public void grabarMovimientoMP(MovimientoMP movimientoMP);
}
