/*
 * Declares persistence for ConceptoGen records. Besides the usual lookup by id, it declares a
 * second lookup by a Long codigo.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ConceptoGen</code>.
 * 
 * 
 */
public interface ConceptoGenDao {

	public void grabarConcepto(ConceptoGen concepto);

	public ConceptoGen buscarConcepto(Long id);

	public void borrarConcepto(Long id);

	public void borrarConcepto(ConceptoGen concepto);

	public void actualizarConcepto(ConceptoGen concepto);

	public List listarTodos(Filtro filtro);
	
	/**
	 * Looks up by codigo rather than by id, so the two Long arguments must not be confused.
	 */
	public ConceptoGen buscarConceptoGenXCodigo(Long codigo);
	
}
