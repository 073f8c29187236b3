/*
 * Declares persistence for ClienteConcepto records: save, fetch by Long id, delete by id or by
 * entity, update, and a raw List selected by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ClienteConcepto;

import java.util.List;

public interface ClienteConceptoDao {

    public void grabarClienteConcepto(ClienteConcepto p);

    public ClienteConcepto buscarClienteConcepto(Long id);

    public void borrarClienteConcepto(Long id);

    public void borrarClienteConcepto(ClienteConcepto p);

    public void actualizarClienteConcepto(ClienteConcepto p);

    public List listarTodos(Filtro filtro);

}
