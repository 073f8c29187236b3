/*
 * Declares CRUD and Filtro-based listing for Concepto records, a lookup by codigo next to the
 * usual lookup by id, and two further listings. Every method declares the checked
 * ConceptoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ConceptoException;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;

import java.util.List;

public interface ConceptoService {

	public void grabarConcepto(Concepto concepto) throws ConceptoException;

	/**
	 * Looks up by the Long codigo, a separate parameter from the id that leerConcepto takes.
	 */
	public Concepto getConceptoPorCodigo(Long codigo)  throws ConceptoException;

	public Concepto leerConcepto(Long id) throws ConceptoException;

	public void borrarConcepto(Long id) throws ConceptoException;

	public void borrarConcepto(Concepto concepto) throws ConceptoException;

	public void actualizarConcepto(Concepto concepto) throws ConceptoException;

	public List getConcepto(Filtro filtro) throws ConceptoException;


	/**
	 * Takes no Filtro and returns a raw List.
	 */
	public List getCabecerasConcepto() throws ConceptoException;


	/** ---------------- Solo para ejecucion cobranza ------------- */

	public List listarTodosEjecucionCobranza(Filtro filtro) throws ConceptoException;

}
