/*
 * Declares save, fetch by id, update and delete for Autonomo records. Listing is offered only
 * through a Filtro, since no unfiltered listarTodos is declared.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Autonomo;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Autonomo</code>.
 * 
 * 
 */
public interface AutonomoDao {

	public void grabarAutonomo(Autonomo autonomo);

	public Autonomo buscarAutonomo(Long id);

	public void borrarAutonomo(Long id);

	public void borrarAutonomo(Autonomo autonomo);

	public void actualizarAutonomo(Autonomo autonomo);

	public List listarTodos(Filtro filtro);

}
