/*
 * Holds a date kept as text and a Double amount, with plain getters and setters.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class FuturosVencimientos {

	private String fecha;
	private Double monto;

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}
}
