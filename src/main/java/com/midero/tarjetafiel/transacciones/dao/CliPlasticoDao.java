/*
 * Declares CRUD and Filtro listing for CliPlastico records, plus an existence check and a renewal
 * query.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CliPlastico;

import java.util.List;

public interface CliPlasticoDao {

    public void grabarCliPlastico(CliPlastico p);

    /**
     * Takes the whole CliPlastico rather than an id, unlike the lookup and delete-by-id methods
     * beside it.
     */
    public boolean noExistPlastico(CliPlastico p);

    public CliPlastico buscarCliPlastico(Long id);

    public void borrarCliPlastico(Long id);

    public void borrarCliPlastico(CliPlastico p);

    public void actualizarCliPlastico(CliPlastico p);

    public List listarTodos(Filtro filtro);

    /**
     * Takes no arguments, so the caller cannot narrow which plasticos come back.
     */
    public List obtenerPlasticosARenovar();
}
