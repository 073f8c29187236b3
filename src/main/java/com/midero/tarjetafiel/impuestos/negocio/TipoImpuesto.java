/*
 * Tax type with an id and a descripcion. It defines no equals, so two separate instances differ
 * even when their ids match.
 */
package com.midero.tarjetafiel.impuestos.negocio;

public class TipoImpuesto {

	private Long idTipoImpuesto;
	private String descripcion;

	public Long getIdTipoImpuesto() {
		return idTipoImpuesto;
	}

	public void setIdTipoImpuesto(Long idTipoImpuesto) {
		this.idTipoImpuesto = idTipoImpuesto;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
