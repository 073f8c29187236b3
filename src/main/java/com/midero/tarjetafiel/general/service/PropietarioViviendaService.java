/*
 * Contract for managing PropietarioVivienda records: save, read by id, update, delete and a
 * filtered query. Every method declares the checked PropViviendaException, so each caller must
 * catch or rethrow it.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.PropViviendaException;
import com.midero.tarjetafiel.general.negocio.PropietarioVivienda;

import java.util.List;

public interface PropietarioViviendaService {

    void grabarPropietarioVivienda(PropietarioVivienda propietarioVivienda) throws PropViviendaException;

    PropietarioVivienda leerPropietarioVivienda(Long id) throws PropViviendaException;

    /**
     * Two delete overloads exist, one keyed by a Long id and one taking the object itself, so a
     * caller holding only the key can delete without reading the record first.
     */
    void borrarPropietarioVivienda(Long id) throws PropViviendaException;

    void borrarPropietarioVivienda(PropietarioVivienda propietarioVivienda) throws PropViviendaException;

    void actualizarPropietarioVivienda(PropietarioVivienda propietarioVivienda) throws PropViviendaException;

    List getPropietarioVivienda(Filtro filtro) throws PropViviendaException;

}
