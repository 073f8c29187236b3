/*
 * Application state record with an id and a description; only the description has accessors.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

public class EstadoSolicitud {

	private Long idEstadoSolicitud;
	private String descripcion;

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
