/*
 * Declares save, fetch by Long id, update, delete in two forms and Filtro-based listing for
 * KettleConfig records, returning results as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.KettleConfig;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>KettleConfig</code>.
 * 
 * 
 */
public interface KettleConfigDao {

	public void grabarKettleConfig(KettleConfig kettleConfig);

	public KettleConfig buscarKettleConfig(Long id);

	public void borrarKettleConfig(Long id);

	public void borrarKettleConfig(KettleConfig kettleConfig);

	public void actualizarKettleConfig(KettleConfig kettleConfig);

	public List listarTodos(Filtro filtro);

}
