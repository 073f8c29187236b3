/*
 * Pairs a Long reclamoFormaResolucion value with a description string, both null until set, with
 * plain getters and setters.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class ReclamoFormaResolucion {

	private Long reclamoFormaResolucion;
	private String descripcion;

	public Long getReclamoFormaResolucion() {
		return reclamoFormaResolucion;
	}

	public void setReclamoFormaResolucion(Long reclamoFormaResolucion) {
		this.reclamoFormaResolucion = reclamoFormaResolucion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
