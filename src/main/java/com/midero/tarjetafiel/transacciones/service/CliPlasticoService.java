/*
 * Declares the usual save, read, update, delete and Filtro listing for CliPlastico records, all
 * failing with CliPlasticoException, and adds crearNroCliPlastico beyond the shape shared by the
 * other client contracts.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliPlasticoException;
import com.midero.tarjetafiel.transacciones.negocio.CliPlastico;

import java.util.List;

public interface CliPlasticoService {

	public void grabarCliPlastico(CliPlastico objCliPlastico)
			throws CliPlasticoException;

	public CliPlastico leerCliPlastico(Long id) throws CliPlasticoException;

	public void borrarCliPlastico(Long id) throws CliPlasticoException;

	public void borrarCliPlastico(CliPlastico objCliPlastico)
			throws CliPlasticoException;

	public void actualizarCliPlastico(CliPlastico cliPlastico)
			throws CliPlasticoException;

	public List getCliPlastico(Filtro filtro) throws CliPlasticoException;

	/**
	 * Returns void, so whatever it produces for the given CliPlastico is not handed back through
	 * the return value.
	 */
	public void crearNroCliPlastico(CliPlastico cliPlastico) throws CliPlasticoException;
}
