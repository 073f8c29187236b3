/*
 * Declares a single lookup of PlasticoOperacion by Long id that reports failure as
 * PlasticoOperacionException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.exception.PlasticoOperacionException;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;

public interface PlasticoOperacionService {
	
	public PlasticoOperacion obtenerPlasticoOperacion(Long id)throws PlasticoOperacionException;

}
