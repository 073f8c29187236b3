/*
 * Contract for SucEmpresa records with save, read, update, delete and filtered listing, all
 * throwing SucEmpresaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.SucEmpresaException;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;

import java.util.List;

public interface SucEmpresaService {

    void grabarSucEmpresa(SucEmpresa dto) throws SucEmpresaException;

    SucEmpresa leerSucEmpresa(Long id) throws SucEmpresaException;

    void borrarSucEmpresa(Long id) throws SucEmpresaException;

    void borrarSucEmpresa(SucEmpresa dto) throws SucEmpresaException;

    void actualizarSucEmpresa(SucEmpresa dto) throws SucEmpresaException;

    List getSucEmpresa(Filtro filtro) throws SucEmpresaException;

    /**
     * Returns a single SucEmpresa rather than a List for the same Filtro type as getSucEmpresa;
     * the signature does not say what happens when several records match or none do.
     */
    SucEmpresa buscarSucEmpresa(Filtro filtro) throws SucEmpresaException;

}
