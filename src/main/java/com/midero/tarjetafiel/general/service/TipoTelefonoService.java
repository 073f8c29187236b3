/*
 * Contract for TipoTelefono records with save, read, update, and delete by id or by object. Unlike
 * most sibling services it imports no Filtro, and its only listing method takes no arguments and
 * returns a raw List.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.general.exception.TipoTelefonoException;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;

import java.util.List;

public interface TipoTelefonoService {

    void grabarTipoTelefono(TipoTelefono tipoTelefono) throws TipoTelefonoException;

    TipoTelefono leerTipoTelefono(Long id) throws TipoTelefonoException;

    void borrarTipoTelefono(Long id) throws TipoTelefonoException;

    void borrarTipoTelefono(TipoTelefono tipoTelefono) throws TipoTelefonoException;

    void actualizarTipoTelefono(TipoTelefono tipoTelefono) throws TipoTelefonoException;

    List lsitarTodos() throws TipoTelefonoException;

}
