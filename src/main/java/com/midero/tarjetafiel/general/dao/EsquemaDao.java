/*
 * Declares create, read by Long id, update, delete by id or instance, and Filtro-based listing for
 * Esquema records.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Esquema;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Esquema</code>.
 * 
 * 
 */
public interface EsquemaDao {

	public void grabarEsquema(Esquema esquema);

	public Esquema buscarEsquema(Long id);

	public void borrarEsquema(Long id);

	public void borrarEsquema(Esquema esquema);

	public void actualizarEsquema(Esquema esquema);

	public List listarTodos(Filtro filtro);

}
