/*
 * Declares save, read by Long id, delete by id or by entity, update and filtered listing for
 * ReglaPF, all reporting failure through ReglaPFException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ReglaPFException;
import com.midero.tarjetafiel.transacciones.negocio.ReglaPF;

import java.util.List;

public interface ReglaPFService {

	public void grabarReglaPF(ReglaPF rEntity) throws ReglaPFException;

	public ReglaPF leerReglaPF(Long rId) throws ReglaPFException;

	public void borrarReglaPF(Long rId) throws ReglaPFException;

	public void borrarReglaPF(ReglaPF rEntity) throws ReglaPFException;

	public void actualizarReglaPF(ReglaPF rEntity) throws ReglaPFException;

	/**
	 * Returns a raw List, so callers cast its elements.
	 */
	public List getReglaPF(Filtro filtro) throws ReglaPFException;

}
