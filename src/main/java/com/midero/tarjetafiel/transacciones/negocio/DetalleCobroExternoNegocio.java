/*
 * Serializable bean for one detail record belonging to a LoteCobroExternoNegocio. It has only the
 * implicit no-arg constructor, so every field starts null and is filled through setters. Nothing
 * here validates values or converts them between fields.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

/**
 * Standard Java serialization also writes the referenced lot and the contents of errores, so those
 * objects must be serializable for writeObject to succeed.
 */
public class DetalleCobroExternoNegocio implements Serializable{

	private Long idDetalle;
	/**
	 * Back-reference to the owning lot. The setter only assigns it and does not register this
	 * record anywhere on the lot.
	 */
	private LoteCobroExternoNegocio loteCobroExternoNegocio;
	private Long numeroSequencia;
	/**
	 * fechaWork and fechaTransfer are Date objects, while the transaction date and time below are
	 * kept as raw strings with no parsing.
	 */
	private Date fechaWork;
	private Date fechaTransfer;
	/**
	 * The account number is held twice, as this String and as the Long nroCuentaArchivo. Each is
	 * set on its own, with no check that the two agree.
	 */
	private String numeroCuenta;
	private String currCode;
	private Double monto;
	private String terminal;
	private String fechaTransccion;
	private String horaTransaccion;
	private String codigoBarra;
	/**
	 * Raw Set with no element type, so callers must cast the elements they read.
	 */
	private Set errores;
	private Long procesado;
	private Long nroCuentaArchivo;
	private String canalPago;
	private String nroControl;
	private String codMovimiento;
	private Long idLiqCliente;
	
	public Long getIdDetalle() {
		return idDetalle;
	}
	public void setIdDetalle(Long idDetalle) {
		this.idDetalle = idDetalle;
	}
	public LoteCobroExternoNegocio getLoteCobroExternoNegocio() {
		return loteCobroExternoNegocio;
	}
	public void setLoteCobroExternoNegocio(
			LoteCobroExternoNegocio loteCobroExternoNegocio) {
		this.loteCobroExternoNegocio = loteCobroExternoNegocio;
	}
	public Long getNumeroSequencia() {
		return numeroSequencia;
	}
	public void setNumeroSequencia(Long numeroSequencia) {
		this.numeroSequencia = numeroSequencia;
	}
	public Date getFechaWork() {
		return fechaWork;
	}
	public void setFechaWork(Date fechaWork) {
		this.fechaWork = fechaWork;
	}
	public Date getFechaTransfer() {
		return fechaTransfer;
	}
	public void setFechaTransfer(Date fechaTransfer) {
		this.fechaTransfer = fechaTransfer;
	}
	public String getNumeroCuenta() {
		return numeroCuenta;
	}
	public void setNumeroCuenta(String numeroCuenta) {
		this.numeroCuenta = numeroCuenta;
	}
	public String getCurrCode() {
		return currCode;
	}
	public void setCurrCode(String currCode) {
		this.currCode = currCode;
	}
	public Double getMonto() {
		return monto;
	}
	public void setMonto(Double monto) {
		this.monto = monto;
	}
	public String getTerminal() {
		return terminal;
	}
	public void setTerminal(String terminal) {
		this.terminal = terminal;
	}
	public String getFechaTransccion() {
		return fechaTransccion;
	}
	public void setFechaTransccion(String fechaTransccion) {
		this.fechaTransccion = fechaTransccion;
	}
	public String getHoraTransaccion() {
		return horaTransaccion;
	}
	public void setHoraTransaccion(String horaTransaccion) {
		this.horaTransaccion = horaTransaccion;
	}
	public String getCodigoBarra() {
		return codigoBarra;
	}
	public void setCodigoBarra(String codigoBarra) {
		this.codigoBarra = codigoBarra;
	}
	public Set getErrores() {
		return errores;
	}
	public void setErrores(Set errores) {
		this.errores = errores;
	}
	public Long getProcesado() {
		return procesado;
	}
	public void setProcesado(Long procesado) {
		this.procesado = procesado;
	}
	public Long getNroCuentaArchivo() {
		return nroCuentaArchivo;
	}
	public void setNroCuentaArchivo(Long nroCuentaArchivo) {
		this.nroCuentaArchivo = nroCuentaArchivo;
	}
	public String getCanalPago() {
		return canalPago;
	}
	public void setCanalPago(String canalPago) {
		this.canalPago = canalPago;
	}
	public String getNroControl() {
		return nroControl;
	}
	public void setNroControl(String nroControl) {
		this.nroControl = nroControl;
	}
	public String getCodMovimiento() {
		return codMovimiento;
	}
	public void setCodMovimiento(String codMovimiento) {
		this.codMovimiento = codMovimiento;
	}
	public Long getIdLiqCliente() {
		return idLiqCliente;
	}
	public void setIdLiqCliente(Long idLiqCliente) {
		this.idLiqCliente = idLiqCliente;
	}
	
	
	
}
