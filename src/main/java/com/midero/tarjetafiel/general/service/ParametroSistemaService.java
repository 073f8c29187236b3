/*
 * Declares save, read, delete, update and Filtro-based listing for ParametroSistema entities, plus
 * a lookup that returns a String, all declaring the checked ParametroSistemaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ParametroSistemaException;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;

import java.util.List;

public interface ParametroSistemaService {

	void grabarParametroSistema(ParametroSistema parametroSistema)
			throws ParametroSistemaException;

	ParametroSistema leerParametroSistema(Long id)
			throws ParametroSistemaException;

	void borrarParametroSistema(Long id) throws ParametroSistemaException;

	void borrarParametroSistema(ParametroSistema parametroSistema)
			throws ParametroSistemaException;

	void actualizarParametroSistema(ParametroSistema parametroSistema)
			throws ParametroSistemaException;

	List getParametroSistema(Filtro filtro) throws ParametroSistemaException;
	
	/**
	 * Takes two Long ids, idParametro and then detalleId, and returns a String. A call with the
	 * two ids swapped still compiles, so the argument order must be checked by eye.
	 */
	String buscarValot(Long idParametro, Long detalleId) throws ParametroSistemaException;

}
