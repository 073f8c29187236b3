/*
 * Declares CRUD for CliAdicional records, where removal works either by Long id or by entity and
 * listing is driven by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliAdicional;

import java.util.List;

public interface CliAdicionalDao {

    public void grabarCliAdicional(CliAdicional p);

    public CliAdicional buscarCliAdicional(Long id);

    public void borrarCliAdicional(Long id);

    public void borrarCliAdicional(CliAdicional p);

    public void actualizarCliAdicional(CliAdicional p);

    public List listarTodos(Filtro filtro);

}
