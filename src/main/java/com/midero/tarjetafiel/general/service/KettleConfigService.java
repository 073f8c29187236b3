/*
 * Declares save, read by id, delete by id or instance, update and Filtro-based listing for
 * KettleConfig entities, each declaring the checked KettleConfigException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.KettleConfigException;
import com.midero.tarjetafiel.general.negocio.KettleConfig;

import java.util.List;

public interface KettleConfigService {

	void grabarKettleConfig(KettleConfig kettleConfig)
			throws KettleConfigException;

	KettleConfig leerKettleConfig(Long id) throws KettleConfigException;

	void borrarKettleConfig(Long id) throws KettleConfigException;

	/**
	 * With two delete overloads, passing null directly does not compile; a typed variable is
	 * needed to select one of them.
	 */
	void borrarKettleConfig(KettleConfig kettleConfig)
			throws KettleConfigException;

	void actualizarKettleConfig(KettleConfig kettleConfig)
			throws KettleConfigException;

	public List getKettleConfig(Filtro filtro)
			throws KettleConfigException;

}
