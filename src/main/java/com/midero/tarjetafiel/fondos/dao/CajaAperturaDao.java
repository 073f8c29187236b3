/*
 * Contract for looking up the opening in force for a cash box id.
 */
package com.midero.tarjetafiel.fondos.dao;

import com.midero.tarjetafiel.fondos.negocio.CajaApertura;

public interface CajaAperturaDao {

	public CajaApertura getAperturaVigente(Long idCaja);
}
