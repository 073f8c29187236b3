/*
 * Read-only lookup of TipoOrigen rows selected by a Filtro; it declares no write operations.
 */
package com.midero.tarjetafiel.planificadoremail.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.negocio.TipoOrigen;

import java.util.List;

public interface TipoOrigenEmailDao {

	public List<TipoOrigen> find(Filtro filtro);
}
