/*
 * A bean for one stage of a plan version: it links an Etapa and a PlanVersion and owns a set of
 * AccionVersion objects.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

import java.util.HashSet;
import java.util.Set;

/** A stage of a plan version: its length in days and its action versions. */
public class EtapaVersion {

	private Long idEtapaVersion;
	private String descripcion;
	private Integer dias;
	private Etapa etapa;
	/** The stage's description (read from t_vis_cob_etapas). */
	private String nombreEtapa;
	private PlanVersion planVersion;
	/**
	 * Starts as an empty HashSet, so the getter gives null only after setAccionesVersion(null).
	 * AccionVersion does not override equals or hashCode, so entries are told apart by identity.
	 */
	private Set<AccionVersion> accionesVersion = new HashSet<AccionVersion>();

	public EtapaVersion() {
	}

	/**
	 * Leaves planVersion null and accionesVersion as the empty set.
	 */
	public EtapaVersion(Long idEtapaVersion, String descripcion, Integer dias, Etapa etapa, String nombreEtapa) {
		this.idEtapaVersion = idEtapaVersion;
		this.descripcion = descripcion;
		this.dias = dias;
		this.etapa = etapa;
		this.nombreEtapa = nombreEtapa;
	}

	public Long getIdEtapaVersion() {
		return idEtapaVersion;
	}

	public void setIdEtapaVersion(Long idEtapaVersion) {
		this.idEtapaVersion = idEtapaVersion;
	}

	public Set<AccionVersion> getAccionesVersion() {
		return accionesVersion;
	}

	public void setAccionesVersion(Set<AccionVersion> accionesVersion) {
		this.accionesVersion = accionesVersion;
	}
}
