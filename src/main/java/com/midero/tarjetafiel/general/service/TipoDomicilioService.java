/*
 * Contract for TipoDomicilio records: save, read by id, update, and delete by id or by object,
 * each reporting failure as TipoDomicilioException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TipoDomicilioException;
import com.midero.tarjetafiel.general.negocio.TipoDomicilio;

import java.util.List;

public interface TipoDomicilioService {

    void grabarTipoDomicilio(TipoDomicilio tipoDomicilio) throws TipoDomicilioException;

    TipoDomicilio leerTipoDomicilio(Long id) throws TipoDomicilioException;

    void borrarTipoDomicilio(Long id) throws TipoDomicilioException;

    void borrarTipoDomicilio(TipoDomicilio tipoDomicilio) throws TipoDomicilioException;

    void actualizarTipoDomicilio(TipoDomicilio tipoDomicilio) throws TipoDomicilioException;

    /**
     * The only listing method requires a Filtro; there is no unfiltered overload, and the result
     * is a raw List.
     */
    List getTipoDomicilio(Filtro filtro) throws TipoDomicilioException;

}
