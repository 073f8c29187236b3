/*
 * Declares CRUD for CodComercio records, plus Flex variants that list by Filtro, page through a
 * Paginador, or fetch a single record by Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;

import java.util.List;

public interface CodComercioDao {

    public void grabarCodComercio(CodComercio p);

    public CodComercio buscarCodComercio(Long id);

    public void borrarCodComercio(Long id);

    public void borrarCodComercio(CodComercio p);

    public void actualizarCodComercio(CodComercio p);

    public List listarTodos(Filtro filtro);

    List listarTodosFlex(Filtro filtro);

    /**
     * Overloads listarTodosFlex but returns the Paginador it receives rather than a List.
     */
    Paginador listarTodosFlex(Filtro filtro, Paginador paginador);

    CodComercio getCodComercioFlex(Filtro filtro);
}
