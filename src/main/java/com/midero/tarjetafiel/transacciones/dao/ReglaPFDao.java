/*
 * Declares create, read, update and delete for ReglaPF, where deletion accepts either a Long id or
 * the entity itself, plus a Filtro-driven listing returned as a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ReglaPF;

import java.util.List;

public interface ReglaPFDao {

	public void grabarReglaPF(ReglaPF reglaPF);
	
	public ReglaPF buscarReglaPF(Long id);
	
	public void borrarReglaPF(Long id);
	
	public void borrarReglaPF(ReglaPF reglaPF);
	
	public void actualizarReglaPF(ReglaPF reglaPF);
	
	public List listarTodos(Filtro filtro);
	
}
