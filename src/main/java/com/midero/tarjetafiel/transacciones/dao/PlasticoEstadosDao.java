package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;

import java.util.List;

/**
 * Uses guardar/modificar/eliminar instead of the grabar/actualizar/borrar naming. Deletion is by
 * entity only.
 */
public interface PlasticoEstadosDao {
	public void guardar(PlasticoEstado plasticos);
	public PlasticoEstado buscarPlasticoEstado(Long id);	
	public void modificar(PlasticoEstado plasticos);	
	public void eliminar(PlasticoEstado plasticos);	
	public List listar(Filtro filtro);
}
