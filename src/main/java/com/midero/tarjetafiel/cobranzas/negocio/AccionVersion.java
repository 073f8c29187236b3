/*
 * Links an Accion to its owning EtapaVersion, with a day offset and a ConceptoCabecera; a plain
 * bean whose boxed fields start null.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

import com.midero.tarjetafiel.transacciones.negocio.ConceptoCabecera;

/** An action of a stage version, run the given number of days into the stage. */
public class AccionVersion {

	private Integer idAccionVersion;
	private Accion accion;
	/**
	 * A boxed Integer, so it stays null rather than 0 until set.
	 */
	private Integer dias;
	private ConceptoCabecera conceptoCabecera;
	/**
	 * Back-reference to the owning stage. Setting it does not add this object to that stage's
	 * accionesVersion set, so the two sides of the link are set separately.
	 */
	private EtapaVersion etapaVersion;

	public Integer getIdAccionVersion() {
		return idAccionVersion;
	}

	public void setIdAccionVersion(Integer idAccionVersion) {
		this.idAccionVersion = idAccionVersion;
	}

	public Accion getAccion() {
		return accion;
	}

	public void setAccion(Accion accion) {
		this.accion = accion;
	}

	public Integer getDias() {
		return dias;
	}

	public void setDias(Integer dias) {
		this.dias = dias;
	}

	public ConceptoCabecera getConceptoCabecera() {
		return conceptoCabecera;
	}

	public void setConceptoCabecera(ConceptoCabecera conceptoCabecera) {
		this.conceptoCabecera = conceptoCabecera;
	}

	public EtapaVersion getEtapaVersion() {
		return etapaVersion;
	}

	public void setEtapaVersion(EtapaVersion etapaVersion) {
		this.etapaVersion = etapaVersion;
	}
}
