/*
 * Declares persistence for Provincia records, adding a Filtro count and a no-argument listing of
 * Argentine provinces to the usual save, fetch, update, delete and list operations.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Provincia;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Provincia</code>.
 * 
 * 
 */
public interface ProvinciaDao {

	public void grabarProvincia(Provincia provincia);

	public Provincia buscarProvincia(Long id);

	public void borrarProvincia(Long id);

	public void borrarProvincia(Provincia provincia);

	public List listarTodos();

	public void actualizarProvincia(Provincia provincia);

	public List listarTodos(Filtro filtro);

	/**
	 * Takes no arguments, so the selection is fixed rather than driven by a Filtro.
	 */
	public List listarProvinciasArgentinas();

	public int count(Filtro filtro);

}
