/*
 * Declares storage operations for ActividadSucursal records: create, fetch by Long id, update,
 * remove, and list everything or a Filtro-narrowed subset.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.ActividadSucursal;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ActividadSucursal</code>.
 * 
 * 
 */
public interface ActividadSucursalDao {

	public void grabarActividadSucursal(ActividadSucursal actividadSucursal);

	public ActividadSucursal buscarActividadSucursal(Long id);

	public void borrarActividadSucursal(Long id);

	/**
	 * The delete overloads let a caller remove a record with only its id, or with an already
	 * loaded instance.
	 */
	public void borrarActividadSucursal(ActividadSucursal actividadSucursal);

	public List listarTodos();

	public void actualizarActividadSucursal(ActividadSucursal actividadSucursal);

	public List listarTodos(Filtro filtro);

}
