/*
 * Declares save, lookup by Long id, delete by id or instance, update, and Filtro-based listing for
 * SucTelefono records, with each listing returned as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucTelefono;

import java.util.List;

public interface SucTelefonoDao {

	public void grabarSucTelefono(SucTelefono sucTelefono);

	public SucTelefono buscarSucTelefono(Long sucTelefonoId);

	public void borrarSucTelefono(Long sucTelefonoId);

	public void borrarSucTelefono(SucTelefono sucTelefono);

	public void actualizarSucTelefono(SucTelefono sucTelefono);
	
	public List listarTodos(Filtro filtro);

}
