/*
 * Declares CRUD and filtered listing for ConceptoDetalle records, plus a boolean check of a SQL
 * string.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;

import java.util.List;

public interface ConceptoDetalleService {

	/**
	 * The five CRUD methods and getConceptoDetalle all throw ConceptoDetalleException.
	 */
	public void grabarConceptoDetalle(ConceptoDetalle conceptoDetalle) throws ConceptoDetalleException;

	public ConceptoDetalle leerConceptoDetalle(Long id) throws ConceptoDetalleException;

	public void borrarConceptoDetalle(Long id) throws ConceptoDetalleException;

	public void borrarConceptoDetalle(ConceptoDetalle conceptoDetalle) throws ConceptoDetalleException;

	public void actualizarConceptoDetalle(ConceptoDetalle conceptoDetalle) throws ConceptoDetalleException;

	public List getConceptoDetalle(Filtro filtro) throws ConceptoDetalleException;

	/**
	 * Takes a SQL string, returns a primitive boolean and declares no checked exception.
	 */
	public boolean checkSql(String sql);

}
