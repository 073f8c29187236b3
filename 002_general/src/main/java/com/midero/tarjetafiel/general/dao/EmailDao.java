package com.midero.tarjetafiel.general.dao;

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
	 * There is no Filtro-based listing here; listarTodos() is the only list query.
	 */
	public List listarTodos();

	public void actualizarEmail(Email email);

	public Long maxIdEmail();

}
