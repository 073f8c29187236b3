/*
 * Holds one row of an account summary as six fields with plain getters and setters; nothing here
 * computes the balance, so saldo is whatever the caller sets.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

/** Line of the account summary: debit, credit and running balance. */
public class CuentaCorrienteResumenNew {

	private Long orden;
	private Date fecha;
	private String descripcion;
	/**
	 * Debit, credit and balance are Double and may be null, and nothing keeps saldo equal to the
	 * previous balance plus or minus these amounts.
	 */
	private Double debe;
	private Double haber;
	private Double saldo;

	public Long getOrden() {
		return orden;
	}

	public void setOrden(Long orden) {
		this.orden = orden;
	}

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

	public Double getDebe() {
		return debe;
	}

	public void setDebe(Double debe) {
		this.debe = debe;
	}

	public Double getHaber() {
		return haber;
	}

	public void setHaber(Double haber) {
		this.haber = haber;
	}

	public Double getSaldo() {
		return saldo;
	}

	public void setSaldo(Double saldo) {
		this.saldo = saldo;
	}
}
