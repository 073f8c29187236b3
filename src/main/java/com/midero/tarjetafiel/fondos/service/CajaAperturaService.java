package com.midero.tarjetafiel.fondos.service;

import com.midero.tarjetafiel.fondos.negocio.CajaApertura;

public interface CajaAperturaService {

	/** The opening of the box that is in force, or null when the box is closed. */
	public CajaApertura getAperturaVigente(Long idCaja);
}
