/*
 * Declares persistence for CierreCuentaCliente records: save, fetch by Long id, remove by id or by
 * the entity itself, update, and a Filtro-based listing as a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CierreCuentaCliente;

import java.util.List;

public interface CierreCuentaClienteDao {

    public void grabarCierreCuentaCliente(CierreCuentaCliente p);

    public CierreCuentaCliente buscarCierreCuentaCliente(Long id);

    public void borrarCierreCuentaCliente(Long id);

    public void borrarCierreCuentaCliente(CierreCuentaCliente p);

    public void actualizarCierreCuentaCliente(CierreCuentaCliente p);

    public List listarTodos(Filtro filtro);

}
