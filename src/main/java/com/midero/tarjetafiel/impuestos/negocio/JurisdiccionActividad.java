/*
 * Links a Categoria to a set of retentions, reached through plain getters and setters with no
 * checks.
 */
package com.midero.tarjetafiel.impuestos.negocio;

import java.util.HashSet;
import java.util.Set;

/** An activity of a jurisdiction, with its tax category and retentions. */
public class JurisdiccionActividad {

	private Long idJurisActividad;
	private Jurisdiccion jurisdiccion;
	private Categoria categoria;
	/**
	 * Starts as an empty HashSet, so getRetenciones returns null only after setRetenciones(null).
	 */
	private Set retenciones = new HashSet();

	public Categoria getCategoria() {
		return categoria;
	}

	public void setCategoria(Categoria categoria) {
		this.categoria = categoria;
	}

	public Set getRetenciones() {
		return retenciones;
	}

	public void setRetenciones(Set retenciones) {
		this.retenciones = retenciones;
	}
}
