/*
 * Declares persistence for ComercioFormaPago records: save, find by Long id, delete by id or by
 * entity, update, and a raw List chosen by a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.ComercioFormaPago;

import java.util.List;

public interface ComercioFormaPagoDao {

    public void grabarComercioFormaPago(ComercioFormaPago p);

    public ComercioFormaPago buscarComercioFormaPago(Long id);

    public void borrarComercioFormaPago(Long id);

    public void borrarComercioFormaPago(ComercioFormaPago p);

    public void actualizarComercioFormaPago(ComercioFormaPago p);

    public List listarTodos(Filtro filtro);

}
