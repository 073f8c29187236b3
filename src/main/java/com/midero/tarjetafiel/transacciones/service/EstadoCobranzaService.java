/*
 * Declares save, read, delete, update and a Filtro-based query for EstadoCobranza, each able to
 * throw the checked EstadoCobranzaException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.EstadoCobranzaException;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;

import java.util.List;

public interface EstadoCobranzaService {

    public void grabarEstadoCobranza(EstadoCobranza estadoCobranza) throws EstadoCobranzaException;

    public EstadoCobranza leerEstadoCobranza(Long id) throws EstadoCobranzaException;

    public void borrarEstadoCobranza(Long id) throws EstadoCobranzaException;

    /**
     * This is the entity-based overload of the delete above, which takes only the Long id.
     */
    public void borrarEstadoCobranza(EstadoCobranza estadoCobranza) throws EstadoCobranzaException;

    public void actualizarEstadoCobranza(EstadoCobranza estadoCobranza) throws EstadoCobranzaException;

    /**
     * Returns an untyped List; the element type is not declared, so callers cast.
     */
    public List getEstadoCobranza(Filtro filtro) throws EstadoCobranzaException;

}
