/*
 * An action kind with an Integer id, null until set, and a description; AccionVersion and
 * EjecucionPlan refer to it.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

public class Accion {

	private Integer idAccion;
	private String descripcion;

	public Integer getIdAccion() {
		return idAccion;
	}

	public void setIdAccion(Integer idAccion) {
		this.idAccion = idAccion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
