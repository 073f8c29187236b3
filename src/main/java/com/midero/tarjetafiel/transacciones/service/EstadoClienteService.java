/*
 * Declares save, read, delete, update and filtered listing for EstadoCliente, plus two lookups
 * keyed by a client id, each throwing EstadoClienteException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.EstadoClienteException;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;

import java.util.List;

public interface EstadoClienteService {

    public void grabarEstadoCliente(EstadoCliente estadoCliente) throws EstadoClienteException;

    public EstadoCliente leerEstadoCliente(Long id) throws EstadoClienteException;

    public void borrarEstadoCliente(Long id) throws EstadoClienteException;

    public void borrarEstadoCliente(EstadoCliente estadoCliente) throws EstadoClienteException;

    public void actualizarEstadoCliente(EstadoCliente estadoCliente) throws EstadoClienteException;

    public List getEstadoCliente(Filtro filtro) throws EstadoClienteException;

    /**
     * Both this method and getAllEstadosByCliente take a Long client id and return a raw List; the
     * signatures alone do not show how their results differ.
     */
    public List getAllByIdCliente(Long id) throws EstadoClienteException;
    
    public List getAllEstadosByCliente(Long id) throws EstadoClienteException;
}
