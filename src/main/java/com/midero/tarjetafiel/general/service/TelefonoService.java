/*
 * Declares save, read, update and two delete forms for Telefono, plus a Filtro-based query. Its
 * raw List leaves the cast of each element to the caller, and every operation throws
 * TelefonoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.TelefonoException;
import com.midero.tarjetafiel.general.negocio.Telefono;

import java.util.List;

public interface TelefonoService {

    void grabarTelefono(Telefono telefono) throws TelefonoException;

    Telefono leerTelefono(Long id) throws TelefonoException;

    void borrarTelefono(Long id) throws TelefonoException;

    void borrarTelefono(Telefono telefono) throws TelefonoException;

    void actualizarTelefono(Telefono telefono) throws TelefonoException;

    List getTelefono(Filtro filtro) throws TelefonoException;

}
