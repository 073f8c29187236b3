/*
 * A plan identified by an Integer id, referenced by EjecucionPlan and PlanVersion.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

public class Plan {

	private Integer idPlan;
	private String descripcion;

	public Integer getIdPlan() {
		return idPlan;
	}

	public void setIdPlan(Integer idPlan) {
		this.idPlan = idPlan;
	}
}
