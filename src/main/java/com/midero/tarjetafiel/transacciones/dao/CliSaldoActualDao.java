/*
 * Declares persistence for CliSaldoActual records: save, fetch by Long id, delete by id or by
 * entity, update, and a raw List selected by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliSaldoActual;

import java.util.List;

public interface CliSaldoActualDao {

    public void grabarCliSaldoActual(CliSaldoActual p);

    public CliSaldoActual buscarCliSaldoActual(Long id);

    public void borrarCliSaldoActual(Long id);

    public void borrarCliSaldoActual(CliSaldoActual p);

    public void actualizarCliSaldoActual(CliSaldoActual p);

    public List listarTodos(Filtro filtro);

}
