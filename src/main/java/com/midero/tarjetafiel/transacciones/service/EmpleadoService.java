/*
 * Declares save, read by Long id, delete by id or entity, update and list by Filtro for Empleado,
 * all throwing EmpleadoException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.EmpleadoException;
import com.midero.tarjetafiel.transacciones.negocio.Empleado;

import java.util.List;

public interface EmpleadoService {

    public void grabarEmpleado(Empleado empleado) throws EmpleadoException;

    public Empleado leerEmpleado(Long id) throws EmpleadoException;

    public void borrarEmpleado(Long id) throws EmpleadoException;

    public void borrarEmpleado(Empleado empleado) throws EmpleadoException;

    public void actualizarEmpleado(Empleado empleado) throws EmpleadoException;

    /**
     * The result is a raw List whose elements callers must cast.
     */
    public List getEmpleado(Filtro filtro) throws EmpleadoException;

}
