/*
 * Carries a client's collection status and commercial status, each paired with the date it was
 * set, plus a consumption-enabled indicator. It is a plain value holder with no logic or
 * validation. All fields start null and are read and written only through the getters and setters.
 */
package com.midero.tarjetafiel.transacciones.dto;

import java.util.Date;

public class EstadoClienteDTO {
	
	private String estadoCobranza;
	private Date fechaEstadoCobranza;
	private String estadoComercial;
	private Date fechaEstadoComercial;
	/**
	 * Stored as a String rather than a boolean; this class places no restriction on the values it
	 * accepts.
	 */
	private String habilitadoConsumo;
	
	public String getEstadoCobranza() {
		return estadoCobranza;
	}
	public void setEstadoCobranza(String estadoCobranza) {
		this.estadoCobranza = estadoCobranza;
	}
	public Date getFechaEstadoCobranza() {
		return fechaEstadoCobranza;
	}
	public void setFechaEstadoCobranza(Date fechaEstadoCobranza) {
		this.fechaEstadoCobranza = fechaEstadoCobranza;
	}
	public String getEstadoComercial() {
		return estadoComercial;
	}
	public void setEstadoComercial(String estadoComercial) {
		this.estadoComercial = estadoComercial;
	}
	public Date getFechaEstadoComercial() {
		return fechaEstadoComercial;
	}
	public void setFechaEstadoComercial(Date fechaEstadoComercial) {
		this.fechaEstadoComercial = fechaEstadoComercial;
	}
	public String getHabilitadoConsumo() {
		return habilitadoConsumo;
	}
	public void setHabilitadoConsumo(String habilitadoConsumo) {
		this.habilitadoConsumo = habilitadoConsumo;
	}
	
	
}
