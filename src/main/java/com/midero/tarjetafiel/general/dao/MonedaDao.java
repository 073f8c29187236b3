/*
 * Declares persistence for Moneda records, with both a filtered and an unfiltered listing besides
 * save, fetch, update and delete.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Moneda;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Moneda</code>.
 * 
 * 
 */
public interface MonedaDao {

	public void grabarMoneda(Moneda moneda);

	public Moneda buscarMoneda(Long id);

	public void borrarMoneda(Long id);

	public void borrarMoneda(Moneda moneda);

	public void actualizarMoneda(Moneda moneda);

	public List listarTodos(Filtro filtro);

	public List listarTodos();

}
