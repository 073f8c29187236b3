/*
 * Declares persistence operations for TipoConceptoGen records, addressed either by their Long id
 * or by the object itself. Listing is available only through a Filtro and comes back as an untyped
 * List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TipoConceptoGen;

import java.util.List;

public interface TipoConceptoGenDao {

	public void grabarTipoConceptoGen(TipoConceptoGen tipoconceptogen);

	public TipoConceptoGen buscarTipoConceptoGen(Long tipoConceptoGenId);

	public void borrarTipoConceptoGen(Long tipoConceptoGenId);

	public void borrarTipoConceptoGen(TipoConceptoGen tipoconceptogen);

	public void actualizarTipoConceptoGen(TipoConceptoGen tipoconceptogen);
	
	public List listarTodos(Filtro filtro);



}
