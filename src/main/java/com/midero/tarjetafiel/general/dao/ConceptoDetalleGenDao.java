/*
 * Declares persistence for ConceptoDetalleGen records through methods named with ConceptoDetalle,
 * and adds a boolean check on a single String argument.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ConceptoDetalleGen</code>.
 * 
 * 
 */
public interface ConceptoDetalleGenDao {

	public void grabarConceptoDetalle(ConceptoDetalleGen conceptoDetalle);

	public ConceptoDetalleGen buscarConceptoDetalle(Long id);

	public void borrarConceptoDetalle(Long id);

	public void borrarConceptoDetalle(ConceptoDetalleGen conceptoDetalle);

	public void actualizarConceptoDetalle(ConceptoDetalleGen conceptoDetalle);

	public List listarTodos(Filtro filtro);
	
	/**
	 * Answers with a plain true or false for the given String.
	 */
	public boolean chequearConsulta(String param);
}
