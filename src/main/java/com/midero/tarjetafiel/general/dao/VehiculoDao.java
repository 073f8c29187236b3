/*
 * Declares persistence operations for Vehiculo records, addressed by Long id or by instance, with
 * listing available only through a Filtro as a raw List.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Vehiculo;

import java.util.List;

public interface VehiculoDao {

	public void grabarVehiculo(Vehiculo vehiculo);

	public Vehiculo buscarVehiculo(Long vehiculoId);

	public void borrarVehiculo(Long vehiculoId);

	public void borrarVehiculo(Vehiculo vehiculo);

	public void actualizarVehiculo(Vehiculo vehiculo);
	
	public List listarTodos(Filtro filtro);

}
