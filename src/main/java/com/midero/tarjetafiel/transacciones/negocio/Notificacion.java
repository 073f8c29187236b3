/*
 * Plain holder with getters and setters only, for an Integer plan id and three strings.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** Notification sent to a client. */
public class Notificacion {

	private Integer idPlan;
	private String tipo;
	private String descripcion;
	/**
	 * The send date is kept as a String, so its format is set by whoever fills it, and sorting by
	 * it compares text.
	 */
	private String fechaEnvio;

	public Integer getIdPlan() {
		return idPlan;
	}

	public void setIdPlan(Integer idPlan) {
		this.idPlan = idPlan;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getFechaEnvio() {
		return fechaEnvio;
	}

	public void setFechaEnvio(String fechaEnvio) {
		this.fechaEnvio = fechaEnvio;
	}
}
