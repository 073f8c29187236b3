/*
 * Declares persistence for EsquemaRegla records, offering both an unfiltered listing and a
 * Filtro-narrowed one alongside save, fetch, update and delete.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.EsquemaRegla;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>EsquemaRegla</code>.
 * 
 * 
 */
public interface EsquemaReglaDao {

	public void grabarEsquemaRegla(EsquemaRegla esquemaRegla);

	public EsquemaRegla buscarEsquemaRegla(Long id);

	public void borrarEsquemaRegla(Long id);

	public void borrarEsquemaRegla(EsquemaRegla esquemaRegla);

	public List listarTodos();

	public void actualizarEsquemaRegla(EsquemaRegla esquemaRegla);

	public List listarTodos(Filtro filtro);

}
