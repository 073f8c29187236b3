/*
 * Service that passes getAperturaVigente straight to its CajaAperturaDao, returning the same
 * opening or null. The DAO comes in through the setter and must be set before the first call.
 */
package com.midero.tarjetafiel.fondos.service.impl;

import com.midero.tarjetafiel.fondos.dao.CajaAperturaDao;
import com.midero.tarjetafiel.fondos.negocio.CajaApertura;
import com.midero.tarjetafiel.fondos.service.CajaAperturaService;

public class CajaAperturaServiceImpl implements CajaAperturaService {

	private CajaAperturaDao cajaAperturaDao;

	public CajaApertura getAperturaVigente(Long idCaja) {
		return cajaAperturaDao.getAperturaVigente(idCaja);
	}

	public void setCajaAperturaDao(CajaAperturaDao cajaAperturaDao) {
		this.cajaAperturaDao = cajaAperturaDao;
	}
}
