/*
 * Zone type value holding an id and a description, also returned by getId and getLabel. No equals
 * or hashCode is defined, so comparison is by identity.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class TipoZona implements Negocio {

	private Long idTipoZona = new Long(0L);
	private String descripcion = "";

	/**
	 * The chained nulls replace the 0 and empty-string initializers, so both fields begin null.
	 */
	public TipoZona() {
		this(null, null);
	}

	public TipoZona(Long idTipoZona) {
		this(idTipoZona, null);
	}

	public TipoZona(Long idTipoZona, String descripcion) {
		this.idTipoZona = idTipoZona;
		this.descripcion = descripcion;
	}

	public Long getId() {
		return idTipoZona;
	}

	public Long getIdTipoZona() {
		return idTipoZona;
	}

	public void setIdTipoZona(Long idTipoZona) {
		this.idTipoZona = idTipoZona;
	}

	public String getLabel() {

		return descripcion;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String toString() {
		return "Tipo Zona: id: " + this.idTipoZona + ", descripcion: "
				+ this.descripcion;
	}

}
