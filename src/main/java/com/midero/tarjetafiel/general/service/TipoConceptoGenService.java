/*
 * Contract for TipoConceptoGen records: save, read by id, update, and delete by id or by object,
 * all reporting failure as TipoConceptoGenException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TipoConceptoGenException;
import com.midero.tarjetafiel.general.negocio.TipoConceptoGen;

import java.util.List;

public interface TipoConceptoGenService {

    void grabarTipoConceptoGen(TipoConceptoGen tipoConceptoGen) throws TipoConceptoGenException;

    TipoConceptoGen leerTipoConceptoGen(Long id) throws TipoConceptoGenException;

    void borrarTipoConceptoGen(Long id) throws TipoConceptoGenException;

    void borrarTipoConceptoGen(TipoConceptoGen tipoConceptoGen) throws TipoConceptoGenException;

    void actualizarTipoConceptoGen(TipoConceptoGen tipoConceptoGen) throws TipoConceptoGenException;

    /**
     * The only query here takes a Filtro and returns a raw List, so the element type is not
     * checked at compile time.
     */
    List getTipoConceptoGen(Filtro filtro) throws TipoConceptoGenException;

}
