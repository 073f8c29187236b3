/*
 * Contract for Provincia records that adds, beyond the usual save, read, update and delete, a
 * filtered list, a count and a parameterless listing. All of them throw ProvinciaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ProvinciaException;
import com.midero.tarjetafiel.general.negocio.Provincia;

import java.util.List;

public interface ProvinciaService {

    void grabarProvincia(Provincia provincia) throws ProvinciaException;

    Provincia leerProvincia(Long id) throws ProvinciaException;

    void borrarProvincia(Long id) throws ProvinciaException;

    void borrarProvincia(Provincia provincia) throws ProvinciaException;

    void actualizarProvincia(Provincia provincia) throws ProvinciaException;

    List getProvincia(Filtro filtro) throws ProvinciaException;

    List listarProvinciasArgentinas() throws ProvinciaException;

    /**
     * Takes the same Filtro type as getProvincia, so one filter object can be passed to both the
     * listing and the count.
     */
    int countProvincia(Filtro filtro) throws ProvinciaException;

}
