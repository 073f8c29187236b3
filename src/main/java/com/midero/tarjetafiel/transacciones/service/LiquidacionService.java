/*
 * Declares operations on Liquidacion records: save, read, update and delete by id or by entity, a
 * Filtro query, a highest-id lookup, and a call that builds a merchant settlement total from a
 * CodComercio, Concepto, Operador, LiqComercio and billing date.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;

import java.util.Date;
import java.util.List;

public interface LiquidacionService
{   
	public abstract void grabarLiquidacion(Liquidacion liquidacion) throws LiquidacionException;
	public abstract Liquidacion leerLiquidacion(Long liquidacionId) throws LiquidacionException;
	/**
	 * Deletion is overloaded, by Long id or by the entity itself, and both forms declare
	 * LiquidacionException.
	 */
	public abstract void borrarLiquidacion(Long liquidacionId) throws LiquidacionException;
	public abstract void borrarLiquidacion(Liquidacion liquidacion) throws LiquidacionException;
	public abstract void actualizarLiquidacion(Liquidacion liquidacion) throws LiquidacionException;
	/**
	 * Returns a raw List, so the caller must cast each element.
	 */
	public abstract  List getLiquidacion(Filtro filter) throws LiquidacionException;

 	/**
 	 * Unlike the CRUD methods above, this declares no checked exception.
 	 */
 	public abstract Long  getMaximoId( );
 	/**
 	 * Declares throws Exception rather than LiquidacionException. Callers must handle any checked
 	 * exception, not just the settlement one.
 	 */
 	public abstract  void generarTotalLiquidacionComercio(CodComercio codigoComercio, Concepto concepto, Operador operador, LiqComercio liquidacionComercio,  Date fechaFacturacion)throws Exception;

}
