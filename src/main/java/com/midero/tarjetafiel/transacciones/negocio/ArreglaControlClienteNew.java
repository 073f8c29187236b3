/*
 * Plain holder with no logic: a date, a client transaction and five nullable Integer counters,
 * each read and written only through its own getter and setter.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

/** Pending client controls of one day, counted by control type. */
public class ArreglaControlClienteNew {

	private Date fecha;
	private ClienteTransaccion clienteTransaccion;
	/**
	 * The counters are c1, c2, c3, c5 and c6, and there is no c4 field, so code that maps numbers
	 * to these fields must skip that number.
	 */
	private Integer c1;
	private Integer c2;
	private Integer c3;
	private Integer c5;
	private Integer c6;

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public ClienteTransaccion getClienteTransaccion() {
		return clienteTransaccion;
	}

	public void setClienteTransaccion(ClienteTransaccion clienteTransaccion) {
		this.clienteTransaccion = clienteTransaccion;
	}

	public Integer getC1() {
		return c1;
	}

	public void setC1(Integer c1) {
		this.c1 = c1;
	}

	public Integer getC2() {
		return c2;
	}

	public void setC2(Integer c2) {
		this.c2 = c2;
	}

	public Integer getC3() {
		return c3;
	}

	public void setC3(Integer c3) {
		this.c3 = c3;
	}

	public Integer getC5() {
		return c5;
	}

	public void setC5(Integer c5) {
		this.c5 = c5;
	}

	public Integer getC6() {
		return c6;
	}

	public void setC6(Integer c6) {
		this.c6 = c6;
	}
}
