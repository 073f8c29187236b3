/*
 * Contract for SucursalFiel records with save, read, update and delete, plus two listing overloads
 * named getSucursales. All of them throw SucursalFielException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.SucursalFielException;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;

import java.util.List;

public interface SucursalFielService {

    void grabarSucursalFiel(SucursalFiel sucursalFiel) throws SucursalFielException;

    SucursalFiel leerSucursalFiel(Long id) throws SucursalFielException;

    void borrarSucursalFiel(Long id) throws SucursalFielException;

    void borrarSucursalFiel(SucursalFiel sucursalFiel) throws SucursalFielException;

    void actualizarSucursalFiel(SucursalFiel sucursalFiel) throws SucursalFielException;

    /**
     * This overload takes no filter, while the one below narrows the result with a Filtro; both
     * return raw Lists.
     */
    List getSucursales() throws SucursalFielException;

    List getSucursales(Filtro filtro) throws SucursalFielException;

}
