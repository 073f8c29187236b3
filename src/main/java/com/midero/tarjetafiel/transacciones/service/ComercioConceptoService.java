/*
 * Declares saving, reading by id, updating, deleting and Filtro-based listing of ComercioConcepto
 * records. Every method declares the checked ComercioConceptoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ComercioConceptoException;
import com.midero.tarjetafiel.transacciones.negocio.ComercioConcepto;

import java.util.List;

public interface ComercioConceptoService {

	public void grabarComercioConcepto(ComercioConcepto comercioConcepto) throws ComercioConceptoException;

	public ComercioConcepto leerComercioConcepto(Long id) throws ComercioConceptoException;

	/**
	 * Two delete overloads: by Long id or by the entity.
	 */
	public void borrarComercioConcepto(Long id) throws ComercioConceptoException;

	public void borrarComercioConcepto(ComercioConcepto comercioConcepto) throws ComercioConceptoException;

	public void actualizarComercioConcepto(ComercioConcepto comercioConcepto) throws ComercioConceptoException;

	/**
	 * Raw List result, so elements need a cast.
	 */
	public List getComercioConcepto(Filtro filtro) throws ComercioConceptoException;
}
