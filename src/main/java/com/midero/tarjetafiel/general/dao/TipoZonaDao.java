/*
 * Declares persistence operations for TipoZona records: save, lookup by Long id, delete by id or
 * instance, update, and list through a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TipoZona;

import java.util.List;

public interface TipoZonaDao {

	public void grabarTipoZona(TipoZona tipoZona);

	public TipoZona buscarTipoZona(Long tipoZonaId);

	public void borrarTipoZona(Long tipoZonaId);

	public void borrarTipoZona(TipoZona tipoZona);

	public void actualizarTipoZona(TipoZona tipoZona);
	
	public List listarTodos(Filtro filtro);
	

}
