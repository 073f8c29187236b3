/*
 * Declares persistence for CliSituacionLog records: save, fetch by Long id, delete by id or by
 * entity, update, and a raw List selected by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliSituacionLog;

import java.util.List;

public interface CliSituacionLogDao {

    public void grabarCliSituacionLog(CliSituacionLog p);

    public CliSituacionLog buscarCliSituacionLog(Long id);

    public void borrarCliSituacionLog(Long id);

    public void borrarCliSituacionLog(CliSituacionLog p);

    public void actualizarCliSituacionLog(CliSituacionLog p);

    public List listarTodos(Filtro filtro);

}
