/*
 * Declares CRUD and filtered listing for Colaborador records, plus a listing of abogados that
 * takes no arguments. All seven methods throw ColaboradorException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.ColaboradorException;
import com.midero.tarjetafiel.transacciones.negocio.Colaborador;

import java.util.List;

public interface ColaboradorService {

	public void grabarColaborador(Colaborador colaborador) throws ColaboradorException;

	public Colaborador leerColaborador(Long id) throws ColaboradorException;

	public void borrarColaborador(Long id) throws ColaboradorException;

	public void borrarColaborador(Colaborador colaborador) throws ColaboradorException;

	public void actualizarColaborador(Colaborador colaborador) throws ColaboradorException;

	public List getColaborador(Filtro filtro) throws ColaboradorException;

	/**
	 * Unlike getColaborador this takes no Filtro; it too returns a raw List.
	 */
	public List listarColaboradoresAbogados() throws ColaboradorException;
}
