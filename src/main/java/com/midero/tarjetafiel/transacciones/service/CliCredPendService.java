/*
 * Declares save, read by id, update, two delete overloads and a Filtro-driven listing for
 * CliCredPend records, every one failing with CliCredPendException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliCredPendException;
import com.midero.tarjetafiel.transacciones.negocio.CliCredPend;

import java.util.List;

public interface CliCredPendService {

	public void grabarCliCredPend(CliCredPend objCliCredPend)
			throws CliCredPendException;

	public CliCredPend leerCliCredPend(Long id) throws CliCredPendException;

	/**
	 * Deletes by Long id alone, so the caller need not read the record first.
	 */
	public void borrarCliCredPend(Long id) throws CliCredPendException;

	public void borrarCliCredPend(CliCredPend objCliCredPend)
			throws CliCredPendException;

	public void actualizarCliCredPend(CliCredPend cliCredPend)
			throws CliCredPendException;

	public List getCliCredPend(Filtro filtro) throws CliCredPendException;
}
