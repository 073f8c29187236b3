/*
 * Declares saving, reading, updating, deleting and filtered listing of CodComercio records, plus a
 * search that returns a single CodComercio matching a Filtro.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CodComercioException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;

import java.util.List;

public interface CodComercioService {

	/**
	 * The six CRUD methods declare the checked CodComercioException, while the Filtro-based single
	 * search declares none.
	 */
	public void grabarCodComercio(CodComercio codComercio) throws CodComercioException;

	public CodComercio leerCodComercio(Long id) throws CodComercioException;

	public void borrarCodComercio(Long id) throws CodComercioException;

	public void borrarCodComercio(CodComercio codComercio) throws CodComercioException;

	public void actualizarCodComercio(CodComercio codComercio) throws CodComercioException;

	/**
	 * Raw List result; the element type is not fixed by this signature.
	 */
	public List getCodComercio(Filtro filtro) throws CodComercioException;
	
	/**
	 * Busca un comercio que coincida con el filtro recibido.  Use para consultas deFlex
	 * @param filtro
	 */
	public CodComercio buscarComercioConsultaFlex(Filtro filtro);
}
