/*
 * Declares save, read, update and delete for CliIndividuo records, plus a listing chosen by a
 * Filtro, each method reporting failure as CliIndividuoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliIndividuoException;
import com.midero.tarjetafiel.transacciones.negocio.CliIndividuo;

import java.util.List;

public interface CliIndividuoService {

	public void grabarCliIndividuo(CliIndividuo objCliIndividuo)
			throws CliIndividuoException;

	public CliIndividuo leerCliIndividuo(Long id) throws CliIndividuoException;

	/**
	 * One of two delete overloads; this one needs only the Long id, the other the full record.
	 */
	public void borrarCliIndividuo(Long id) throws CliIndividuoException;

	public void borrarCliIndividuo(CliIndividuo objCliIndividuo)
			throws CliIndividuoException;

	public void actualizarCliIndividuo(CliIndividuo cliIndividuo)
			throws CliIndividuoException;

	public List getCliIndividuo(Filtro filtro) throws CliIndividuoException;
}
