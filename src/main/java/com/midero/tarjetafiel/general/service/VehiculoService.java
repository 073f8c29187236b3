/*
 * Contract for Vehiculo records: save, read by id, update, delete by id or by object, and a query
 * narrowed by a Filtro that returns a raw List. Each method throws the checked VehiculoException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.VehiculoException;
import com.midero.tarjetafiel.general.negocio.Vehiculo;

import java.util.List;

public interface VehiculoService {

    void grabarVehiculo(Vehiculo vehiculo) throws VehiculoException;

    Vehiculo leerVehiculo(Long id) throws VehiculoException;

    void borrarVehiculo(Long id) throws VehiculoException;

    void borrarVehiculo(Vehiculo vehiculo) throws VehiculoException;

    void actualizarVehiculo(Vehiculo vehiculo) throws VehiculoException;

    List getVehiculo(Filtro filtro) throws VehiculoException;

}
