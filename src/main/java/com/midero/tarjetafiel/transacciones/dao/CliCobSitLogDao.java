/*
 * Declares save, lookup by Long id, delete by id or entity, update, and Filtro listing for
 * CliCobSitLog records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliCobSitLog;

import java.util.List;

public interface CliCobSitLogDao {

    public void grabarCliCobSitLog(CliCobSitLog p);

    public CliCobSitLog buscarCliCobSitLog(Long id);

    public void borrarCliCobSitLog(Long id);

    public void borrarCliCobSitLog(CliCobSitLog p);

    public void actualizarCliCobSitLog(CliCobSitLog p);

    public List listarTodos(Filtro filtro);

}
