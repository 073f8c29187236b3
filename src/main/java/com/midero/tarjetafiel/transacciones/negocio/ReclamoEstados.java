/*
 * Pairs a Long reclamoEstado value with its description through plain getters and setters, with no
 * logic here.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class ReclamoEstados {

	private Long reclamoEstado;
	private String descripcion;

	public Long getReclamoEstado() {
		return reclamoEstado;
	}

	public void setReclamoEstado(Long reclamoEstado) {
		this.reclamoEstado = reclamoEstado;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
