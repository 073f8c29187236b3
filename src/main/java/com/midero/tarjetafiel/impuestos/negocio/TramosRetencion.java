package com.midero.tarjetafiel.impuestos.negocio;

import java.math.BigDecimal;

/** A bracket of a retention, starting at montoDesde. */
public class TramosRetencion {

	private Long idTramoRetencion;
	private Retencion retencion;
	private BigDecimal montoDesde;

	public BigDecimal getMontoDesde() {
		return montoDesde;
	}

	public void setMontoDesde(BigDecimal montoDesde) {
		this.montoDesde = montoDesde;
	}
}
