/*
 * Declares save, read by id, update, delete and filtered listing for ArchivoDebitoConf records,
 * with every method reporting failure as ArchivoDebitoConfException. Deletion comes in two
 * overloads, by Long id or by the record itself, and getArchivoDebitoConf returns a raw List
 * chosen by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoConfException;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoConf;

import java.util.List;

public interface ArchivoDebitoConfService {

	public void grabarArchivoDebitoConf(
			ArchivoDebitoConf objArchivoDebitoConf)
			throws ArchivoDebitoConfException;

	public ArchivoDebitoConf leerArchivoDebitoConf(Long id)
			throws ArchivoDebitoConfException;

	public void borrarArchivoDebitoConf(Long id)
			throws ArchivoDebitoConfException;

	public void borrarArchivoDebitoConf(
			ArchivoDebitoConf objArchivoDebitoConf)
			throws ArchivoDebitoConfException;

	public void actualizarArchivoDebitoConf(
			ArchivoDebitoConf archivoDebitoConf) throws ArchivoDebitoConfException;

	public List getArchivoDebitoConf(Filtro filtro)
			throws ArchivoDebitoConfException;
}
