/*
 * Declares the Partido service contract: save, read, delete and update, a filtered list and count,
 * listing by Provincia, lookup by client id, and two assignment operations that take a Partido.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.PartidoException;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;

import java.util.List;

public interface PartidoService {

	void grabarPartido(Partido partido) throws PartidoException;

	Partido leerPartido(Long id) throws PartidoException;

	void borrarPartido(Long id) throws PartidoException;

	void borrarPartido(Partido partido) throws PartidoException;

	void actualizarPartido(Partido partido) throws PartidoException;

	public List getPartido(Filtro filtro) throws PartidoException;
	
	public int countPartido(Filtro filtro) throws PartidoException;
	
	/**
	 * Takes a whole Provincia rather than an id.
	 */
	public List listarPartidosXProvincia(Provincia provincia) throws PartidoException;
	
	public void asignarCobradorAPartido(Partido partido) throws PartidoException;
	
	/**
	 * Declares the broad Exception instead of PartidoException, so callers must handle Exception
	 * itself.
	 */
	public Partido getPartidoDelCliente(Long id_cliente)throws Exception;
	
	public void asignarAbogadoAPartido(Partido partido) throws PartidoException;;
}
