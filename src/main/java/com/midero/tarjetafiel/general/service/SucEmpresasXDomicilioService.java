/*
 * Contract for SucEmpresasXDomicilio records: save, read by id, update, delete by id or by object,
 * a filtered List query and a single-result lookup by filter.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.SucEmpresaException;
import com.midero.tarjetafiel.general.exception.SucEmpresasXDomicilioException;
import com.midero.tarjetafiel.general.negocio.SucEmpresasXDomicilio;

import java.util.List;

public interface SucEmpresasXDomicilioService {

    /**
     * Unlike the other methods here, saving declares SucEmpresaException rather than
     * SucEmpresasXDomicilioException, so callers must catch that type for this call.
     */
    void grabarSucEmpresaXDomicilio(SucEmpresasXDomicilio sucEmpresasXDomicilio) throws SucEmpresaException;

    SucEmpresasXDomicilio leerSucEmpresasXDomicilio(Long id) throws SucEmpresasXDomicilioException;

    void borrarSucEmpresasXDomicilio(Long id) throws SucEmpresasXDomicilioException;

    void borrarSucEmpresasXDomicilio(SucEmpresasXDomicilio sucEmpresasXDomicilio) throws SucEmpresasXDomicilioException;

    void actualizarSucEmpresasXDomicilio(SucEmpresasXDomicilio dto) throws SucEmpresasXDomicilioException;

    List getSucEmpresasXDomicilio(Filtro filtro) throws SucEmpresasXDomicilioException;

    /**
     * Returns one SucEmpresasXDomicilio for a Filtro, where getSucEmpresasXDomicilio returns a
     * List for the same kind of input.
     */
    SucEmpresasXDomicilio buscarSucEmpresasXDomicilio(Filtro filtro) throws SucEmpresasXDomicilioException;

}
