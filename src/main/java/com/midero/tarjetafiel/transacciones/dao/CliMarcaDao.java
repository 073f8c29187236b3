/*
 * Declares save, find by Long id, delete by id or entity, update, and Filtro listing for CliMarca
 * records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliMarca;

import java.util.List;

public interface CliMarcaDao {

    public void grabarCliMarca(CliMarca p);

    public CliMarca buscarCliMarca(Long id);

    public void borrarCliMarca(Long id);

    public void borrarCliMarca(CliMarca p);

    public void actualizarCliMarca(CliMarca p);

    public List listarTodos(Filtro filtro);

}
