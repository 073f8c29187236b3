/*
 * Declares save, update, delete and Filtro listing for PlasticoHistorial. Unlike
 * PlasticoEstadosDao, it has no lookup by id.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;

import java.util.List;

public interface PlasticoHistorialDao {	 
	public void guardar(PlasticoHistorial plasticoHistorial);	
	public void modificar(PlasticoHistorial plasticoHistorial);	
	public void eliminar(PlasticoHistorial plasticoHistorial);	
	public List listar(Filtro filtro);
}
