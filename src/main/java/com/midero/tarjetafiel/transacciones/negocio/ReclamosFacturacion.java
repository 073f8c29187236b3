/*
 * Plain bean for one claim row: its id, then type, channel and resolution as text, plus start and
 * end dates. Setters store values as given and do not check that fechaFin falls after fechaInicio.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class ReclamosFacturacion {

	private Long idReclamo;
	private String tipo;
	private String canal;
	private String resolucion;
	/**
	 * The Date getters and setters pass the same object reference, so changing a returned Date
	 * also changes this bean.
	 */
	private Date fechaInicio;
	private Date fechaFin;

	public Long getIdReclamo() {
		return idReclamo;
	}

	public void setIdReclamo(Long idReclamo) {
		this.idReclamo = idReclamo;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getCanal() {
		return canal;
	}

	public void setCanal(String canal) {
		this.canal = canal;
	}

	public String getResolucion() {
		return resolucion;
	}

	public void setResolucion(String resolucion) {
		this.resolucion = resolucion;
	}

	public Date getFechaInicio() {
		return fechaInicio;
	}

	public void setFechaInicio(Date fechaInicio) {
		this.fechaInicio = fechaInicio;
	}

	public Date getFechaFin() {
		return fechaFin;
	}

	public void setFechaFin(Date fechaFin) {
		this.fechaFin = fechaFin;
	}
}
