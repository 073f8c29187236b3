/*
 * Declares the standard persistence operations for Banco records. It offers both an unfiltered
 * listing and a Filtro-narrowed one, each returning a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Banco;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Banco</code>.
 * 
 * 
 */
public interface BancoDao {

	public void grabarBanco(Banco banco);

	public Banco buscarBanco(Long id);

	public void borrarBanco(Long id);

	public void borrarBanco(Banco banco);

	public List listarTodos();

	public List listarTodos(Filtro filtro);

	public void actualizarBanco(Banco banco);

}
