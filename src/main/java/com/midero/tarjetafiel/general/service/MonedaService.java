/*
 * Declares the Moneda service contract: save, read, delete by id or instance, update, and two list
 * methods, one of them taking a Filtro, all declaring the checked MonedaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.MonedaException;
import com.midero.tarjetafiel.general.negocio.Moneda;

import java.util.List;

public interface MonedaService {

	void grabarMoneda(Moneda moneda) throws MonedaException;

	Moneda leerMoneda(Long id) throws MonedaException;

	void borrarMoneda(Long id) throws MonedaException;

	void borrarMoneda(Moneda moneda) throws MonedaException;

	void actualizarMoneda(Moneda moneda) throws MonedaException;

	public List getMonedas() throws MonedaException;
	
	/**
	 * Overloads getMonedas, and both versions return a raw List.
	 */
	public List getMonedas(Filtro filtro) throws MonedaException;
	

}
