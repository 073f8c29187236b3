/*
 * Declares the storage contract for CliCobSitLog entries: save, read by Long id, update, delete by
 * id or by entry, and a filtered listing, each throwing CliCobSitLogException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliCobSitLogException;
import com.midero.tarjetafiel.transacciones.negocio.CliCobSitLog;

import java.util.List;

public interface CliCobSitLogService {

	public void grabarCliCobSitLog(CliCobSitLog objCliCobSitLog)
			throws CliCobSitLogException;

	public CliCobSitLog leerCliCobSitLog(Long id)
			throws CliCobSitLogException;

	public void borrarCliCobSitLog(Long id) throws CliCobSitLogException;

	public void borrarCliCobSitLog(CliCobSitLog objCliCobSitLog)
			throws CliCobSitLogException;

	public void actualizarCliCobSitLog(CliCobSitLog cliCobSitLog)
			throws CliCobSitLogException;

	/**
	 * Returns a raw List matching the Filtro, not typed to CliCobSitLog here.
	 */
	public List getCliCobSitLog(Filtro filtro) throws CliCobSitLogException;
}
