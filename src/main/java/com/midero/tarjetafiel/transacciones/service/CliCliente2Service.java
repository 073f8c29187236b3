/*
 * Declares save, read, update and delete for CliCliente2 records, plus a Filtro-based listing, all
 * reporting failure through CliCliente2Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CliCliente2Exception;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente2;

import java.util.List;

public interface CliCliente2Service {

	public void grabarCliCliente2(CliCliente2 objCliCliente2)
			throws CliCliente2Exception;

	public CliCliente2 leerCliCliente2(Long id) throws CliCliente2Exception;

	public void borrarCliCliente2(Long id) throws CliCliente2Exception;

	/**
	 * Second delete overload: takes the whole record where the other takes only its Long id.
	 */
	public void borrarCliCliente2(CliCliente2 objCliCliente2)
			throws CliCliente2Exception;

	public void actualizarCliCliente2(CliCliente2 cliCliente2)
			throws CliCliente2Exception;

	public List getCliCliente2(Filtro filtro) throws CliCliente2Exception;
}
