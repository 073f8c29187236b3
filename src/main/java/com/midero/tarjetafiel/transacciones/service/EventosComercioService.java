/*
 * Declares save, read, delete, update and filtered listing for EventosComercio, each throwing the
 * checked EventosComercioException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.EventosComercioException;
import com.midero.tarjetafiel.transacciones.negocio.EventosComercio;

import java.util.List;

public interface EventosComercioService {
    /**
     * Returns an EventosComercio rather than void, so callers can use the value the service hands
     * back.
     */
    public EventosComercio grabarEventoComercio(EventosComercio eventoComercio) throws EventosComercioException;

    public EventosComercio leerEventoComercio(Long id) throws EventosComercioException;

    public void borrarEventoComercio(Long id) throws EventosComercioException;

    /**
     * The entity overload of delete also returns an EventosComercio, whereas the id version
     * returns void.
     */
    public EventosComercio borrarEventoComercio(EventosComercio eventoComercio) throws EventosComercioException;

    public void actualizarEventoComercio(EventosComercio eventoComercio) throws EventosComercioException;

    public List getEventosComercios(Filtro filtro) throws EventosComercioException;
}
