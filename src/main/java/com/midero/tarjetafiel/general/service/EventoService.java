/*
 * Declares operations on Eventos entities. Unlike the sibling services, its write methods return
 * Object and every method declares the broad Exception.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Eventos;

import java.util.List;

public interface EventoService {

	/**
	 * Callers must catch or rethrow Exception itself, since no narrower type is declared.
	 */
	Object grabarEvento(Eventos evento) throws Exception;

	Eventos buscarEvento(Long id) throws Exception;

	Object borrarEvento(Long id) throws Exception;

	Object borrarEvento(Eventos evento) throws Exception;

	Object actualizarEvento(Eventos evento) throws Exception;

	public List listarTodos(Filtro filtro) throws Exception;

}
