/*
 * Declares persistence operations for SucEmpresasXDomicilio records, though the method names use
 * the singular SucEmpresaXDomicilio. A record can be looked up by Long id or by a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucEmpresasXDomicilio;

import java.util.List;

public interface SucEmpresasXDomicilioDao {

	public void grabarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresaXDomicilio);

	public SucEmpresasXDomicilio buscarSucEmpresaXDomicilio(Long sucEmpresaXDomicilioId);

	public void borrarSucEmpresaXDomicilio(Long sucEmpresaXDomicilioId);

	public void borrarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresaXDomicilio);

	public void actualizarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresaXDomicilio);
	
	public List listarTodos(Filtro filtro);

	/**
	 * Overloads the id lookup: it takes a Filtro and returns a single SucEmpresasXDomicilio rather
	 * than a List.
	 */
	public SucEmpresasXDomicilio buscarSucEmpresaXDomicilio(Filtro filtro);
}
