/*
 * Declares persistence for CliGarante records: save, find by Long id, delete by id or entity,
 * update, and Filtro listing.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliGarante;

import java.util.List;

public interface CliGaranteDao {

    public void grabarCliGarante(CliGarante p);

    public CliGarante buscarCliGarante(Long id);

    public void borrarCliGarante(Long id);

    public void borrarCliGarante(CliGarante p);

    public void actualizarCliGarante(CliGarante p);

    public List listarTodos(Filtro filtro);

}
