/*
 * Links one Solicitud to one IndividuoEvaluacion, with the individual's TipoIndividuo role and
 * three flag strings. The individual is set through one setter and read through either of two
 * getters, which return the same reference.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

/** An individual named in an application, with its role and flags ("S"/"N"). */
public class SolicitudIndividuo {

	private Long idSolicitudIndividuo;
	private Solicitud solicitud;
	private IndividuoEvaluacion individuoEvaluacion;
	private TipoIndividuo tipoIndividuo;
	/**
	 * The flags are plain strings and are never checked, so any text set here is kept as it is.
	 */
	private String activo;
	private String aceptado;
	private String nuevo;

	public IndividuoEvaluacion getIndividuoEvaluacion() {
		return individuoEvaluacion;
	}

	public void setIndividuoEvaluacion(IndividuoEvaluacion individuoEvaluacion) {
		this.individuoEvaluacion = individuoEvaluacion;
	}

	/** Same individual as getIndividuoEvaluacion. */
	public IndividuoEvaluacion getIndividuo() {
		return individuoEvaluacion;
	}

	public TipoIndividuo getTipoIndividuo() {
		return tipoIndividuo;
	}

	public void setTipoIndividuo(TipoIndividuo tipoIndividuo) {
		this.tipoIndividuo = tipoIndividuo;
	}

	public String getActivo() {
		return activo;
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	public String getAceptado() {
		return aceptado;
	}

	public void setAceptado(String aceptado) {
		this.aceptado = aceptado;
	}

	public String getNuevo() {
		return nuevo;
	}

	public void setNuevo(String nuevo) {
		this.nuevo = nuevo;
	}
}
