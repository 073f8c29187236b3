/*
 * Declares save, read, update and delete operations on LiqComercio records, a Filtro listing, a
 * retention lookup and a Long query. Most methods declare LiqComercioException, but getRetenciones
 * declares CodComercioException, so a caller using both handles two checked exceptions.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CodComercioException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.util.List;

public interface LiqComercioService
{   
	public abstract void grabarLiqComercio(LiqComercio liqComercio) throws LiqComercioException;
	public abstract LiqComercio leerLiqComercio(Long liqComercioId) throws LiqComercioException;
	public abstract void borrarLiqComercio(Long liqComercioId) throws LiqComercioException;
	public abstract void borrarLiqComercio(LiqComercio liqComercio) throws LiqComercioException;
	public abstract void actualizarLiqComercio(LiqComercio liqComercio) throws LiqComercioException;
	public abstract  List getLiqComercio(Filtro filter) throws LiqComercioException;

	/**
	 * This method is keyed by a CodComercio object rather than an id, and it returns a raw List.
	 */
	public abstract  List getRetenciones(CodComercio codComercio) throws CodComercioException;
	/**
	 * It returns a boxed Long, and unboxing a null into a long throws NullPointerException.
	 */
	public abstract Long getMaximoId() throws LiqComercioException;
}
