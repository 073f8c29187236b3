/*
 * Declares the storage contract for CliSituacionLog entries: save, read by Long id, update, delete
 * either by id or by entry, and a filtered listing, each failing with CliSituacionLogException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliSituacionLogException;
import com.midero.tarjetafiel.transacciones.negocio.CliSituacionLog;

import java.util.List;

public interface CliSituacionLogService {

	public void grabarCliSituacionLog(CliSituacionLog objCliSituacionLog)
			throws CliSituacionLogException;

	public CliSituacionLog leerCliSituacionLog(Long id)
			throws CliSituacionLogException;

	public void borrarCliSituacionLog(Long id) throws CliSituacionLogException;

	public void borrarCliSituacionLog(CliSituacionLog objCliSituacionLog)
			throws CliSituacionLogException;

	public void actualizarCliSituacionLog(CliSituacionLog cliSituacionLog)
			throws CliSituacionLogException;

	/**
	 * Returns a raw List for the Filtro, so callers get untyped elements from this signature.
	 */
	public List getCliSituacionLog(Filtro filtro)
			throws CliSituacionLogException;
}
