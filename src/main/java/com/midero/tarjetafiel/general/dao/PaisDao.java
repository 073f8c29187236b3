/*
 * Declares persistence for Pais records, including a Filtro count and a no-argument listing whose
 * name says it includes provinces.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Pais;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Pais</code>.
 * 
 * 
 */
public interface PaisDao {

	public void grabarPais(Pais pais);

	public Pais buscarPais(Long id);

	public void borrarPais(Long id);

	public void borrarPais(Pais pais);

	public List listarTodos();

	public void actualizarPais(Pais pais);

	public List listarTodos(Filtro filtro);

	/**
	 * Returns an int count for the same Filtro accepted by listarTodos(Filtro).
	 */
	public int count(Filtro filtro);
	
	public List listarTodosConProvinciasFlex();
}
