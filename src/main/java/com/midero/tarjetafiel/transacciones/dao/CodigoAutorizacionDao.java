/*
 * Declares persistence for CodigoAutorizacion records: save, find by Long id, delete by id or by
 * entity, update, and a Filtro-driven raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CodigoAutorizacion;

import java.util.List;

public interface   CodigoAutorizacionDao {

    public void grabarCodigoAutorizacion(CodigoAutorizacion p);

    public CodigoAutorizacion buscarCodigoAutorizacion(Long id);

    public void borrarCodigoAutorizacion(Long id);

    public void borrarCodigoAutorizacion(CodigoAutorizacion p);

    public void actualizarCodigoAutorizacion(CodigoAutorizacion p);

    public List listarTodos(Filtro filtro);

}
