/*
 * Contract for TipoZona records with save, read by id, update, delete by id or by object, and a
 * Filtro-based query that returns a raw List. Each of them throws TipoZonaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TipoZonaException;
import com.midero.tarjetafiel.general.negocio.TipoZona;

import java.util.List;

public interface TipoZonaService {

    void grabarTiposZonas(TipoZona tipoZona) throws TipoZonaException;

    TipoZona leerTipoZona(Long id) throws TipoZonaException;

    void borrarTipoZona(Long id) throws TipoZonaException;

    void borrarTipoZona(TipoZona tipoZona) throws TipoZonaException;

    void actualizarTipoZona(TipoZona tipoZona) throws TipoZonaException;

    List getTipoZona(Filtro filtro) throws TipoZonaException;

}
