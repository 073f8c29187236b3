/*
 * Declares save, lookup, delete and update operations for TipoVivienda records, plus a listing
 * without criteria that returns a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.TipoVivienda;

import java.util.List;

public interface TipoViviendaDao {

	public void grabarTipoVivienda(TipoVivienda tipoVivienda);

	public TipoVivienda buscarTipoVivienda(Long tipoViviendaId);

	public void borrarTipoVivienda(Long tipoViviendaId);

	public void borrarTipoVivienda(TipoVivienda tipoVivienda);

	public List listarTodos();

	public void actualizarTipoVivienda(TipoVivienda tipoVivienda);
	

}
