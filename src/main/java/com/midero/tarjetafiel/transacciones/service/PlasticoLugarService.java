/*
 * Declares save, modify, delete, listing and two get overloads for PlasticoLugar; all of them
 * throw a plain Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;

import java.io.Serializable;
import java.util.List;

public interface PlasticoLugarService {
	
	public void guardar(PlasticoLugar lugar)throws Exception;
	public void modificar(PlasticoLugar lugar)throws Exception;
	public void eliminar(PlasticoLugar lugar)throws Exception;
	public PlasticoLugar get(PlasticoLugar lugar)throws Exception;
	public List listar(Filtro filtro)throws Exception;
	/**
	 * Accepts any Serializable id, whereas the other get overload takes a PlasticoLugar entity.
	 */
	public PlasticoLugar get(Serializable id)throws Exception;
}
