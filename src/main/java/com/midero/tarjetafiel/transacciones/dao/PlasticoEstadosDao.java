/*
 * Declares persistence for PlasticoEstado: guardar, find by Long id, modificar, eliminar by entity
 * only, and a Filtro listing returning a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;

import java.util.List;

public interface PlasticoEstadosDao {
	public void guardar(PlasticoEstado plasticoEstado);
	public PlasticoEstado buscarPlasticoEstado(Long id);	
	public void modificar(PlasticoEstado plasticoEstado);	
	public void eliminar(PlasticoEstado plasticoEstado);	
	public List listar(Filtro filtro);
}
