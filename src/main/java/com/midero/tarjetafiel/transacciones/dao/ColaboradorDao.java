/*
 * Declares CRUD and Filtro listing for Colaborador records, plus a fixed, argument-free list of
 * colaboradores abogados.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.Colaborador;

import java.util.List;

public interface ColaboradorDao {

    public void grabarColaborador(Colaborador p);

    public Colaborador buscarColaborador(Long id);

    public void borrarColaborador(Long id);

    public void borrarColaborador(Colaborador p);

    public void actualizarColaborador(Colaborador p);

    public List listarTodos(Filtro filtro);

    public List listarColaboradoresAbogados();

}
