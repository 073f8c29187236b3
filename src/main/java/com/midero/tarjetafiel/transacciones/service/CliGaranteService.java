/*
 * Declares the CRUD contract for CliGarante records: save, read by Long id, update, delete by id
 * or record, and a filtered listing, all throwing CliGaranteException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliGaranteException;
import com.midero.tarjetafiel.transacciones.negocio.CliGarante;

import java.util.List;

public interface CliGaranteService {

	public void grabarCliGarante(CliGarante objCliGarante)
			throws CliGaranteException;

	public CliGarante leerCliGarante(Long id) throws CliGaranteException;

	public void borrarCliGarante(Long id) throws CliGaranteException;

	public void borrarCliGarante(CliGarante objCliGarante)
			throws CliGaranteException;

	public void actualizarCliGarante(CliGarante cliGarante)
			throws CliGaranteException;

	/**
	 * Returns a raw List for the given Filtro, so its element type is not fixed here.
	 */
	public List getCliGarante(Filtro filtro) throws CliGaranteException;
}
