/*
 * Declares save, lookup by Long id, delete by id or by entity, update and Filtro-based listing for
 * Empleado records.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.Empleado;

import java.util.List;

public interface EmpleadoDao {

    void grabarEmpleado(Empleado empleado);

    Empleado buscarEmpleado(Long id);

    void borrarEmpleado(Long id);

    void borrarEmpleado(Empleado empleado);

    void actualizarEmpleado(Empleado empleado);

    List listarTodos(Filtro filtro);
}
