/*
 * Declares save, read, update and delete operations for OrigenConcepto, plus a Filtro-driven
 * query. Every operation reports failure through the checked OrigenConceptoException, so callers
 * handle a single exception type across the whole service.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.OrigenConceptoException;
import com.midero.tarjetafiel.transacciones.negocio.OrigenConcepto;

import java.util.List;

public interface OrigenConceptoService {
	public void grabarOrigenConcepto(OrigenConcepto origenConcepto)
			throws OrigenConceptoException;

	public OrigenConcepto leerOrigenConcepto(Long origenConceptoId)
			throws OrigenConceptoException;

	/**
	 * Deletion is overloaded: this form takes the Long id, and the next one takes the entity
	 * itself.
	 */
	public void borrarOrigenConcepto(Long origenConceptoId)
			throws OrigenConceptoException;

	public void borrarOrigenConcepto(OrigenConcepto origenConcepto)
			throws OrigenConceptoException;

	public void actualizarOrigenConcepto(OrigenConcepto origenConcepto)
			throws OrigenConceptoException;

	/**
	 * Returns a raw List, so callers must cast its elements themselves.
	 */
	public List getOrigenConcepto(Filtro filtro) throws OrigenConceptoException;
}
