/*
 * Declares the persistence contract for PlasticoLugar: save, modify and delete an instance, fetch
 * one by Long id, by Serializable key or by example object, and list by Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;

import java.io.Serializable;
import java.util.List;

public interface PlasticoLugarDao {
	public void guardar(PlasticoLugar plasticoLugar);
	
	public PlasticoLugar buscarPlasticoLugar(Long id);
	
	public void modificar(PlasticoLugar plasticoLugar);
	
	public void eliminar(PlasticoLugar plasticoLugar);
	
	public PlasticoLugar get(PlasticoLugar plasticoLugar);
	
	public PlasticoLugar get(Serializable id);
	
	public List listar(Filtro filtro);
}
