package com.midero.tarjetafiel.impuestos.negocio;

/** To what a retention applies; the merchant settlement uses id 2. */
public class Aplicable {

	private Long idAplicable;
	private String descripcion;

	public Long getIdAplicable() {
		return idAplicable;
	}

	public void setIdAplicable(Long idAplicable) {
		this.idAplicable = idAplicable;
	}
}
