/*
 * Declares persistence for ParametroSistemaDetalle records: save, fetch by Long id, update, delete
 * by id or instance, and list through a Filtro. Every method that changes data takes a full
 * ParametroSistemaDetalle instance.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ParametroSistemaDetalle</code>.
 * 
 * 
 */
public interface ParametroSistemaDetalleDao {

	public void grabarParametroSistemaDetalle(
			ParametroSistemaDetalle parametroSistemaDetalle);

	public ParametroSistemaDetalle buscarParametroSistemaDetalle(Long id);

	public void borrarParametroSistemaDetalle(Long id);

	public void borrarParametroSistemaDetalle(
			ParametroSistemaDetalle parametroSistemaDetalle);

	public void actualizarParametroSistemaDetalle(
			ParametroSistemaDetalle parametroSistemaDetalle);

	public List listarTodos(Filtro filtro);

}
