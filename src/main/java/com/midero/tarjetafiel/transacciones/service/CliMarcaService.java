/*
 * Declares the persistence contract for CliMarca records: save, read by Long id, update, delete by
 * id or record, and a filtered raw List, each throwing CliMarcaException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliMarcaException;
import com.midero.tarjetafiel.transacciones.negocio.CliMarca;

import java.util.List;

public interface CliMarcaService {

	public void grabarCliMarca(CliMarca objCliMarca)
			throws CliMarcaException;

	public CliMarca leerCliMarca(Long id) throws CliMarcaException;

	public void borrarCliMarca(Long id) throws CliMarcaException;

	public void borrarCliMarca(CliMarca objCliMarca)
			throws CliMarcaException;

	public void actualizarCliMarca(CliMarca cliMarca)
			throws CliMarcaException;

	public List getCliMarca(Filtro filtro) throws CliMarcaException;
}
