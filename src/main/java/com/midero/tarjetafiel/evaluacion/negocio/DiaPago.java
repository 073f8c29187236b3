/*
 * Payment day record: an id and the day number that IndividuoEvaluacion.getDiaPagoFlex reads.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

public class DiaPago {

	private Long idDiaPago;
	private Integer diaPago;

	public Long getIdDiaPago() {
		return idDiaPago;
	}

	public void setIdDiaPago(Long idDiaPago) {
		this.idDiaPago = idDiaPago;
	}

	public Integer getDiaPago() {
		return diaPago;
	}

	public void setDiaPago(Integer diaPago) {
		this.diaPago = diaPago;
	}
}
