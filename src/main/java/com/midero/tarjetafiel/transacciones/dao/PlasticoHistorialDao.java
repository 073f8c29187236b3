package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;

import java.util.List;

/**
 * There is no lookup by id here. Reads go only through listar with a Filtro.
 */
public interface PlasticoHistorialDao {	 
	public void guardar(PlasticoHistorial plasticos);	
	public void modificar(PlasticoHistorial plasticos);	
	public void eliminar(PlasticoHistorial plasticos);	
	public List listar(Filtro filtro);
}
