/*
 * Mirrors the debit-file configuration contract for ArchivoDebitoHist records: save, read by Long
 * id, update, delete by id or by record, and a Filtro-driven raw List. Each method signals failure
 * only through ArchivoDebitoHistException, so callers handle one checked type.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoHistException;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;

import java.util.List;

public interface ArchivoDebitoHistService {

	public void grabarArchivoDebitoHist(
			ArchivoDebitoHist objArchivoDebitoHist)
			throws ArchivoDebitoHistException;

	public ArchivoDebitoHist leerArchivoDebitoHist(Long id)
			throws ArchivoDebitoHistException;

	public void borrarArchivoDebitoHist(Long id)
			throws ArchivoDebitoHistException;

	public void borrarArchivoDebitoHist(
			ArchivoDebitoHist objArchivoDebitoHist)
			throws ArchivoDebitoHistException;

	public void actualizarArchivoDebitoHist(
			ArchivoDebitoHist archivoDebitoHist) throws ArchivoDebitoHistException;

	public List getArchivoDebitoHist(Filtro filtro)
			throws ArchivoDebitoHistException;
}
