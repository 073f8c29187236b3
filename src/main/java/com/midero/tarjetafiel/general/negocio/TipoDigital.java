/*
 * Holds an id and a description for one digital type, exposed both through its own getters and
 * through getId and getLabel. Two instances are equal when their ids are equal or both null, and
 * the description plays no part in the comparison.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class TipoDigital implements Negocio {
	private Long idTipoDigital = new Long(0L);
	private String descripcion = "";

	/**
	 * Chains to the two-argument constructor with nulls, so the 0 and empty-string initializers
	 * are replaced and both fields start as null.
	 */
	public TipoDigital() {
		this(null, null);
	}

	public TipoDigital(Long idTipoDigital) {
		this(idTipoDigital, null);
	}

	public TipoDigital(Long idTipoDigital, String descripcion) {
		this.idTipoDigital = idTipoDigital;
		this.descripcion = descripcion;
	}

	public Long getId() {
		return idTipoDigital;
	}

	public Long getIdTipoDigital() {
		return idTipoDigital;
	}

	public void setIdTipoDigital(Long idTipoDigital) {
		this.idTipoDigital = idTipoDigital;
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

	public boolean equals(Object obj) {
		if (obj instanceof TipoDigital) {
			TipoDigital aux = (TipoDigital) obj;
			// Compares null-safely from the argument's side: a null id matches only a null id,
			// otherwise Long.equals decides.
			if (aux.getIdTipoDigital() == null ? this.idTipoDigital == null
					: aux.getIdTipoDigital().equals(this.idTipoDigital)) {
				return true;

			}
		}
		return false;
	}

	public String toString() {
		return "Tipo Digital: id: " + this.idTipoDigital + ", descripcion: "
				+ this.descripcion;
	}

}
