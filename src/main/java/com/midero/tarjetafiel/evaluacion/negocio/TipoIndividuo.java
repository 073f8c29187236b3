package com.midero.tarjetafiel.evaluacion.negocio;

/** Role of an individual in an application: 1 titular, 2 garante, other adicional. */
public class TipoIndividuo {

	private Long idTipoIndividuo;
	private String descripcion;

	public Long getIdTipoIndividuo() {
		return idTipoIndividuo;
	}

	public void setIdTipoIndividuo(Long idTipoIndividuo) {
		this.idTipoIndividuo = idTipoIndividuo;
	}
}
