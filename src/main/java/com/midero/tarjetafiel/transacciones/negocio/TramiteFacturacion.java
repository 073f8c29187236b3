/*
 * Plain bean for one billing procedure: id, title, state and operator as text, and four Dates that
 * pair each start and end date with a Real variant. Setters store values as given, and every field
 * starts null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class TramiteFacturacion {

	private Long idTramite;
	private String titulo;
	private String estado;
	private String operador;
	/**
	 * Dates are stored and returned by reference, so mutating a returned Date alters this bean.
	 */
	private Date fechaInicio;
	/**
	 * No order among the four dates is enforced, and any of them may be null; for example,
	 * fechaFinReal stays null until setFechaFinReal is called.
	 */
	private Date fechaInicioReal;
	private Date fechaFin;
	private Date fechaFinReal;

	public Long getIdTramite() {
		return idTramite;
	}

	public void setIdTramite(Long idTramite) {
		this.idTramite = idTramite;
	}

	public String getTitulo() {
		return titulo;
	}

	public void setTitulo(String titulo) {
		this.titulo = titulo;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getOperador() {
		return operador;
	}

	public void setOperador(String operador) {
		this.operador = operador;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaInicioReal() {
		return fechaInicioReal;
	}

	public void setFechaInicioReal(Date fechaInicioReal) {
		this.fechaInicioReal = fechaInicioReal;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}

	public Date getFechaFinReal() {
		return fechaFinReal;
	}

	public void setFechaFinReal(Date fechaFinReal) {
		this.fechaFinReal = fechaFinReal;
	}
}
