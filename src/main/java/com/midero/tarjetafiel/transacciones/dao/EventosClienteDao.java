/*
 * Declares create, read, update and delete operations for EventosCliente records. Records can be
 * listed by Filtro, by a date range plus a client id, or by the client id alone.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.EventosCliente;

import java.util.Date;
import java.util.List;

public interface EventosClienteDao {

    void grabarEventoCliente(EventosCliente eventosCliente);

    EventosCliente buscarEventoCliente(Long id);

    void borrarEventoCliente(Long id);

    void borrarEventoCliente(EventosCliente eventosCliente);

    void actualizarEventoCliente(EventosCliente eventosCliente);

    List listarTodos(Filtro filtro);

    /**
     * The signature does not say whether the range includes its end dates; the implementation
     * decides that.
     */
    List listarTodosFlex(Date fechaDesde, Date fechaHasta, Long idCliente);

    List listarTodosEventosFlex(Long idCliente);
}
