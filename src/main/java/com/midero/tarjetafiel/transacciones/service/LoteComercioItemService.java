/*
 * Declares operations on LoteComercioItem records: the usual save, read, update and delete by id
 * or by entity, a Filtro query, a lookup by authorization code within a date range given as
 * Strings, and a rejection of a single item by id.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioItemException;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;

import java.util.List;

public interface LoteComercioItemService
{   
	public abstract void grabarLoteComercioItem(LoteComercioItem loteComercioItem) throws LoteComercioItemException;
	public abstract LoteComercioItem leerLoteComercioItem(Long loteComercioItemId) throws LoteComercioItemException;
	/**
	 * Both delete overloads declare LoteComercioItemException, like the rest of the CRUD set.
	 */
	public abstract void borrarLoteComercioItem(Long loteComercioItemId) throws LoteComercioItemException;
	public abstract void borrarLoteComercioItem(LoteComercioItem loteComercioItem) throws LoteComercioItemException;
	public abstract void actualizarLoteComercioItem(LoteComercioItem loteComercioItem) throws LoteComercioItemException;
	/**
	 * Raw List result, so callers cast each element.
	 */
	public abstract List getLoteComercioItem(Filtro filter) throws LoteComercioItemException;
	/**
	 * Returns a raw List and declares LoteComercioItemException.
	 */
	public List itemsPorCodAutorizacion(Long codAut, String fechaDesde, String fechaHasta, Long idLoteComercioItem) throws LoteComercioItemException;
	/**
	 * Returns nothing and declares no checked exception, so callers see failures only as unchecked
	 * exceptions.
	 */
	public void rechazarItem(Long idItem);
}
