/*
 * Holds one evaluated individual's job data: employer branch, occupation, pay and other income,
 * previous job and references. The start date is kept as a Timestamp, and the Flex accessors offer
 * it as a plain Date, converting in both directions and keeping null as null.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;

import com.midero.tarjetafiel.general.negocio.Ocupacion;
import com.midero.tarjetafiel.general.negocio.SucEmpresa;

/** Work activity of an evaluated individual. */
public class ActividadEvaluacion {

	private Long idActividad;
	private SucEmpresa sucEmpresa;
	private Ocupacion ocupacion;
	private String cargo;
	private Long antiguedad;
	private Timestamp fechaIngreso;
	/**
	 * BigDecimal keeps the amount exact in decimal, with no binary rounding.
	 */
	private BigDecimal sueldoNeto;
	private String otrosIngresosDesc;
	private BigDecimal otrosIngresosMonto;
	private String empleoAnterior;
	private String telEmpleoAnt;
	private String referencias;
	// read only by native SQL
	private String tipo;
	private String contacto;
	private String cuil;

	public SucEmpresa getSucEmpresa() {
		return sucEmpresa;
	}

	public void setSucEmpresa(SucEmpresa sucEmpresa) {
		this.sucEmpresa = sucEmpresa;
	}

	public Ocupacion getOcupacion() {
		return ocupacion;
	}

	public void setOcupacion(Ocupacion ocupacion) {
		this.ocupacion = ocupacion;
	}

	public String getCargo() {
		return cargo;
	}

	public void setCargo(String cargo) {
		this.cargo = cargo;
	}

	public Long getAntiguedad() {
		return antiguedad;
	}

	public void setAntiguedad(Long antiguedad) {
		this.antiguedad = antiguedad;
	}

	public Timestamp getFechaIngreso() {
		return fechaIngreso;
	}

	/**
	 * Stores the given Timestamp object itself, so later changes to it show here;
	 * setFechaIngresoFlex stores a copy instead.
	 */
	public void setFechaIngreso(Timestamp fechaIngreso) {
		this.fechaIngreso = fechaIngreso;
	}

	/**
	 * Returns a new Date at the same millisecond, so nanoseconds finer than a millisecond are
	 * dropped and changing the result leaves the field alone; null stays null.
	 */
	public Date getFechaIngresoFlex() {
		return fechaIngreso == null ? null : new Date(fechaIngreso.getTime());
	}

	/**
	 * Wraps the Date's milliseconds in a new Timestamp, so later changes to the argument don't
	 * reach the field; null clears the date.
	 */
	public void setFechaIngresoFlex(Date fechaIngresoFlex) {
		this.fechaIngreso = fechaIngresoFlex == null ? null : new Timestamp(fechaIngresoFlex.getTime());
	}

	public BigDecimal getSueldoNeto() {
		return sueldoNeto;
	}

	public void setSueldoNeto(BigDecimal sueldoNeto) {
		this.sueldoNeto = sueldoNeto;
	}

	public String getOtrosIngresosDesc() {
		return otrosIngresosDesc;
	}

	public void setOtrosIngresosDesc(String otrosIngresosDesc) {
		this.otrosIngresosDesc = otrosIngresosDesc;
	}

	public BigDecimal getOtrosIngresosMonto() {
		return otrosIngresosMonto;
	}

	public void setOtrosIngresosMonto(BigDecimal otrosIngresosMonto) {
		this.otrosIngresosMonto = otrosIngresosMonto;
	}

	public String getEmpleoAnterior() {
		return empleoAnterior;
	}

	public void setEmpleoAnterior(String empleoAnterior) {
		this.empleoAnterior = empleoAnterior;
	}

	public String getTelEmpleoAnt() {
		return telEmpleoAnt;
	}

	public void setTelEmpleoAnt(String telEmpleoAnt) {
		this.telEmpleoAnt = telEmpleoAnt;
	}

	public String getReferencias() {
		return referencias;
	}

	public void setReferencias(String referencias) {
		this.referencias = referencias;
	}
}
