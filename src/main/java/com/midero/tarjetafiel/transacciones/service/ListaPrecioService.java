/*
 * Declares save, read, update and delete operations on ListaPrecio records, a Filtro listing and a
 * maximum-id query. All of these declare ListaPrecioException except cambiarDisponibilidad.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;

import java.util.List;

public interface ListaPrecioService
{   
	public abstract void grabarListaPrecio(ListaPrecio listaPrecio) throws ListaPrecioException;
	public abstract ListaPrecio leerListaPrecio(Long listaPrecioId) throws ListaPrecioException;
	public abstract void borrarListaPrecio(Long listaPrecioId) throws ListaPrecioException;
	public abstract void borrarListaPrecio(ListaPrecio listaPrecio) throws ListaPrecioException;
	public abstract void actualizarListaPrecio(ListaPrecio listaPrecio) throws ListaPrecioException;
	public abstract List getListaPrecio(Filtro filter) throws ListaPrecioException;
	/**
	 * It returns a boxed Long, and unboxing a null into a long throws NullPointerException.
	 */
	public abstract Long getMaxIdListaPrecio() throws ListaPrecioException;
	/**
	 * It takes the disponible flag as a String and returns a Long. It declares no checked
	 * exception.
	 */
	public abstract Long cambiarDisponibilidad(String disponible,Long idLP);
}
