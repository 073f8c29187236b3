/*
 * Declares save, read by id, delete by id or instance, update and filtered listing for ConceptoGen
 * entities, each failing with the checked ConceptoGenException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ConceptoGenException;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;

import java.util.List;

public interface ConceptoGenService {

	void grabarConcepto(ConceptoGen concepto) throws ConceptoGenException;

	ConceptoGen leerConcepto(Long id) throws ConceptoGenException;

	void borrarConcepto(Long id) throws ConceptoGenException;

	void borrarConcepto(ConceptoGen concepto) throws ConceptoGenException;

	void actualizarConcepto(ConceptoGen concepto) throws ConceptoGenException;

	/**
	 * Returns a raw List, so callers cast each element to the type they expect.
	 */
	public List getConcepto(Filtro filtro) throws ConceptoGenException;

}
