/*
 * Declares the service contract for ActividadSucursal records: save, read by id, delete, update
 * and filtered listing, with every operation able to fail with the checked
 * ActividadSucursalException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ActividadSucursalException;
import com.midero.tarjetafiel.general.negocio.ActividadSucursal;

import java.util.List;

public interface ActividadSucursalService {

	void grabarActividadSucursal(ActividadSucursal actividadSucursal)
			throws ActividadSucursalException;

	ActividadSucursal leerActividadSucursal(Long id)
			throws ActividadSucursalException;

	void borrarActividadSucursal(Long id) throws ActividadSucursalException;

	/**
	 * Deletion has two overloads, one taking the Long id and one taking the entity itself, so a
	 * call with a literal null is ambiguous between them and will not compile.
	 */
	void borrarActividadSucursal(ActividadSucursal actividadSucursal)
			throws ActividadSucursalException;

	void actualizarActividadSucursal(ActividadSucursal actividadSucursal)
			throws ActividadSucursalException;

	public List getActividadSucursal(Filtro filtro)
			throws ActividadSucursalException;

}
