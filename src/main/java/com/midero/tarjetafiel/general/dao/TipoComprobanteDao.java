/*
 * Declares the persistence contract for TipoComprobante records: saving, fetching or deleting by
 * Long id, deleting or updating an instance, and listing the records that match a Filtro as a raw
 * List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TipoComprobante;

import java.util.List;

public interface TipoComprobanteDao {

	public void grabarTipoComprobante(TipoComprobante tipoComprobante);

	public TipoComprobante buscarTipoComprobante(Long tipoComprobanteId);

	public void borrarTipoComprobante(Long tipoComprobanteId);

	public void borrarTipoComprobante(TipoComprobante tipoComprobante);
	
	public List listarTodos(Filtro filtro);
	
	public void actualizarTipoComprobante(TipoComprobante tipoComprobante);

}
