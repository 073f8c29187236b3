/*
 * Declares saving, reading by id, updating, deleting and filtered listing of CodigoAutorizacion
 * records. Every method can fail with the checked CodigoAutorizacionException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CodigoAutorizacionException;
import com.midero.tarjetafiel.transacciones.negocio.CodigoAutorizacion;

import java.util.List;

public interface CodigoAutorizacionService {

	public void grabarCodigoAutorizacion(CodigoAutorizacion codigoAutorizacion) throws CodigoAutorizacionException;

	public CodigoAutorizacion leerCodigoAutorizacion(Long id) throws CodigoAutorizacionException;

	/**
	 * Deleting can be done by id or by passing the entity, through two overloads.
	 */
	public void borrarCodigoAutorizacion(Long id) throws CodigoAutorizacionException;

	public void borrarCodigoAutorizacion(CodigoAutorizacion codigoAutorizacion) throws CodigoAutorizacionException;

	public void actualizarCodigoAutorizacion(CodigoAutorizacion codigoAutorizacion) throws CodigoAutorizacionException;

	/**
	 * Returns a raw List, so callers must cast the elements.
	 */
	public List getCodigoAutorizacion(Filtro filtro) throws CodigoAutorizacionException;
}
