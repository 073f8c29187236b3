/*
 * Declares save, read by Long id, delete by id or entity, update and Filtro-based listing for
 * Garante records, all throwing the checked GaranteException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.GaranteException;
import com.midero.tarjetafiel.transacciones.negocio.Garante;

import java.util.List;

public interface GaranteService {

    public void grabarGarante(Garante garante) throws GaranteException;

    public Garante leerGarante(Long id) throws GaranteException;

    public void borrarGarante(Long id) throws GaranteException;

    public void borrarGarante(Garante garante) throws GaranteException;

    public void actualizarGarante(Garante garante) throws GaranteException;

    /**
     * The result is an untyped List.
     */
    public List getGarante(Filtro filtro) throws GaranteException;

}
