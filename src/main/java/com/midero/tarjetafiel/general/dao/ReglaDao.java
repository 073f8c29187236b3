/*
 * Declares save, fetch by Long id, update, delete by id or instance, and Filtro listing for Regla
 * records.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Regla;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Regla</code>.
 * 
 * 
 */
public interface ReglaDao {

	public void grabarRegla(Regla regla);

	public Regla buscarRegla(Long id);

	public void borrarRegla(Long id);

	public void borrarRegla(Regla regla);

	public void actualizarRegla(Regla regla);

	public List listarTodos(Filtro filtro);

}
