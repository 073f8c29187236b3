/*
 * Declares saving, reading by id, updating, deleting and filtered listing of ComercioFormaPago
 * records. All six methods report failure with the checked ComercioFormaPagoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ComercioFormaPagoException;
import com.midero.tarjetafiel.transacciones.negocio.ComercioFormaPago;

import java.util.List;

public interface ComercioFormaPagoService {

	public void grabarComercioFormaPago(ComercioFormaPago comercioFormaPago) throws ComercioFormaPagoException;

	public ComercioFormaPago leerComercioFormaPago(Long id) throws ComercioFormaPagoException;

	/**
	 * Deletion is overloaded to take either the id or the entity.
	 */
	public void borrarComercioFormaPago(Long id) throws ComercioFormaPagoException;

	public void borrarComercioFormaPago(ComercioFormaPago comercioFormaPago) throws ComercioFormaPagoException;

	public void actualizarComercioFormaPago(ComercioFormaPago comercioFormaPago) throws ComercioFormaPagoException;

	/**
	 * Returns a raw List, leaving element casts to callers.
	 */
	public List getComercioFormaPago(Filtro filtro) throws ComercioFormaPagoException;
}
