package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;

/**
 * Columna de la consulta de un plan: el campo y el parametro del template que llena.
 * Se ordenan por id (columnas guardadas), que da el orden de las columnas en el SELECT.
 */
public class PlanColumnas implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	private Long idPlanColumna;
	private String campo;
	private ParamTemplate paramTemplate;

	public int compareTo(Object o) {
		return idPlanColumna.compareTo(((PlanColumnas) o).getIdPlanColumna());
	}

	public Long getIdPlanColumna() {
		return idPlanColumna;
	}

	public void setIdPlanColumna(Long idPlanColumna) {
		this.idPlanColumna = idPlanColumna;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public ParamTemplate getParamTemplate() {
		return paramTemplate;
	}

	public void setParamTemplate(ParamTemplate paramTemplate) {
		this.paramTemplate = paramTemplate;
	}
}
