/*
 * Declares save, modify, delete, filtered listing and lookup by id for PlasticoEstado; every
 * method throws a plain Exception, and the listing returns a raw List.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;

import java.util.List;

public interface PlasticoEstadosService {
	
	public void guardar(PlasticoEstado estado)throws Exception;
	public void modificar(PlasticoEstado estado)throws Exception;
	public void eliminar(PlasticoEstado estado)throws Exception;
	public List listar(Filtro filtro)throws Exception;
	public PlasticoEstado leerPlasticoEstado(Long id)throws Exception;
}
