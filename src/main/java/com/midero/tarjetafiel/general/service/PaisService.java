/*
 * Declares save, read, delete and update for Pais entities, plus a filtered list, a filtered count
 * and a list of countries with their provinces.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.PaisException;
import com.midero.tarjetafiel.general.negocio.Pais;

import java.util.List;

public interface PaisService {

	void grabarPais(Pais pais) throws PaisException;

	Pais leerPais(Long id) throws PaisException;

	void borrarPais(Long id) throws PaisException;

	void borrarPais(Pais pais) throws PaisException;

	void actualizarPais(Pais pais) throws PaisException;

	public List getPais(Filtro filtro) throws PaisException;
	
	public int countPais(Filtro filtro) throws PaisException;
	
	/**
	 * Takes no Filtro, and like the other methods it declares the checked PaisException.
	 */
	public List getPaisesConProvincias() throws PaisException;

}
