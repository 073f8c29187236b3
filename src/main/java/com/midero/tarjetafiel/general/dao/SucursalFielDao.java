/*
 * Declares persistence operations for SucursalFiel records. Listing is offered both without
 * criteria and through a Filtro, and each listing is a raw List whose elements callers must cast.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;

import java.util.List;

public interface SucursalFielDao {

	public void grabarSucursalFiel(SucursalFiel sucursalFiel);

	public SucursalFiel buscarSucursalFiel(Long sucursalFielId);

	public void borrarSucursalFiel(Long sucursalFielId);

	public void borrarSucursalFiel(SucursalFiel sucursalFiel);

	public List listarTodos();
	
	public List listarTodos(Filtro filtro);

	public void actualizarSucursalFiel(SucursalFiel sucursalFiel);
	

}
