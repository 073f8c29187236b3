/*
 * Declares save, read, update and delete operations on ListaPrecioDetalle records, plus a
 * Filtro-driven listing. Every method declares ListaPrecioDetalleException, so callers must catch
 * or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioDetalleException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;

import java.util.List;

public interface ListaPrecioDetalleService
{   
	public abstract void grabarListaPrecioDetalle(ListaPrecioDetalle listaPrecioDetalle) throws ListaPrecioDetalleException;
	public abstract ListaPrecioDetalle leerListaPrecioDetalle(Long listaPrecioDetalleId) throws ListaPrecioDetalleException;
	public abstract void borrarListaPrecioDetalle(Long listaPrecioDetalleId) throws ListaPrecioDetalleException;
	public abstract void borrarListaPrecioDetalle(ListaPrecioDetalle listaPreciodetalle) throws ListaPrecioDetalleException;
	public abstract void actualizarListaPrecioDetalle(ListaPrecioDetalle listaPreciodetalle) throws ListaPrecioDetalleException;
	/**
	 * The raw List returns its entries as Object, so the caller must cast each one to
	 * ListaPrecioDetalle.
	 */
	public abstract List getListaPrecioDetalle(Filtro filter) throws ListaPrecioDetalleException;
}
