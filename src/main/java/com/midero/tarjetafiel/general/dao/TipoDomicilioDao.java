/*
 * Declares persistence operations for TipoDomicilio records. It has two listarTodos overloads, one
 * with no criteria and one narrowed by a Filtro, and both return an untyped List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TipoDomicilio;

import java.util.List;

public interface TipoDomicilioDao {

	public void grabarTipoDomicilio(TipoDomicilio tipoDomicilio);

	public TipoDomicilio buscarTipoDomicilio(Long tipoDomicilioId);

	public void borrarTipoDomicilio(Long tipoDomicilioId);

	public void borrarTipoDomicilio(TipoDomicilio tipoDomicilio);

	public List listarTodos();

	public void actualizarTipoDomicilio(TipoDomicilio tipoDomicilio);
	
	public List listarTodos(Filtro filtro);

}
