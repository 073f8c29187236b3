/*
 * Declares CRUD for CliCliente2 records, where removal works either by Long id or by entity and
 * listing is driven by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente2;

import java.util.List;

public interface CliCliente2Dao {

    public void grabarCliCliente2(CliCliente2 p);

    public CliCliente2 buscarCliCliente2(Long id);

    public void borrarCliCliente2(Long id);

    public void borrarCliCliente2(CliCliente2 p);

    public void actualizarCliCliente2(CliCliente2 p);

    public List listarTodos(Filtro filtro);

}
