/*
 * Bean with an id and a descripcion, both null until set. It defines no equals or hashCode, so
 * comparison is by identity.
 */
package com.midero.tarjetafiel.general.negocio;

public class TipoConceptoGen {

	private Long idTipoConcepto;
	private String descripcion;

	public Long getIdTipoConcepto() {
		return idTipoConcepto;
	}

	public void setIdTipoConcepto(Long idTipoConcepto) {
		this.idTipoConcepto = idTipoConcepto;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
