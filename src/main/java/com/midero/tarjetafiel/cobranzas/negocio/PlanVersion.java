/*
 * A version of a Plan with its own Integer id; EtapaVersion refers to it.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

public class PlanVersion {

	private Integer idPlanVersion;
	private Plan plan;

	public Integer getIdPlanVersion() {
		return idPlanVersion;
	}

	public void setIdPlanVersion(Integer idPlanVersion) {
		this.idPlanVersion = idPlanVersion;
	}
}
