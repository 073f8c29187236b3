/*
 * Declares save, read by id, delete by id or instance, update and an unfiltered list for
 * ModalidadPago entities, each declaring the checked ModalidadPagoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.general.exception.ModalidadPagoException;
import com.midero.tarjetafiel.general.negocio.ModalidadPago;

import java.util.List;

public interface ModalidadPagoService {

	void grabarModalidadPago(ModalidadPago modalidadPago)
			throws ModalidadPagoException;

	ModalidadPago leerModalidadPago(Long id)
			throws ModalidadPagoException;

	void borrarModalidadPago(Long id) throws ModalidadPagoException;

	void borrarModalidadPago(ModalidadPago modalidadPago)
			throws ModalidadPagoException;

	void actualizarModalidadPago(ModalidadPago modalidadPago)
			throws ModalidadPagoException;

	/**
	 * Takes no Filtro, so this contract offers no way to narrow the returned list.
	 */
	public List getModalidades() throws ModalidadPagoException;

}
