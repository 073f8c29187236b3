/*
 * Declares the standard persistence operations for Empresa records, plus a second lookup variant
 * that also takes an Empresa id.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Empresa;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>Empresa</code>.
 * 
 * 
 */
public interface EmpresaDao {

	public void grabarEmpresa(Empresa empresa);

	public Empresa buscarEmpresa(Long id);
	
	/**
	 * A separate entry point from buscarEmpresa, with the same Long argument and return type.
	 */
	public Empresa buscarEmpresaFlex(Long idEmpresa);

	public void borrarEmpresa(Long id);

	public void borrarEmpresa(Empresa empresa);

	public void actualizarEmpresa(Empresa empresa);

	public List listarTodos(Filtro filtro);

}
