/*
 * Declares create, read, update and two delete variants for Rubro, plus a query driven by a
 * Filtro. Results come back as an untyped List and failures as RubroException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.RubroException;
import com.midero.tarjetafiel.general.negocio.Rubro;

import java.util.List;

public interface RubroService {

    void grabarRubro(Rubro rubro) throws RubroException;

    Rubro leerRubro(Long id) throws RubroException;

    void borrarRubro(Long id) throws RubroException;

    void borrarRubro(Rubro rubro) throws RubroException;

    void actualizarRubro(Rubro rubro) throws RubroException;

    List getRubro(Filtro filtro) throws RubroException;

}
