/*
 * Declares persistence operations for TamEmpresa records: save, lookup and delete by Long id,
 * delete or update a given instance, and list through a Filtro.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.TamEmpresa;

import java.util.List;

public interface TamEmpresaDao {

	public void grabarTamEmpresa(TamEmpresa tamEmpresa);

	public TamEmpresa buscarTamEmpresa(Long tamEmpresaId);

	public void borrarTamEmpresa(Long tamEmpresaId);

	public void borrarTamEmpresa(TamEmpresa tamEmpresa);

	public void actualizarTamEmpresa(TamEmpresa tamEmpresa);
	
	public List listarTodos(Filtro filtro);

}
