/*
 * Declares save, read, update and delete operations on LiquidacionListasPrecios records, plus a
 * listing driven by a Filtro. Every method declares LiquidacionListasPreciosException, so each
 * caller must catch or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionListasPreciosException;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionListasPrecios;

import java.util.List;

public interface LiquidacionListasPreciosService
{   
	public abstract void grabarLiquidacionListasPrecios(LiquidacionListasPrecios liquidacionListasPrecios) throws LiquidacionListasPreciosException;
	public abstract LiquidacionListasPrecios leerLiquidacionListasPrecios(Long liquidacionListasPreciosId) throws LiquidacionListasPreciosException;
	public abstract void borrarLiquidacionListasPrecios(Long liquidacionListasPreciosId) throws LiquidacionListasPreciosException;
	public abstract void borrarLiquidacionListasPrecios(LiquidacionListasPrecios liquidacionListasPrecios) throws LiquidacionListasPreciosException;
	public abstract void actualizarLiquidacionListasPrecios(LiquidacionListasPrecios liquidacionListasPrecios) throws LiquidacionListasPreciosException;
	/**
	 * The raw List returns its entries as Object, so the caller must cast each one to
	 * LiquidacionListasPrecios.
	 */
	public abstract List getLiquidacionListasPrecios(Filtro filter) throws LiquidacionListasPreciosException;
}
