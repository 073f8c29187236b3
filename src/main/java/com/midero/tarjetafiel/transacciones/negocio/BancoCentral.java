/*
 * Holds days overdue, total debt, the fechaUltimaRefina and fechaProceso dates, an information
 * date kept as text, a cuil and a situation value. Everything is read and written through plain
 * getters and setters with no checks.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Date;

public class BancoCentral implements Negocio {

	private Long diasAtrazo;
	private Long totalDeuda;
	private Date fechaUltimaRefina;
	private Date fechaProceso;
	private String fechaInformacion;
	private String cuil;
	private String situacion;
	
	/**
	 * Returns the constant 10 whatever the field values, so every instance reports the same id.
	 * getLabel likewise always returns an empty string.
	 */
	public Long getId() {
		return 10L;
	}

	public String getLabel() {
		return "";
	}

	public Long getDiasAtrazo() {
		return diasAtrazo;
	}

	public void setDiasAtrazo(Long diasAtrazo) {
		this.diasAtrazo = diasAtrazo;
	}

	public Long getTotalDeuda() {
		return totalDeuda;
	}

	public void setTotalDeuda(Long totalDeuda) {
		this.totalDeuda = totalDeuda;
	}

	public Date getFechaUltimaRefina() {
		return fechaUltimaRefina;
	}

	public void setFechaUltimaRefina(Date fechaUltimaRefina) {
		this.fechaUltimaRefina = fechaUltimaRefina;
	}

	public Date getFechaProceso() {
		return fechaProceso;
	}

	public void setFechaProceso(Date fechaProceso) {
		this.fechaProceso = fechaProceso;
	}

	public String getFechaInformacion() {
		return fechaInformacion;
	}

	public void setFechaInformacion(String fechaInformacion) {
		this.fechaInformacion = fechaInformacion;
	}

	public String getCuil() {
		return cuil;
	}

	public void setCuil(String cuil) {
		this.cuil = cuil;
	}

	public String getSituacion() {
		return situacion;
	}

	public void setSituacion(String situacion) {
		this.situacion = situacion;
	}

	
}
