/*
 * Pairs a Long reclamoCanal value with its description, with plain getters and setters and no
 * logic.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class ReclamoCanales {

	private Long reclamoCanal;
	private String descripcion;

	public Long getReclamoCanal() {
		return reclamoCanal;
	}

	public void setReclamoCanal(Long reclamoCanal) {
		this.reclamoCanal = reclamoCanal;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
