/*
 * Declares persistence operations for Telefono records, including a Filtro-based listing and
 * maxIdTelefono, whose boxed Long result can hold null.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Telefono;

import java.util.List;

public interface TelefonoDao {

	public void grabarTelefono(Telefono telefono);

	public Telefono buscarTelefono(Long telefonoId);

	public void borrarTelefono(Long telefonoId);

	public void borrarTelefono(Telefono telefono);
	
	public List listarTodos(Filtro filtro);
	
	public void actualizarTelefono(Telefono telefono);
	
	public Long maxIdTelefono();
}
