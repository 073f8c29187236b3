/*
 * Declares save, read, update and delete operations on ListaPrecioVersion records, a Filtro
 * listing and a per-list version query. Most methods declare ListaPrecioVersionException, so
 * callers must catch or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;

import java.util.List;

public interface ListaPrecioVersionService
{   
	public abstract void grabarListaPrecioVersion(ListaPrecioVersion listaPrecioVersion) throws ListaPrecioVersionException;
	public abstract ListaPrecioVersion leerListaPrecioVersion(Long listaPrecioVersionId) throws ListaPrecioVersionException;
	public abstract void borrarListaPrecioVersion(Long listaPrecioVersionId) throws ListaPrecioVersionException;
	public abstract void borrarListaPrecioVersion(ListaPrecioVersion listaPrecioVersion) throws ListaPrecioVersionException;
	public abstract void actualizarListaPrecioVersion(ListaPrecioVersion listaPrecioVersion) throws ListaPrecioVersionException;
	/**
	 * The raw List returns its entries as Object.
	 */
	public abstract List getListaPrecioVersion(Filtro filter) throws ListaPrecioVersionException;
	/**
	 * This method declares ListaPrecioException rather than ListaPrecioVersionException, so
	 * callers need a separate catch for it. It takes a list id and returns a boxed Long.
	 */
	public abstract  Long getMaximaVersionListaPrecio(Long listaPrecioId) throws ListaPrecioException;
}
