/*
 * Contract for Regla records: save, read by id, update, delete by id or by object, and a filtered
 * query that returns a raw List. Each method throws the checked ReglaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ReglaException;
import com.midero.tarjetafiel.general.negocio.Regla;

import java.util.List;

public interface ReglaService {

    void grabarRegla(Regla regla) throws ReglaException;

    Regla leerRegla(Long id) throws ReglaException;

    void borrarRegla(Long id) throws ReglaException;

    void borrarRegla(Regla regla) throws ReglaException;

    void actualizarRegla(Regla regla) throws ReglaException;

    List getRegla(Filtro filtro) throws ReglaException;

}
