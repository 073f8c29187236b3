/*
 * Declares persistence for CodComercioActividad records: save, find by Long id, delete by id or by
 * entity, update, and a Filtro-driven raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;

import java.util.List;

public interface CodComercioActividadDao {

    public void grabarCodComercioActividad(CodComercioActividad p);

    public CodComercioActividad buscarCodComercioActividad(Long id);

    public void borrarCodComercioActividad(Long id);

    public void borrarCodComercioActividad(CodComercioActividad p);

    public void actualizarCodComercioActividad(CodComercioActividad p);

    public List listarTodos(Filtro filtro);

}
