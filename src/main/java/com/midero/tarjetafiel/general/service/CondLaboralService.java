/*
 * Declares the CondLaboral service contract: save, read by id, two delete overloads, update and a
 * Filtro-driven list, all declaring the checked CondLaboralException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.CondLaboralException;
import com.midero.tarjetafiel.general.negocio.CondLaboral;

import java.util.List;

public interface CondLaboralService {

	void grabarCondLaboral(CondLaboral condLaboral) throws CondLaboralException;

	CondLaboral leerCondLaboral(Long id) throws CondLaboralException;

	void borrarCondLaboral(Long id) throws CondLaboralException;

	/**
	 * Passing null directly to borrarCondLaboral does not compile, since both the Long overload
	 * and the CondLaboral overload would match.
	 */
	void borrarCondLaboral(CondLaboral condLaboral)
			throws CondLaboralException;

	void actualizarCondLaboral(CondLaboral condLaboral)
			throws CondLaboralException;

	public List getCondLaboral(Filtro filtro) throws CondLaboralException;

}
