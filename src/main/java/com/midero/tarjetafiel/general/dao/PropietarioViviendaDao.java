/*
 * Declares persistence for PropietarioVivienda records: save, fetch by Long id, update, delete by
 * id or instance, and list either everything or through a Filtro, each as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.PropietarioVivienda;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>PropietarioVivienda</code>.
 * 
 * 
 */
public interface PropietarioViviendaDao {

	public void grabarPropietarioVivienda(
			PropietarioVivienda propietarioVivienda);

	public PropietarioVivienda buscarPropietarioVivienda(Long id);

	public void borrarPropietarioVivienda(Long id);

	public void borrarPropietarioVivienda(
			PropietarioVivienda propietarioVivienda);

	public List listarTodos();

	public void actualizarPropietarioVivienda(
			PropietarioVivienda propietarioVivienda);

	public List listarTodos(Filtro filtro);

}
