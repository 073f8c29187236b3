/*
 * Declares persistence operations for CliCliente records: save, read, update, delete, filtered
 * listing and an existence check, with every method declaring CliClienteException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliClienteException;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente;

import java.util.List;

public interface CliClienteService {

	public void grabarCliCliente(CliCliente objCliCliente)
			throws CliClienteException;

	public CliCliente leerCliCliente(Long id) throws CliClienteException;

	/**
	 * Overloaded, so deletion can be keyed either by the Long id or by a whole CliCliente object.
	 */
	public void borrarCliCliente(Long id) throws CliClienteException;

	public void borrarCliCliente(CliCliente objCliCliente)
			throws CliClienteException;

	public void actualizarCliCliente(CliCliente cliCliente)
			throws CliClienteException;

	/**
	 * Returns a raw List, so callers must cast its elements.
	 */
	public List getCliCliente(Filtro filtro) throws CliClienteException;
	
	/**
	 * Looks up by CUIL passed as a String, not by the Long id the other methods use.
	 */
	public boolean noExisteCliCliente(String cuil)
		throws CliClienteException;
	
}
