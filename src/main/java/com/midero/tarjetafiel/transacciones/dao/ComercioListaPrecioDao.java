/*
 * Declares persistence for ComercioListaPrecio records: save, find by Long id, delete by id or by
 * entity, update, and a raw List chosen by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ComercioListaPrecio;

import java.util.List;

public interface ComercioListaPrecioDao {

    public void grabarComercioListaPrecio(ComercioListaPrecio p);

    public ComercioListaPrecio buscarComercioListaPrecio(Long id);

    public void borrarComercioListaPrecio(Long id);

    public void borrarComercioListaPrecio(ComercioListaPrecio p);

    public void actualizarComercioListaPrecio(ComercioListaPrecio p);

    public List listarTodos(Filtro filtro);

}
