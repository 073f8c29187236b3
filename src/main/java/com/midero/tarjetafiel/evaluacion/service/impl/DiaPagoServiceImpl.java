/*
 * Passes the lookup to the injected DiaPagoDao without wrapping or translating exceptions.
 */
package com.midero.tarjetafiel.evaluacion.service.impl;

import com.midero.tarjetafiel.evaluacion.dao.DiaPagoDao;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.service.DiaPagoService;

public class DiaPagoServiceImpl implements DiaPagoService {

	/**
	 * Must be set through setDiaPagoDao before any lookup; with the Hibernate DAO, a client with
	 * no payment day yields null.
	 */
	private DiaPagoDao diaPagoDao;

	public DiaPago getDiaPagoByIdCliente(Long idCliente) {
		return diaPagoDao.getDiaPagoByIdCliente(idCliente);
	}

	public void setDiaPagoDao(DiaPagoDao diaPagoDao) {
		this.diaPagoDao = diaPagoDao;
	}
}
