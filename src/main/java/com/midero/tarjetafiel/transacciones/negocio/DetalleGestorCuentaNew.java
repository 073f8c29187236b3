/*
 * Holds one dated line with a description and a Double amount, set and read only through plain
 * getters and setters; the Date is stored by reference, not copied.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class DetalleGestorCuentaNew {

	private Date fecha;
	private String descripcion;
	private Double monto;

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}
}
