/*
 * Declares save, read, update and delete operations on LiqComercioLP records, plus a Filtro-driven
 * listing. Every method declares LiqComercioLPException, so callers must catch or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioLPException;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;

import java.util.List;

public interface LiqComercioLPService
{   
	public abstract void grabarLiqComercioLP(LiqComercioLP liqComercioLP) throws LiqComercioLPException;
	public abstract LiqComercioLP leerLiqComercioLP(Long liqComercioLPId) throws LiqComercioLPException;
	/**
	 * One delete overload takes the Long id, and the other takes the record object.
	 */
	public abstract void borrarLiqComercioLP(Long liqComercioLPId) throws LiqComercioLPException;
	public abstract void borrarLiqComercioLP(LiqComercioLP liqComercioLP) throws LiqComercioLPException;
	public abstract void actualizarLiqComercioLP(LiqComercioLP liqComercioLP) throws LiqComercioLPException;
	/**
	 * This is a raw List, so its entries come back as Object.
	 */
	public abstract List getLiqComercioLP(Filtro filter) throws LiqComercioLPException;
}
