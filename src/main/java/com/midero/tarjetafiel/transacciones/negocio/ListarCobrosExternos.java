/*
 * Plain holder for one listed external collection: account number, date, source file name, amount,
 * remaining balance and a processed marker, each read and written through its own getter and
 * setter with no checks.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class ListarCobrosExternos {

	/**
	 * All fields start null, because this class sets no defaults.
	 */
	private Long     numeroCuenta;
	private Date     fecha;
	private String   nombreArchivo;
	private Double    monto;
	private Double    montoSaldo;
	/**
	 * Stored as a Long; this class gives its values no meaning.
	 */
	private Long 	 procesado;
	
	
	/**
	 * @return the numeroCuenta
	 */
	public Long getNumeroCuenta() {
		return numeroCuenta;
	}
	/**
	 * @param numeroCuenta the numeroCuenta to set
	 */
	public void setNumeroCuenta(Long numeroCuenta) {
		this.numeroCuenta = numeroCuenta;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public String getNombreArchivo() {
		return nombreArchivo;
	}
	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}
	public Double getMonto() {
		return monto;
	}
	public void setMonto(Double monto) {
		this.monto = monto;
	}
	public Double getMontoSaldo() {
		return montoSaldo;
	}
	public void setMontoSaldo(Double montoSaldo) {
		this.montoSaldo = montoSaldo;
	}
	/**
	 * @return the procesado
	 */
	public Long getProcesado() {
		return procesado;
	}
	/**
	 * @param procesado the procesado to set
	 */
	public void setProcesado(Long procesado) {
		this.procesado = procesado;
	}


}
