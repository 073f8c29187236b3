/*
 * Declares saving, reading by id, updating, deleting and filtered listing of CodComercioActividad
 * records. Each of the six methods reports failure through the checked
 * CodComercioActividadException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CodComercioActividadException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;

import java.util.List;

public interface CodComercioActividadService {

	public void grabarCodComercioActividad(CodComercioActividad codComercioActividad) throws CodComercioActividadException;

	public CodComercioActividad leerCodComercioActividad(Long id) throws CodComercioActividadException;

	/**
	 * Deletion has two overloads, one keyed by the Long id and one taking the entity itself.
	 */
	public void borrarCodComercioActividad(Long id) throws CodComercioActividadException;

	public void borrarCodComercioActividad(CodComercioActividad codComercioActividad) throws CodComercioActividadException;

	public void actualizarCodComercioActividad(CodComercioActividad codComercioActividad) throws CodComercioActividadException;

	/**
	 * Returns a raw List, so callers cast each element themselves.
	 */
	public List getCodComercioActividad(Filtro filtro) throws CodComercioActividadException;
}
