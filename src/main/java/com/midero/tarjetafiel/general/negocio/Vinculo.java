/*
 * Holds an id and a description, exposed both directly and through getId and getLabel. Equality
 * stays the identity check inherited from Object, since neither equals nor hashCode is overridden.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class Vinculo implements Negocio {

	private Long idVinculo = new Long(0L);
	private String descripcion = "";

	/**
	 * The chained nulls replace the field initializers, so a default instance has a null id and a
	 * null description.
	 */
	public Vinculo() {
		this(null, null);
	}

	public Vinculo(Long idVinculo) {
		this(idVinculo, null);
	}

	public Vinculo(Long idVinculo, String descripcion) {
		this.idVinculo = idVinculo;
		this.descripcion = descripcion;
	}

	public Long getId() {
		return idVinculo;
	}

	public Long getIdVinculo() {
		return idVinculo;
	}

	public void setIdVinculo(Long idVinculo) {
		this.idVinculo = idVinculo;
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
		return "Vinculo: id: " + this.idVinculo + ", descripcion: "
				+ this.descripcion;
	}
}
