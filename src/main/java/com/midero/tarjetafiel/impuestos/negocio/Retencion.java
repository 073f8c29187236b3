/*
 * Retention bean tying an Aplicable to two Timestamp validity bounds, a concept detail id and a
 * set of brackets. No method here compares the dates, so checking that a moment falls between
 * vigenciaDesde and vigenciaHasta is left to the caller.
 */
package com.midero.tarjetafiel.impuestos.negocio;

import java.sql.Timestamp;
import java.util.HashSet;
import java.util.Set;

/** A withholding of an activity, in force between vigenciaDesde and vigenciaHasta. */
public class Retencion {

	private Long codRetencion;
	private String descripcion;
	private JurisdiccionActividad jurisdiccionActividad;
	private Aplicable aplicable;
	private Timestamp vigenciaDesde;
	private Timestamp vigenciaHasta;
	/** Concept detail the withheld amount is booked to. */
	private Long idConceptoDetalle;
	/**
	 * Starts as an empty HashSet, so a new Retencion reports no brackets rather than null.
	 * setTramosRetenciones stores the caller's set itself, so later changes to that set show here.
	 */
	private Set tramosRetenciones = new HashSet();
	// read only by native SQL
	private Long codigoRegimen;
	private Long codigoNorma;

	public Aplicable getAplicable() {
		return aplicable;
	}

	public void setAplicable(Aplicable aplicable) {
		this.aplicable = aplicable;
	}

	public Timestamp getVigenciaDesde() {
		return vigenciaDesde;
	}

	public void setVigenciaDesde(Timestamp vigenciaDesde) {
		this.vigenciaDesde = vigenciaDesde;
	}

	public Timestamp getVigenciaHasta() {
		return vigenciaHasta;
	}

	public void setVigenciaHasta(Timestamp vigenciaHasta) {
		this.vigenciaHasta = vigenciaHasta;
	}

	public Long getIdConceptoDetalle() {
		return idConceptoDetalle;
	}

	public void setIdConceptoDetalle(Long idConceptoDetalle) {
		this.idConceptoDetalle = idConceptoDetalle;
	}

	public Set getTramosRetenciones() {
		return tramosRetenciones;
	}

	public void setTramosRetenciones(Set tramosRetenciones) {
		this.tramosRetenciones = tramosRetenciones;
	}
}
