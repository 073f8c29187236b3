/*
 * Contract for TipoDocumento records offering save, read by id, update, and delete by id or by
 * object, each throwing TipoDocumentoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TipoDocumentoException;
import com.midero.tarjetafiel.general.negocio.TipoDocumento;

import java.util.List;

public interface TipoDocumentoService {

    void grabarTipoDocumento(TipoDocumento tipoDocumento) throws TipoDocumentoException;

    TipoDocumento leerTipoDocumento(Long id) throws TipoDocumentoException;

    void borrarTipoDocumento(Long id) throws TipoDocumentoException;

    void borrarTipoDocumento(TipoDocumento tipoDocumento) throws TipoDocumentoException;

    void actualizarTipoDocumento(TipoDocumento tipoDocumento) throws TipoDocumentoException;

    /**
     * Selects records by a Filtro and returns them in a raw List whose elements callers must cast
     * to TipoDocumento.
     */
    List getTipoDocumento(Filtro filtro) throws TipoDocumentoException;

}
