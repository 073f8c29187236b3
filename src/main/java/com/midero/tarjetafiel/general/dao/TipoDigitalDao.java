/*
 * Declares save, lookup and delete by Long id, delete and update of a given instance, and
 * Filtro-driven listing for TipoDigital records, with each listing returned as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TipoDigital;

import java.util.List;

/**
 * DAO Interface
 * 
 */
public interface TipoDigitalDao {

	public void grabarTipoDigital(TipoDigital tipodigital);

	public TipoDigital buscarTipoDigital(Long tipoDigitalId);

	public void borrarTipoDigital(Long tipoDigitalId);

	public void borrarTipoDigital(TipoDigital tipoDigital);

	public void actualizarTipoDigital(TipoDigital tipoDigital);
	
	public List listarTodos(Filtro filtro);



}
