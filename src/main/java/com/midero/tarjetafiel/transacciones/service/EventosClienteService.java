/*
 * Declares operations for EventosCliente records: saving, reading, deleting, updating, and listing
 * by Filtro or by a Long id. Unlike most sibling services, save and entity-based delete return an
 * EventosCliente, and two save variants take the operator's code separately.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.EventosClienteException;
import com.midero.tarjetafiel.transacciones.negocio.EventosCliente;

import java.util.List;

public interface EventosClienteService {
    public EventosCliente grabarEventoCliente(EventosCliente eventoCliente) throws EventosClienteException;

    /**
     * Takes the operator's code as a separate Long alongside the event.
     */
    public EventosCliente grabarNuevoEventoCliente(EventosCliente eventoCliente, Long operador)
            throws EventosClienteException;

    public EventosCliente leerEventoCliente(Long id) throws EventosClienteException;

    /**
     * Deleting by id returns nothing, while the entity overload below returns an EventosCliente.
     */
    public void borrarEventoCliente(Long id) throws EventosClienteException;

    public EventosCliente borrarEventoCliente(EventosCliente eventoCliente) throws EventosClienteException;

    public void actualizarEventoCliente(EventosCliente eventoCliente) throws EventosClienteException;

    public List getEventosClientes(Filtro filtro) throws EventosClienteException;

    /**
     * Takes a Long id and returns a raw List whose elements callers must cast.
     */
    public List getTodosEventosClientesFlex(Long id) throws EventosClienteException;

    /**
     * Takes the operator's code separately from the event.
     */
    public EventosCliente grabarBloqueoEventoCliente(EventosCliente eventosCliente, Long operador)
            throws EventosClienteException;
}
