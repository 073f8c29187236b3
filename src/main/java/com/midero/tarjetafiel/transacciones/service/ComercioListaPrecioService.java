/*
 * Declares saving, reading by id, updating, deleting and Filtro-based listing of
 * ComercioListaPrecio records. Each of the six methods can throw the checked
 * ComercioListaPrecioException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ComercioListaPrecioException;
import com.midero.tarjetafiel.transacciones.negocio.ComercioListaPrecio;

import java.util.List;

public interface ComercioListaPrecioService {

	public void grabarComercioListaPrecio(ComercioListaPrecio comercioListaPrecio) throws ComercioListaPrecioException;

	public ComercioListaPrecio leerComercioListaPrecio(Long id) throws ComercioListaPrecioException;

	/**
	 * One delete overload takes the Long id, the other the ComercioListaPrecio itself.
	 */
	public void borrarComercioListaPrecio(Long id) throws ComercioListaPrecioException;

	public void borrarComercioListaPrecio(ComercioListaPrecio comercioListaPrecio) throws ComercioListaPrecioException;

	public void actualizarComercioListaPrecio(ComercioListaPrecio comercioListaPrecio) throws ComercioListaPrecioException;

	/**
	 * The raw List result leaves element casts to callers.
	 */
	public List getComercioListaPrecio(Filtro filtro) throws ComercioListaPrecioException;
}
