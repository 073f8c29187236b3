/*
 * Declares save, fetch by id, update, delete by id or instance, and Filtro-based listing for
 * CondLaboral records, returning results as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.CondLaboral;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>CondLaboral</code>.
 * 
 * 
 */
public interface CondLaboralDao {

	public void grabarCondLaboral(CondLaboral condLaboral);

	public CondLaboral buscarCondLaboral(Long id);

	public void borrarCondLaboral(Long id);

	public void borrarCondLaboral(CondLaboral condLaboral);

	public void actualizarCondLaboral(CondLaboral condLaboral);

	public List listarTodos(Filtro filtro);

}
