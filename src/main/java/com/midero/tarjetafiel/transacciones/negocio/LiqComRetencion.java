/*
 * Plain holder linking a Retencion to the amount and percentage used, with getters and setters and
 * no logic.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.impuestos.negocio.Retencion;
import java.math.BigDecimal;

/** Withholding applied to a merchant settlement. */
public class LiqComRetencion {

	private Long idLiqComRetencion;
	private Retencion retencion;
	private BigDecimal monto;
	/**
	 * The applied percentage is stored next to the amount, and nothing here checks that one
	 * derives from the other; both are BigDecimal, so the values are exact.
	 */
	private BigDecimal porcAplicado;

	public Long getIdLiqComRetencion() {
		return idLiqComRetencion;
	}

	public void setIdLiqComRetencion(Long idLiqComRetencion) {
		this.idLiqComRetencion = idLiqComRetencion;
	}

	public Retencion getRetencion() {
		return retencion;
	}

	public void setRetencion(Retencion retencion) {
		this.retencion = retencion;
	}

	public BigDecimal getMonto() {
		return monto;
	}

	public void setMonto(BigDecimal monto) {
		this.monto = monto;
	}

	public BigDecimal getPorcAplicado() {
		return porcAplicado;
	}

	public void setPorcAplicado(BigDecimal porcAplicado) {
		this.porcAplicado = porcAplicado;
	}
}
