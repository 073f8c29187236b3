package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * Esta clase representa la liquidacion actual del mes de un resumen de cuenta de un cntaCteCliente plan(tarjeta)
 *  
 */
public class MovimientosPeriodoActual implements Negocio {

	/**
	 * Both dates are kept as Strings. No parsing or format check happens here, so any text is
	 * accepted.
	 */
	private String fechaFacturacion;
	private String fechaVecimiento;
	private Double importeCuota;
	private String descripcionConcepto;
	/**
	 * This is the only field with a default. A new instance reports 0.0 instead of null, but
	 * setSaldoAcumulado(null) brings the null case back.
	 */
	private Double saldoAcumulado=0.0;
	/**
	 * cuota is text, not a number, so arithmetic on it needs parsing first.
	 */
	private String cuota;
	private String nombrecliente;

	public MovimientosPeriodoActual() {
	}

	/* (sin Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {
		// Always 0, so every instance reports the same id. Code that tells Negocio objects apart
		// by id cannot distinguish these.
		return 0L;
	}

	/* (sin Javadoc)
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {
		// Always an empty label.
		return "";
	}

	/**
	 * @return fechaFacturacion
	 */
	public String getFechaFacturacion() {
		return fechaFacturacion;
	}

	/**
	 * @param fechaFacturacion
	 */
	public void setFechaFacturacion(String fechaFacturacion) {
		this.fechaFacturacion = fechaFacturacion;
	}

	/**
	 * @return importeCuota
	 */
	public Double getImporteCuota() {
		return importeCuota;
	}

	/**
	 * @param importeCuota
	 */
	public void setImporteCuota(Double importeCuota) {
		this.importeCuota = importeCuota;
	}

	/**
	 * @return descripcionConcepto
	 */
	public String getDescripcionConcepto() {
		return descripcionConcepto;
	}

	/**
	 * @param descripcionConcepto
	 */
	public void setDescripcionConcepto(String descripcionConcepto) {
		this.descripcionConcepto = descripcionConcepto;
	}

	/**
	 * @return saldoAcumulado
	 */
	public Double getSaldoAcumulado() {
		return saldoAcumulado;
	}

	/**
	 * @param saldoAcumulado
	 */
	public void setSaldoAcumulado(Double saldoAcumulado) {
		this.saldoAcumulado = saldoAcumulado;
	}

	/**
	 * @return cuota
	 */
	public String getCuota() {
		return cuota;
	}

	/**
	 * @param cuota
	 */
	public void setCuota(String cuota) {
		this.cuota = cuota;
	}

	/**
	 * @return fechaVecimiento
	 */
	public String getFechaVecimiento() {
		return fechaVecimiento;
	}

	/**
	 * @param fechaVecimiento
	 */
	public void setFechaVecimiento(String fechaVecimiento) {
		this.fechaVecimiento = fechaVecimiento;
	}

	/**
	 * @return nombrecliente
	 */
	public String getNombrecliente() {
		return nombrecliente;
	}

	/**
	 * @param nombrecliente
	 */
	public void setNombrecliente(String nombrecliente) {
		this.nombrecliente = nombrecliente;
	}

}
