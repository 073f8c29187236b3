/*
 * Contract for SucTelefono records: save, read by id, update, delete by id or by object, and a
 * Filtro-driven query that returns a raw List. Every method throws SucTelefonoException, so
 * callers must handle it.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.SucTelefonoException;
import com.midero.tarjetafiel.general.negocio.SucTelefono;

import java.util.List;

public interface SucTelefonoService {

    void grabarSucTelefono(SucTelefono sucTelefono) throws SucTelefonoException;

    SucTelefono leerSucTelefono(Long id) throws SucTelefonoException;

    void borrarSucTelefono(Long id) throws SucTelefonoException;

    void borrarSucTelefono(SucTelefono sucTelefono) throws SucTelefonoException;

    void actualizarSucTelefono(SucTelefono sucTelefono) throws SucTelefonoException;

    List getSucTelefono(Filtro filtro) throws SucTelefonoException;

}
