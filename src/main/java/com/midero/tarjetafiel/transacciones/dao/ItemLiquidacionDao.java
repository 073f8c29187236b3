/*
 * Declares two listings of liquidation items, each keyed by a boxed Integer client id.
 */
package com.midero.tarjetafiel.transacciones.dao;

import java.util.List;

public interface ItemLiquidacionDao {
    
    public List listarTodos(Integer idCliente);
    
    public List listarTodosLiquidacionEspecial(Integer idCliente);
    
}
