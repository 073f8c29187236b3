/*
 * Declares save, fetch by Long id, update, delete in two forms and Filtro-based listing for
 * Profesion records, returning results as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Profesion;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Profesion</code>.
 * 
 * 
 */
public interface ProfesionDao {

	public void grabarProfesion(Profesion profesion);

	public Profesion buscarProfesion(Long id);

	public void borrarProfesion(Long id);

	public void borrarProfesion(Profesion profesion);

	public void actualizarProfesion(Profesion profesion);

	public List listarTodos(Filtro filtro);

}
