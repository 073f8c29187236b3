/*
 * Declares persistence for Origenen. Delete accepts an id or the entity, and listarTodos returns
 * an untyped List filtered by Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.Origenen;

import java.util.List;

public interface OrigenenDao {

	public void grabarOrigenen(Origenen origenen);

	public Origenen buscarOrigenen(Long id);

	public void borrarOrigenen(Long id);

	public void borrarOrigenen(Origenen origenen);

	public void actualizarOrigenen(Origenen origenen);

	public List listarTodos(Filtro filtro);

}
