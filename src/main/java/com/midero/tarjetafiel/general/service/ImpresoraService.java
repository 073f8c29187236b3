/*
 * Declares save, read, delete, update and listing for Impresora entities, each declaring the
 * checked ImpresoraException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ImpresoraException;
import com.midero.tarjetafiel.general.negocio.Impresora;

import java.util.List;

public interface ImpresoraService {

	void grabarImpresora(Impresora impresora)
			throws ImpresoraException;

	Impresora leerImpresora(Long id) throws ImpresoraException;

	void borrarImpresora(Long id) throws ImpresoraException;

	void borrarImpresora(Impresora impresora)
			throws ImpresoraException;

	void actualizarImpresora(Impresora impresora)
			throws ImpresoraException;

	public List getImpresoras() throws ImpresoraException;
	
	/**
	 * The filtered list is named getImpresora in the singular while the unfiltered one is
	 * getImpresoras, so they are separate methods, not overloads.
	 */
	public List getImpresora(Filtro filtro) throws ImpresoraException;
	

}
