/*
 * Each instance pairs one IndividuoEvaluacion with one Telefono through plain references.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

import com.midero.tarjetafiel.general.negocio.Telefono;

/** Link between an individual and one of its phones. */
public class Telefonos {

	private Long idTelefonos;
	/**
	 * Setting this does not add the link to the individual's telefonos set; the two sides are set
	 * separately.
	 */
	private IndividuoEvaluacion individuoEvaluacion;
	private Telefono telefono;

	public IndividuoEvaluacion getIndividuoEvaluacion() {
		return individuoEvaluacion;
	}

	public void setIndividuoEvaluacion(IndividuoEvaluacion individuoEvaluacion) {
		this.individuoEvaluacion = individuoEvaluacion;
	}

	public Telefono getTelefono() {
		return telefono;
	}

	public void setTelefono(Telefono telefono) {
		this.telefono = telefono;
	}
}
