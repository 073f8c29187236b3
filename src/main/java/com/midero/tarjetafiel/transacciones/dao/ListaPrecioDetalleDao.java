/*
 * Declares the standard persistence set for ListaPrecioDetalle. Delete accepts a Long id or the
 * entity, and listarTodos returns a raw List filtered by Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;

import java.util.List;

public interface ListaPrecioDetalleDao {

	public void grabarListaPrecioDetalle(ListaPrecioDetalle listaPrecioDetalle);

	public ListaPrecioDetalle buscarListaPrecioDetalle(Long id);

	public void borrarListaPrecioDetalle(Long id);

	public void borrarListaPrecioDetalle(ListaPrecioDetalle listaPrecioDetalle);

	public void actualizarListaPrecioDetalle(ListaPrecioDetalle listaPrecioDetalle);

	public List listarTodos(Filtro filtro);

}
