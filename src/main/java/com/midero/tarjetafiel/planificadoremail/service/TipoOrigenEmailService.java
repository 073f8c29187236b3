/*
 * Service contract for filtered TipoOrigen lookup; it mirrors TipoOrigenEmailDao.find and adds the
 * checked TipoOrigenEmailException.
 */
package com.midero.tarjetafiel.planificadoremail.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.planificadoremail.exception.TipoOrigenEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.TipoOrigen;

import java.util.List;

public interface TipoOrigenEmailService {

	public List<TipoOrigen> find(Filtro filtro) throws TipoOrigenEmailException;
}
