/*
 * Declares persistence for PlasticoLote: a lookup of the active lot, CRUD, a generic Filtro
 * listing, and a count of pending cards per lot.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;

import java.util.List;

public interface PlasticoLoteDao {

	public PlasticoLote obtenerLoteActivo();
	
	public void guardarPlasticoLote(PlasticoLote plasticos);

	public PlasticoLote leerPlasticoLote(Long id);

	public void modificarPlasticoLote(PlasticoLote plasticos);

	public void eliminarPlasticoLote(PlasticoLote plasticos);

	public List<PlasticoLote> listarPlasticoLote(Filtro filtro);

	/**
	 * Takes a lot id and returns the count as a Long wrapper, which unboxes with
	 * NullPointerException if the value is null.
	 */
	public Long contarPlastPendConfirmar(Long idLote);

}
