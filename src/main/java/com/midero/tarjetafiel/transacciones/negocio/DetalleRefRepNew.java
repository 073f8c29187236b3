/*
 * Holds one dated line naming a product, a number of cuotas and a Double amount, with plain
 * getters and setters and no logic.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class DetalleRefRepNew {

	private Date fecha;
	private String producto;
	/**
	 * Boxed Long, so it is null until set.
	 */
	private Long cuotas;
	private Double monto;

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public String getProducto() {
		return producto;
	}

	public void setProducto(String producto) {
		this.producto = producto;
	}

	public Long getCuotas() {
		return cuotas;
	}

	public void setCuotas(Long cuotas) {
		this.cuotas = cuotas;
	}

	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}
}
