/*
 * Contract for TipoVivienda records: save, read, update, and delete by id or by object, all
 * throwing TipoViviendaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.general.exception.TipoViviendaException;
import com.midero.tarjetafiel.general.negocio.TipoVivienda;

import java.util.List;

public interface TipoViviendaService {

    void grabarTipoVivienda(TipoVivienda tipoVivienda) throws TipoViviendaException;

    TipoVivienda leerTipoVivienda(Long id) throws TipoViviendaException;

    void borrarTipoVivienda(Long id) throws TipoViviendaException;

    void borrarTipoVivienda(TipoVivienda tipoVivienda) throws TipoViviendaException;

    void actualizarTipoVivienda(TipoVivienda tipoVivienda) throws TipoViviendaException;

    /**
     * Lists without any filter and returns a raw List whose elements callers must cast to
     * TipoVivienda.
     */
    List getTipoViviendas() throws TipoViviendaException;

}
