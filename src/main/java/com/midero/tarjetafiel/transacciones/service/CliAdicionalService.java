/*
 * Declares the persistence contract for CliAdicional records: save, read by Long id, update, and
 * delete either by id or by the record, each failing with CliAdicionalException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliAdicionalException;
import com.midero.tarjetafiel.transacciones.negocio.CliAdicional;

import java.util.List;

public interface CliAdicionalService {

	public void grabarCliAdicional(CliAdicional objCliAdicional)
			throws CliAdicionalException;

	public CliAdicional leerCliAdicional(Long id) throws CliAdicionalException;

	public void borrarCliAdicional(Long id) throws CliAdicionalException;

	public void borrarCliAdicional(CliAdicional objCliAdicional)
			throws CliAdicionalException;

	public void actualizarCliAdicional(CliAdicional cliAdicional)
			throws CliAdicionalException;

	/**
	 * Returns a raw List chosen by the Filtro; its element type is not fixed by this signature.
	 */
	public List getCliAdicional(Filtro filtro) throws CliAdicionalException;
}
