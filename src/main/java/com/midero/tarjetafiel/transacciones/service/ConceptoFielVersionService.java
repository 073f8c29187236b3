/*
 * Declares saving, reading by id, updating, deleting and filtered listing of ConceptoFielVersion
 * records. Each method declares the checked ConceptoFielVersionException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ConceptoFielVersionException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoFielVersion;

import java.util.List;

public interface ConceptoFielVersionService {

	public void grabarConceptoFielVersion(ConceptoFielVersion conceptoFielVersion) throws ConceptoFielVersionException;

	public ConceptoFielVersion leerConceptoFielVersion(Long id) throws ConceptoFielVersionException;

	/**
	 * Deletion is overloaded: by Long id or by the ConceptoFielVersion entity.
	 */
	public void borrarConceptoFielVersion(Long id) throws ConceptoFielVersionException;

	public void borrarConceptoFielVersion(ConceptoFielVersion conceptoFielVersion) throws ConceptoFielVersionException;

	public void actualizarConceptoFielVersion(ConceptoFielVersion conceptoFielVersion) throws ConceptoFielVersionException;

	/**
	 * Returns a raw List, so callers cast elements themselves.
	 */
	public List getConceptoFielVersion(Filtro filtro) throws ConceptoFielVersionException;
}
