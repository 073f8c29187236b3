/*
 * Contract for TipoComprobante records with save, read by id, update, and delete by id or by
 * object, each throwing TipoComprobanteException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TipoComprobanteException;
import com.midero.tarjetafiel.general.negocio.TipoComprobante;

import java.util.List;

public interface TipoComprobanteService {

    void grabarTipoComprobante(TipoComprobante tipoComprobante) throws TipoComprobanteException;

    TipoComprobante leerTipoComprobante(Long id) throws TipoComprobanteException;

    void borrarTipoComprobante(Long id) throws TipoComprobanteException;

    void borrarTipoComprobante(TipoComprobante tipoComprobante) throws TipoComprobanteException;

    void actualizarTipoComprobante(TipoComprobante tipoComprobante) throws TipoComprobanteException;

    /**
     * Returns a raw List for a Filtro, so elements arrive as Object and need a cast to
     * TipoComprobante before use.
     */
    List getTipoComprobantes(Filtro filtro) throws TipoComprobanteException;
}
