/*
 * Declares persistence operations for TipoTelefono records. Listing takes no criteria and returns
 * a raw List whose elements callers must cast.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.general.negocio.TipoTelefono;

import java.util.List;

public interface TipoTelefonoDao {

	public void grabarTipoTelefono(TipoTelefono tipoTelefono);

	public TipoTelefono buscarTipoTelefono(Long tipoTelefonoId);

	public void borrarTipoTelefono(Long tipoTelefonoId);

	public void borrarTipoTelefono(TipoTelefono tipoTelefono);

	public List listarTodos();

	public void actualizarTipoTelefono(TipoTelefono tipoTelefono);
	

}
