/*
 * Declares save, read, update and delete operations on ListaPrecioItem records, plus a
 * Filtro-driven listing. Every method declares ListaPrecioItemException, so callers must catch or
 * rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioItemException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;

import java.util.List;

public interface ListaPrecioItemService
{   
	public abstract void grabarListaPrecioItem(ListaPrecioItem listaPrecioItem) throws ListaPrecioItemException;
	public abstract ListaPrecioItem leerListaPrecioItem(Long listaPrecioItemId) throws ListaPrecioItemException;
	public abstract void borrarListaPrecioItem(Long listaPrecioItemId) throws ListaPrecioItemException;
	public abstract void borrarListaPrecioItem(ListaPrecioItem listaPrecioItem) throws ListaPrecioItemException;
	public abstract void actualizarListaPrecioItem(ListaPrecioItem listaPrecioItem) throws ListaPrecioItemException;
	/**
	 * The raw List returns its entries as Object, which the caller must cast.
	 */
	public abstract List getListaPrecioItem(Filtro filter) throws ListaPrecioItemException;
}
