/*
 * Declares persistence operations for SucEmpresa records. A record can be looked up either by its
 * Long id or by a Filtro that yields one object, and filtered listings come back as an untyped
 * List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;

import java.util.List;

public interface SucEmpresaDao {

	public void grabarSucEmpresa(SucEmpresa sucEmpresa);

	public SucEmpresa buscarSucEmpresa(Long sucEmpresaId);

	public void borrarSucEmpresa(Long sucEmpresaId);

	public void borrarSucEmpresa(SucEmpresa sucEmpresa);

	public void actualizarSucEmpresa(SucEmpresa sucEmpresa);
	
	public List listarTodos(Filtro filtro);
	
	public SucEmpresa buscarSucEmpresa(Filtro filtro);

}
