/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * EstadoCobranza records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;

import java.util.List;

public interface EstadoCobranzaDao {
    public void grabarEstadoCobranza(EstadoCobranza estadoCobranza);

    public EstadoCobranza buscarEstadoCobranza(Long id);

    public void borrarEstadoCobranza(Long id);

    public void borrarEstadoCobranza(EstadoCobranza estadoCobranza);

    public void actualizarEstadoCobranza(EstadoCobranza estadoCobranza);

    /**
     * The List is raw, so the element type is unchecked.
     */
    public List listarTodos(Filtro filtro);

}
