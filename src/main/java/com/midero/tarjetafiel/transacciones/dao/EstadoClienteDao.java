/*
 * Declares create, read, update and delete operations and Filtro listing for EstadoCliente
 * records. Two further queries return a client's states by Long id.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;

import java.util.List;

public interface EstadoClienteDao {
    
    public void grabarEstadoCliente(EstadoCliente estadoCliente);
    
    public EstadoCliente buscarEstadoCliente(Long id);
    
    public void borrarEstadoCliente(Long id);
    
    public void borrarEstadoCliente(EstadoCliente estadoCliente);
    
    public void actualizarEstadoCliente(EstadoCliente estadoCliente);
    
    public List listarTodos(Filtro filtro);
    
    /**
     * Both getAll queries take the same Long id and return raw Lists. The implementation decides
     * which rows each one includes.
     */
    public List getAllByIdCliente(Long id);
    
    public List getAllEstadosByCliente(Long id);
    
}
