/*
 * Declares save, read by Long id, update, delete by id or by record, and a Filtro-based listing
 * for CliSaldoActual records, with every method reporting failure only through
 * CliSaldoActualException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliSaldoActualException;
import com.midero.tarjetafiel.transacciones.negocio.CliSaldoActual;

import java.util.List;

public interface CliSaldoActualService {

	public void grabarCliSaldoActual(CliSaldoActual objCliSaldoActual)
			throws CliSaldoActualException;

	public CliSaldoActual leerCliSaldoActual(Long id)
			throws CliSaldoActualException;

	public void borrarCliSaldoActual(Long id) throws CliSaldoActualException;

	public void borrarCliSaldoActual(CliSaldoActual objCliSaldoActual)
			throws CliSaldoActualException;

	public void actualizarCliSaldoActual(CliSaldoActual cliSaldoActual)
			throws CliSaldoActualException;

	/**
	 * Returns a raw List selected by the Filtro; this signature does not fix its element type.
	 */
	public List getCliSaldoActual(Filtro filtro) throws CliSaldoActualException;
}
