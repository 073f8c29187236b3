/*
 * Mutable holder for a period record: idEjercicio, empresa, three dates, a one-character estado
 * and free-text observaciones. It has only a full constructor, a no-argument one, and getters and
 * setters, with no equality or validation. The dates are stored as given, with no check that
 * fechaInicio comes before fechaCierre.
 */
package com.midero.tarjetafiel.general.negocio.viejo;

import java.util.Date;

public class PeriodoEjercicio {
	
	private Short idEjercicio;
	private Short empresa;
	/**
	 * java.util.Date is mutable, and the getters and setters pass the reference through, so a
	 * caller changing a returned Date changes this object's state.
	 */
	private Date fechaInicio;
	private  Date fechaCierre;
	private Date fechaPeriodo;
	private Character estado;
	private String observaciones;
	
	
	/**
	 * Passes seven nulls, so every field starts null.
	 */
	public PeriodoEjercicio(){
		this(null, null, null, null, null, null, null);
	}
	
	/**
	 * Arguments are positional. idEjercicio and empresa are both Short and the three dates share
	 * one type, so swapped arguments still compile.
	 */
	public PeriodoEjercicio(Short idEjercicio, Short empresa, Date fechaInicio,
			Date fechaCierre, Date fechaPeriodo, Character estado,
			String observaciones){
		
		this.idEjercicio = idEjercicio;
		this.empresa = empresa;
		this.fechaInicio = fechaInicio;
		this.fechaCierre = fechaCierre;
		this.fechaPeriodo = fechaPeriodo;
		this.estado = estado;
		this.observaciones = observaciones;

	}
	
	public Short getEmpresa() {
		return empresa;
	}

	public void setEmpresa(Short empresa) {
		this.empresa = empresa;
	}

	public Character getEstado() {
		return estado;
	}

	public void setEstado(Character estado) {
		this.estado = estado;
	}

	public Date getFechaCierre() {
		return fechaCierre;
	}

	public void setFechaCierre(Date fechaCierre) {
		this.fechaCierre = fechaCierre;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaPeriodo() {
		return fechaPeriodo;
	}

	public void setFechaPeriodo(Date fechaPeriodo) {
		this.fechaPeriodo = fechaPeriodo;
	}

	public Short getIdEjercicio() {
		return idEjercicio;
	}

	public void setIdEjercicio(Short idEjercicio) {
		this.idEjercicio = idEjercicio;
	}

	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}
