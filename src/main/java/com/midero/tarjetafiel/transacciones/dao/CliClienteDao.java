package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente;

import java.util.List;

/**
 * Basic create, read, update and delete contract for CliCliente, plus an existence check and a
 * last-id query.
 */
public interface CliClienteDao {

    public void grabarCliCliente(CliCliente p);

    /**
     * Keyed by the String cuil, not by the Long id that the other lookups use.
     */
    public boolean noExisteCliCliente(String cuil);

    public CliCliente buscarCliCliente(Long id);

    public void borrarCliCliente(Long id);

    public void borrarCliCliente(CliCliente p);

    public void actualizarCliCliente(CliCliente p);

    public List listarTodos(Filtro filtro);

    Long getLastId();
}
