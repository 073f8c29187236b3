/*
 * Declares save, read, update and delete operations on LiqComercioDet records, plus a listing
 * driven by a Filtro. Every method declares LiqComercioDetException, so each caller must catch or
 * rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioDetException;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioDet;

import java.util.List;

public interface LiqComercioDetService
{   
	public abstract void grabarLiqComercioDet(LiqComercioDet liqComercioDet) throws LiqComercioDetException;
	public abstract LiqComercioDet leerLiqComercioDet(Long liqComercioDetId) throws LiqComercioDetException;
	public abstract void borrarLiqComercioDet(Long liqComercioDetId) throws LiqComercioDetException;
	public abstract void borrarLiqComercioDet(LiqComercioDet liqComercioDet) throws LiqComercioDetException;
	public abstract void actualizarLiqComercioDet(LiqComercioDet liqComercioDet) throws LiqComercioDetException;
	/**
	 * The raw List gives back entries as Object, and the caller must cast each one.
	 */
	public abstract List getLiqComercioDet(Filtro filter) throws LiqComercioDetException;
}
