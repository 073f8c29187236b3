/*
 * Declares saving, reading by id, updating, deleting and Filtro-based listing of
 * ConceptoDetalleRegla records. Every one of the six methods declares the checked
 * ConceptoDetalleReglaException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleReglaException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleRegla;

import java.util.List;

public interface ConceptoDetalleReglaService {

	public void grabarConceptoDetalleRegla(ConceptoDetalleRegla conceptoDetalleRegla) throws ConceptoDetalleReglaException;

	public ConceptoDetalleRegla leerConceptoDetalleRegla(Long id) throws ConceptoDetalleReglaException;

	/**
	 * Deletion is offered by id and, through an overload, by the entity itself.
	 */
	public void borrarConceptoDetalleRegla(Long id) throws ConceptoDetalleReglaException;

	public void borrarConceptoDetalleRegla(ConceptoDetalleRegla conceptoDetalleRegla) throws ConceptoDetalleReglaException;

	public void actualizarConceptoDetalleRegla(ConceptoDetalleRegla conceptoDetalleRegla) throws ConceptoDetalleReglaException;

	/**
	 * Returns a raw List; callers cast the elements they receive.
	 */
	public List getConceptoDetalleRegla(Filtro filtro) throws ConceptoDetalleReglaException;
}
