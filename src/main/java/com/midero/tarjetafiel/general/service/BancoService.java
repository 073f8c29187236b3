/*
 * Declares the Banco service contract: save, read by id, delete by id or instance, update, and two
 * listing methods, one unfiltered and one taking a Filtro.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.BancoException;
import com.midero.tarjetafiel.general.negocio.Banco;

import java.util.List;

public interface BancoService {

	void grabarBanco(Banco banco)
			throws BancoException;

	Banco leerBanco(Long id) throws BancoException;

	void borrarBanco(Long id) throws BancoException;

	void borrarBanco(Banco banco)
			throws BancoException;

	void actualizarBanco(Banco banco)
			throws BancoException;

	public List getBancos() throws BancoException;
	
	/**
	 * Overloads getBancos, and both versions return a raw List of unchecked element type.
	 */
	public List getBancos(Filtro filtro) throws BancoException;

}
