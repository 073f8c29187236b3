/*
 * Declares save, read, delete, update and filtered-list operations for Autonomo entities, each
 * throwing the checked AutonomoException that implementers use to signal failure.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.AutonomoException;
import com.midero.tarjetafiel.general.negocio.Autonomo;

import java.util.List;

public interface AutonomoService {

	void grabarAutonomo(Autonomo autonomo) throws AutonomoException;

	Autonomo leerAutonomo(Long id) throws AutonomoException;

	void borrarAutonomo(Long id) throws AutonomoException;

	void borrarAutonomo(Autonomo autonomo) throws AutonomoException;

	void actualizarAutonomo(Autonomo autonomo) throws AutonomoException;

	/**
	 * The raw List carries no element type, so its elements come back as Object.
	 */
	public List getAutonomo(Filtro filtro) throws AutonomoException;

}
