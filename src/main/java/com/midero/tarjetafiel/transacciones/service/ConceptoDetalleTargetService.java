/*
 * Declares saving, reading by id, updating, deleting and Filtro-based listing of
 * ConceptoDetalleTarget records. All six methods report failure through the checked
 * ConceptoDetalleTargetException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleTargetException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleTarget;

import java.util.List;

public interface ConceptoDetalleTargetService {

	public void grabarConceptoDetalleTarget(ConceptoDetalleTarget conceptoDetalleTarget) throws ConceptoDetalleTargetException;

	public ConceptoDetalleTarget leerConceptoDetalleTarget(Long id) throws ConceptoDetalleTargetException;

	/**
	 * Two delete overloads exist, one keyed by the Long id and one taking the
	 * ConceptoDetalleTarget.
	 */
	public void borrarConceptoDetalleTarget(Long id) throws ConceptoDetalleTargetException;

	public void borrarConceptoDetalleTarget(ConceptoDetalleTarget conceptoDetalleTarget) throws ConceptoDetalleTargetException;

	public void actualizarConceptoDetalleTarget(ConceptoDetalleTarget conceptoDetalleTarget) throws ConceptoDetalleTargetException;

	/**
	 * Raw List result, so each element must be cast by the caller.
	 */
	public List getConceptoDetalleTarget(Filtro filtro) throws ConceptoDetalleTargetException;
}
