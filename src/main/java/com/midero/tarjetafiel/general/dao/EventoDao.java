/*
 * Declares persistence for Eventos records under singular method names such as grabarEvento: save,
 * fetch, update, delete and Filtro listing.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Eventos;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Eventos</code>.
 * 
 * 
 */
public interface EventoDao {

	public void grabarEvento(Eventos evento);

	public Eventos buscarEvento(Long id);

	public void borrarEvento(Long id);

	public void borrarEvento(Eventos evento);

	public void actualizarEvento(Eventos evento);

	public List listarTodos(Filtro filtro);

}
