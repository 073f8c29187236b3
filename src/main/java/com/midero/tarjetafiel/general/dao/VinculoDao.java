/*
 * Declares save, lookup, delete and update operations for Vinculo records, plus Filtro-based
 * listing that returns an untyped List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Vinculo;

import java.util.List;

public interface VinculoDao {

	public void grabarVinculo(Vinculo vinculo);

	public Vinculo buscarVinculo(Long vinculoId);

	public void borrarVinculo(Long vinculoId);

	public void borrarVinculo(Vinculo vinculo);

	public void actualizarVinculo(Vinculo vinculo);
	
	public List listarTodos(Filtro filtro);

}
