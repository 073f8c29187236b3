package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredHistorico;

import java.util.List;

/**
 * Persistence contract for LineaCredHistorico. The query methods return raw Lists, so callers cast
 * each element themselves.
 */
public interface LineaCredHistoricoDao {

	public void grabarLineaCredHistorico(LineaCredHistorico linea);
	
	public void actualizarLineaCredHistorico(LineaCredHistorico linea);
	
	public void borrarLineaCredHistorico(LineaCredHistorico linea);
	
	public List listarTodos(Filtro filtro);
	
	public LineaCredHistorico buscarLineaCredHistorico(Long id);
	
	public List getLineaCerdHistoricoByIdCliente(Long idCliente);
	
	/**
	 * This one takes the client id, a Long, while getReclamosByNroDocumento takes the document
	 * number as a String, so callers convert to match each signature.
	 */
	public List getTramitesByNroDocumento(Long idCliente);
	
	public List getReclamosByNroDocumento(String nroDocumento);
	
	public List getBCRAByNroCuil(String nroCuil);
	
	public List getUltimaRevisionLineaCredito(Long idCliente);
	
	public String getRegistracionTitularApp(Long idCliente);
	
	public String getRegistracionAdicionalApp(Long idCliente);
	

}
