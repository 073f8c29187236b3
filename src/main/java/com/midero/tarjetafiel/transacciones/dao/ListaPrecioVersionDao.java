/*
 * Declares CRUD and filtered listing for ListaPrecioVersion, plus a lookup of the highest version
 * for one price list.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;

import java.util.List;

public interface ListaPrecioVersionDao {

	public void grabarListaPrecioVersion(ListaPrecioVersion listaPrecioVersion);

	public ListaPrecioVersion buscarListaPrecioVersion(Long id);

	public void borrarListaPrecioVersion(Long id);

	public void borrarListaPrecioVersion(ListaPrecioVersion listaPrecioVersion);

	public void actualizarListaPrecioVersion(ListaPrecioVersion listaPrecioVersion);

	public List listarTodos(Filtro filtro);

	/**
	 * Takes a price-list id, not a version id, and returns a Long wrapper, so unboxing it into a
	 * primitive throws NullPointerException if the value is null.
	 */
	public Long maximaVersion(Long idListaPrecio);
	
}
