/*
 * Holds a single description string, with a plain getter and setter.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class PlasticoObservacion {

	private String descripcion;

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
