/*
 * Declares persistence for Impresora records: save, fetch by id, update, delete by id or instance,
 * and listing with or without a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Impresora;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Impresora</code>.
 * 
 * 
 */
public interface ImpresoraDao {

	public void grabarImpresora(Impresora impresora);

	public Impresora buscarImpresora(Long id);

	public void borrarImpresora(Long id);

	public void borrarImpresora(Impresora impresora);

	public void actualizarImpresora(Impresora impresora);

	public List listarTodos(Filtro filtro);

	public List listarTodos();

}
