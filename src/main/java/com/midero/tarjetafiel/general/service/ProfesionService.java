/*
 * Defines the operations callers use to manage Profesion records without depending on a concrete
 * class: save, read by id, update, delete by id or by instance, and a filtered query. Each of them
 * reports failure as ProfesionException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ProfesionException;
import com.midero.tarjetafiel.general.negocio.Profesion;

import java.util.List;

public interface ProfesionService {

    void grabarProfesion(Profesion profesion) throws ProfesionException;

    Profesion leerProfesion(Long id) throws ProfesionException;

    void borrarProfesion(Long id) throws ProfesionException;

    void borrarProfesion(Profesion profesion) throws ProfesionException;

    void actualizarProfesion(Profesion profesion) throws ProfesionException;

    /**
     * Returns a raw List, so elements arrive as Object and must be cast before use.
     */
    List getProfesion(Filtro filtro) throws ProfesionException;

}
