/*
 * Id and descripcion holder with no constructors, so both fields are null until the setters run.
 * Equality is the default identity one.
 */
package com.midero.tarjetafiel.general.negocio;

public class Vehiculo {

	private Long idVehiculo;
	private String descripcion;

	public Long getIdVehiculo() {
		return idVehiculo;
	}

	public void setIdVehiculo(Long idVehiculo) {
		this.idVehiculo = idVehiculo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
