/*
 * Declares the persistence contract for TipoDocumento records: saving, fetching by Long id,
 * deleting by id or instance, updating, and listing the records that match a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TipoDocumento;

import java.util.List;

public interface TipoDocumentoDao {

	public void grabarTipoDocumento(TipoDocumento tipoDocumento);

	public TipoDocumento buscarTipoDocumento(Long tipoDocumentoId);

	public void borrarTipoDocumento(Long tipoDocumentoId);

	public void borrarTipoDocumento(TipoDocumento tipoDocumento);

	public void actualizarTipoDocumento(TipoDocumento tipoDocumento);
	
	public List listarTodos(Filtro filtro);

}
