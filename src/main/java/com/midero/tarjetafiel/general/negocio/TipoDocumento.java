/*
 * Holds an id and a descripcion through plain getters and setters. Both start null, and no value
 * is checked, trimmed or defaulted.
 */
package com.midero.tarjetafiel.general.negocio;

public class TipoDocumento {

	private Long idTipoDocumento;
	private String descripcion;

	public Long getIdTipoDocumento() {
		return idTipoDocumento;
	}

	public void setIdTipoDocumento(Long idTipoDocumento) {
		this.idTipoDocumento = idTipoDocumento;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
