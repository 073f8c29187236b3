/*
 * Plain bean pairing a claim type id with its description; both start null and the setters store
 * values unchecked.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class ReclamoTipos {

	private Long reclamoTipo;
	private String descripcion;

	public Long getReclamoTipo() {
		return reclamoTipo;
	}

	public void setReclamoTipo(Long reclamoTipo) {
		this.reclamoTipo = reclamoTipo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
