/*
 * Declares CRUD and Filtro listing for CliIndividuo records, deletable by Long id or by entity,
 * plus getLastId, which returns a boxed Long.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliIndividuo;

import java.util.List;

public interface CliIndividuoDao {

    public void grabarCliIndividuo(CliIndividuo p);

    public CliIndividuo buscarCliIndividuo(Long id);

    public void borrarCliIndividuo(Long id);

    public void borrarCliIndividuo(CliIndividuo p);

    public void actualizarCliIndividuo(CliIndividuo p);

    public List listarTodos(Filtro filtro);

    public Long getLastId();
}
