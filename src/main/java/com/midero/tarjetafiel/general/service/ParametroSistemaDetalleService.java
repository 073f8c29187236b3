/*
 * Declares save, read by id, delete by id or instance, update and Filtro-based listing for
 * ParametroSistemaDetalle entities, each declaring the checked ParametroSistemaDetalleException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ParametroSistemaDetalleException;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;

import java.util.List;

public interface ParametroSistemaDetalleService {

	void grabarParametroSistemaDetalle(
			ParametroSistemaDetalle parametroSistemaDetalle) throws ParametroSistemaDetalleException;

	ParametroSistemaDetalle leerParametroSistemaDetalle(Long id)
			throws ParametroSistemaDetalleException;

	void borrarParametroSistemaDetalle(Long id)
			throws ParametroSistemaDetalleException;

	/**
	 * This overload sits beside the delete overload that takes a Long, so a bare null argument
	 * cannot be resolved between the two and fails to compile.
	 */
	void borrarParametroSistemaDetalle(
			ParametroSistemaDetalle parametroSistemaDetalle)
			throws ParametroSistemaDetalleException;

	void actualizarParametroSistemaDetalle(
			ParametroSistemaDetalle parametroSistemaDetalle)
			throws ParametroSistemaDetalleException;

	/**
	 * Returns a raw List of unchecked element type, so callers must cast each element.
	 */
	public List getParametroSistemaDetalle(Filtro filtro)
			throws ParametroSistemaDetalleException;

}
