/*
 * Declares save, lookup by Long id, delete by id or entity, update, and Filtro listing for
 * CliCredPend records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliCredPend;

import java.util.List;

public interface CliCredPendDao {

    public void grabarCliCredPend(CliCredPend p);

    public CliCredPend buscarCliCredPend(Long id);

    public void borrarCliCredPend(Long id);

    public void borrarCliCredPend(CliCredPend p);

    public void actualizarCliCredPend(CliCredPend p);

    public List listarTodos(Filtro filtro);

}
