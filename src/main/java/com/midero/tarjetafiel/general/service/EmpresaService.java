/*
 * Declares the Empresa service contract: save, read by id, delete by id or instance, update and
 * Filtro-based listing, each declaring the checked EmpresaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.EmpresaException;
import com.midero.tarjetafiel.general.negocio.Empresa;

import java.util.List;

public interface EmpresaService {

	void grabarEmpresa(Empresa empresa) throws EmpresaException;

	Empresa leerEmpresa(Long id) throws EmpresaException;

	void borrarEmpresa(Long id) throws EmpresaException;

	void borrarEmpresa(Empresa empresa) throws EmpresaException;

	void actualizarEmpresa(Empresa empresa) throws EmpresaException;

	/**
	 * The raw List return leaves casting each element to the caller.
	 */
	public List getEmpresa(Filtro filtro) throws EmpresaException;

}
