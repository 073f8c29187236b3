package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.EventosComercio;

import java.util.Date;
import java.util.List;

public interface EventosComercioDao {

    void grabarEventoComercio(EventosComercio eventosComercio);

    EventosComercio buscarEventoComercio(Long id);

    void borrarEventoComercio(Long id);

    void borrarEventoComercio(EventosComercio eventosComercio);

    void actualizarEventoComercio(EventosComercio eventosComercio);

    List listarTodos(Filtro filtro);

    /**
     * Takes a date range and one Long id, the merchant's, where
     * EventosClienteDao.listarTodosFlex takes a client's.
     */
    List listarTodosFlex(Date fechaDesde, Date fechaHasta, Long idComercio);
}
