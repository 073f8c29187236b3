/*
 * Declares save, modify, delete and filtered listing for PlasticoHistorial, with no lookup by id;
 * every method throws a plain Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;

import java.util.List;

public interface PlasticoHistorialService {

	public void guardar(PlasticoHistorial historial)throws Exception;
	public void modificar(PlasticoHistorial historial)throws Exception;
	public void eliminar(PlasticoHistorial historial)throws Exception;
	public List listar(Filtro filtro)throws Exception;
}
