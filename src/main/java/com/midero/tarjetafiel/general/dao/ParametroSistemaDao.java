/*
 * Declares persistence for ParametroSistema records: save, fetch by Long id, update, delete by id
 * or by instance, and list through a Filtro, returning a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;

import java.util.List;

/**
 * Representa un ABM para la entidad <code>ParametroSistema</code>.
 * 
 * 
 */
public interface ParametroSistemaDao {

	public void grabarParametroSistema(ParametroSistema parametroSistema);

	public ParametroSistema buscarParametroSistema(Long id);

	public void borrarParametroSistema(Long id);

	public void borrarParametroSistema(ParametroSistema parametroSistema);

	public void actualizarParametroSistema(ParametroSistema parametroSistema);

	public List listarTodos(Filtro filtro);

}
