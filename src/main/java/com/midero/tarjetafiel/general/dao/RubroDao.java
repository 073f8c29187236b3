/*
 * Declares persistence for Rubro records: save, fetch by id, update, delete in two forms, and list
 * only through a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Rubro;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Rubro</code>.
 * 
 * 
 */
public interface RubroDao {	
	
	public void grabarRubro(Rubro rubro);
	
	public Rubro buscarRubro(Long id);

	public void borrarRubro(Long id);
	
	public void borrarRubro(Rubro rubro);
	
	public void actualizarRubro(Rubro rubro);

	public List listarTodos(Filtro filtro);

}
