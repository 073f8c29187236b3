/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * CtaCteClienteAux records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;

import java.util.List;

public interface CtaCteClienteAuxDao {

    void grabarCtaCteClienteAux(CtaCteClienteAux ctaCteClienteAux);

    CtaCteClienteAux buscarCtaCteClienteAux(Long id);

    void borrarCtaCteClienteAux(Long id);

    void borrarCtaCteClienteAux(CtaCteClienteAux ctaCteClienteAux);

    void actualizarCtaCteClienteAux(CtaCteClienteAux ctaCteClienteAux);

    /**
     * The List is raw, so callers cast its elements to the type the implementation puts in it.
     */
    List listarTodos(Filtro filtro);
}
