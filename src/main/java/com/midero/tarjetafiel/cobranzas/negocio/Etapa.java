/*
 * A stage kind identified by an Integer id; EjecucionPlan and EtapaVersion refer to it.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

public class Etapa {

	private Integer idEtapa;
	private String descripcion;

	public Integer getIdEtapa() {
		return idEtapa;
	}

	public void setIdEtapa(Integer idEtapa) {
		this.idEtapa = idEtapa;
	}
}
