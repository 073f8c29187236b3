/*
 * Declares persistence for ListaPrecioItem: save, find by Long id, update, delete in two
 * overloads, and a Filtro-based listing returning a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;

import java.util.List;

public interface ListaPrecioItemDao {

	public void grabarListaPrecioItem(ListaPrecioItem listaPrecioItem);

	public ListaPrecioItem buscarListaPrecioItem(Long id);

	public void borrarListaPrecioItem(Long id);

	public void borrarListaPrecioItem(ListaPrecioItem listaPrecioItem);

	public void actualizarListaPrecioItem(ListaPrecioItem listaPrecioItem);

	public List listarTodos(Filtro filtro);

}
