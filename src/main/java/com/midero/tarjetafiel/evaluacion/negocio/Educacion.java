/*
 * Education level record: an id and its description, each read and written through a plain getter
 * and setter.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

public class Educacion {

	private Long idEducacion;
	private String descripcion;

	public Long getIdEducacion() {
		return idEducacion;
	}

	public void setIdEducacion(Long idEducacion) {
		this.idEducacion = idEducacion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
