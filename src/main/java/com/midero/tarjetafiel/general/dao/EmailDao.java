/*
 * Declares the persistence contract for Email entities, keyed by Long ids, with delete overloads
 * that take either an id or an instance.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Email;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Email</code>.
 * 
 * 
 */
public interface EmailDao {

	public void grabarEmail(Email email);

	public Email buscarEmail(Long id);

	public void borrarEmail(Long id);

	public void borrarEmail(Email email);

	/**
	 * Returns a raw List, so callers must cast each element.
	 */
	public List listarTodos();

	public List listarTodos(Filtro filtro);

	public void actualizarEmail(Email email);

	public Long maxIdEmail();

}
