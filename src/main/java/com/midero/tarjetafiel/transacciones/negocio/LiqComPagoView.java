/*
 * Carries a LiqComPago, its id and a CodComercio as a plain Serializable holder with no logic.
 * idLiqComPago is set separately from liqComPago, and nothing keeps the two in step.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.io.Serializable;

public class LiqComPagoView implements Serializable{

	private Long idLiqComPago;
	private LiqComPago liqComPago; 
	private CodComercio codComercio;
	
	public CodComercio getCodComercio() {
		return codComercio;
	}
	public Long getIdLiqComPago() {
		return idLiqComPago;
	}
	public LiqComPago getLiqComPago() {
		return liqComPago;
	}
	public void setCodComercio(CodComercio codComercio) {
		this.codComercio = codComercio;
	}
	public void setIdLiqComPago(Long idLiqComPago) {
		this.idLiqComPago = idLiqComPago;
	}
	public void setLiqComPago(LiqComPago liqComPago) {
		this.liqComPago = liqComPago;
	}
	
}
