/*
 * Credit application holding its number, its state, its promoter and the set of SolicitudIndividuo
 * links to the people it names.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

import java.util.HashSet;
import java.util.Set;

/** Credit application and the individuals it names. */
public class Solicitud {

	private Long idSolicitud;
	private String nroSolicitud;
	private EstadoSolicitud estados;
	private Promotor promotor;
	/**
	 * Starts as an empty HashSet, so getSolicIndividuos returns a set ready to add to;
	 * setSolicIndividuos replaces it whole.
	 */
	private Set solicIndividuos = new HashSet();

	public String getNroSolicitud() {
		return nroSolicitud;
	}

	public void setNroSolicitud(String nroSolicitud) {
		this.nroSolicitud = nroSolicitud;
	}

	public EstadoSolicitud getEstados() {
		return estados;
	}

	public void setEstados(EstadoSolicitud estados) {
		this.estados = estados;
	}

	public Set getSolicIndividuos() {
		return solicIndividuos;
	}

	public void setSolicIndividuos(Set solicIndividuos) {
		this.solicIndividuos = solicIndividuos;
	}
}
