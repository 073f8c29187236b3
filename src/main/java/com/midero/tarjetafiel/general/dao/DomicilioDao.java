/*
 * Declares persistence for Domicilio records. It has no Filtro listing; instead it reads the
 * highest id and fetches one record that matches a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Domicilio;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Domicilio</code>.
 * 
 * 
 */
public interface DomicilioDao {

	public void grabarDomicilio(Domicilio domicilio);

	public Domicilio buscarDomicilio(Long id);

	public void borrarDomicilio(Long id);

	public void borrarDomicilio(Domicilio domicilio);

	public List listarTodos();

	public void actualizarDomicilio(Domicilio domicilio);

	/**
	 * Returns the largest Domicilio id as a Long.
	 */
	public Long maxIdDomicilio();

	public Domicilio buscarDomicilio(Filtro filtro);

}
