/*
 * Declares persistence operations for Origenen keyed by a Long id: save, read, two delete
 * overloads, update and a Filtro-driven query, all of which throw OrigenenException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.OrigenenException;
import com.midero.tarjetafiel.transacciones.negocio.Origenen;

import java.util.List;

public interface OrigenenService {
	public void grabarOrigenen(Origenen origenen) throws OrigenenException;

	public Origenen leerOrigenen(Long origenenId) throws OrigenenException;

	public void borrarOrigenen(Long origenenId) throws OrigenenException;

	public void borrarOrigenen(Origenen origenen) throws OrigenenException;

	public void actualizarOrigenen(Origenen origenen) throws OrigenenException;

	/**
	 * The raw List result carries no element type, so callers cast each element.
	 */
	public List getOrigenen(Filtro filtro) throws OrigenenException;
}
