/*
 * Declares operations on ConceptoDetalleGen records through methods named for ConceptoDetalle:
 * save, read, delete, update and filtered listing, plus a boolean check on a String.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ConceptoDetalleGenException;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;

import java.util.List;

public interface ConceptoDetalleGenService {

	void grabarConceptoDetalle(ConceptoDetalleGen conceptoDetalle)
			throws ConceptoDetalleGenException;

	ConceptoDetalleGen leerConceptoDetalle(Long id)
			throws ConceptoDetalleGenException;

	void borrarConceptoDetalle(Long id) throws ConceptoDetalleGenException;

	void borrarConceptoDetalle(ConceptoDetalleGen conceptoDetalle)
			throws ConceptoDetalleGenException;

	void actualizarConceptoDetalle(ConceptoDetalleGen conceptoDetalle)
			throws ConceptoDetalleGenException;

	public List getConceptoDetalle(Filtro filtro)
			throws ConceptoDetalleGenException;
	
	/**
	 * Takes a String and answers with a boolean. It is the only method here without the checked
	 * ConceptoDetalleGenException, so callers need no try block for it.
	 */
	public boolean checkSql(String string); 
	
}
