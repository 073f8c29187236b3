/*
 * Declares save, fetch by Long id, update, delete by id or instance, and Filtro listing for
 * Ocupacion records, returning results as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Ocupacion;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Ocupacion</code>.
 * 
 * 
 */
public interface OcupacionDao {

	public void grabarOcupacion(Ocupacion ocupacion);

	public Ocupacion buscarOcupacion(Long id);

	public void borrarOcupacion(Long id);

	public void borrarOcupacion(Ocupacion ocupacion);

	public void actualizarOcupacion(Ocupacion ocupacion);

	public List listarTodos(Filtro filtro);

}
