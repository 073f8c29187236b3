/*
 * Declares save, read by Long id, update, delete by id or by record, and a Filtro-driven listing
 * for ClienteConcepto records, every method reporting failure as ClienteConceptoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ClienteConceptoException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteConcepto;

import java.util.List;

public interface ClienteConceptoService {

	public void grabarClienteConcepto(ClienteConcepto objClienteConcepto)
			throws ClienteConceptoException;

	public ClienteConcepto leerClienteConcepto(Long id)
			throws ClienteConceptoException;

	public void borrarClienteConcepto(Long id) throws ClienteConceptoException;

	public void borrarClienteConcepto(ClienteConcepto objClienteConcepto)
			throws ClienteConceptoException;

	public void actualizarClienteConcepto(ClienteConcepto clienteConcepto)
			throws ClienteConceptoException;

	/**
	 * Returns a raw List chosen by the Filtro, so its element type is not fixed by this signature.
	 */
	public List getClienteConcepto(Filtro filtro)
			throws ClienteConceptoException;
}
