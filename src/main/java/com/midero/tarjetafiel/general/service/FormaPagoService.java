/*
 * Declares the FormaPago service contract: save, read by id, delete by id or instance, update, and
 * two list methods, without and with a Filtro, all declaring the checked FormaPagoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.FormaPagoException;
import com.midero.tarjetafiel.general.negocio.FormaPago;

import java.util.List;

public interface FormaPagoService {

	void grabarFormaPago(FormaPago formaPago)
			throws FormaPagoException;

	FormaPago leerFormaPago(Long id) throws FormaPagoException;

	void borrarFormaPago(Long id) throws FormaPagoException;

	void borrarFormaPago(FormaPago formaPago)
			throws FormaPagoException;

	void actualizarFormaPago(FormaPago formaPago)
			throws FormaPagoException;

	public List getFormaPagos() throws FormaPagoException;
	
	/**
	 * The two getFormaPagos overloads differ only in the Filtro argument.
	 */
	public List getFormaPagos(Filtro filtro) throws FormaPagoException;

}
