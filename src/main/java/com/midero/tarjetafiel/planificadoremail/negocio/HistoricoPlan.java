/*
 * Serializable record of one run of an email plan: which PlanProcesoEmail ran, when it ran, under
 * what unique key, the query text it executed and the template file it used. EmailInCola rows
 * point to it through historicoPlan.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;
import java.util.Date;

/**
 * Una corrida de un plan: la consulta ejecutada y el template usado por los correos que creo.
 */
public class HistoricoPlan implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idHistoricoPlan;
	private PlanProcesoEmail planProcesoEmail;
	private Date fecEjecucion;
	private String claveUnica;
	/**
	 * Holds the executed query as its own string, separate from the plan's query fields.
	 */
	private String queryEjecucion;
	/**
	 * File name kept per run, alongside Template.archivoTemp rather than read through the plan's
	 * template.
	 */
	private String archivoTemp;

	public Long getIdHistoricoPlan() {
		return idHistoricoPlan;
	}

	public void setIdHistoricoPlan(Long idHistoricoPlan) {
		this.idHistoricoPlan = idHistoricoPlan;
	}

	public PlanProcesoEmail getPlanProcesoEmail() {
		return planProcesoEmail;
	}

	public void setPlanProcesoEmail(PlanProcesoEmail planProcesoEmail) {
		this.planProcesoEmail = planProcesoEmail;
	}

	public Date getFecEjecucion() {
		return fecEjecucion;
	}

	public void setFecEjecucion(Date fecEjecucion) {
		this.fecEjecucion = fecEjecucion;
	}

	public String getClaveUnica() {
		return claveUnica;
	}

	public void setClaveUnica(String claveUnica) {
		this.claveUnica = claveUnica;
	}

	public String getQueryEjecucion() {
		return queryEjecucion;
	}

	public void setQueryEjecucion(String queryEjecucion) {
		this.queryEjecucion = queryEjecucion;
	}

	public String getArchivoTemp() {
		return archivoTemp;
	}

	public void setArchivoTemp(String archivoTemp) {
		this.archivoTemp = archivoTemp;
	}
}
