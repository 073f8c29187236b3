/*
 * Contract for TipoDigital records with save, read by id, update, delete by id or by object, and a
 * Filtro-driven query that returns a raw List. Every method declares the checked
 * TipoDigitalException, which callers must catch or rethrow.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TipoDigitalException;
import com.midero.tarjetafiel.general.negocio.TipoDigital;

import java.util.List;

public interface TipoDigitalService {

    void grabarTipoDigital(TipoDigital dto) throws TipoDigitalException;

    TipoDigital leerTipoDigital(Long id) throws TipoDigitalException;

    void borrarTipoDigital(Long id) throws TipoDigitalException;

    void borrarTipoDigital(TipoDigital dto) throws TipoDigitalException;

    void actualizarTipoDigital(TipoDigital dto) throws TipoDigitalException;

    List getTipoDigital(Filtro filtro) throws TipoDigitalException;
}
