/*
 * Declares save, fetch by Long id, update, delete in two forms and Filtro listing for EstadoCivil
 * records, returning results as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.EstadoCivil;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>EstadoCivil</code>.
 * 
 * 
 */
public interface EstadoCivilDao {

	public void grabarEstadoCivil(EstadoCivil estadoCivil);

	public EstadoCivil buscarEstadoCivil(Long id);

	public void borrarEstadoCivil(Long id);

	public void borrarEstadoCivil(EstadoCivil estadoCivil);

	public void actualizarEstadoCivil(EstadoCivil estadoCivil);

	public List listarTodos(Filtro filtro);

}
