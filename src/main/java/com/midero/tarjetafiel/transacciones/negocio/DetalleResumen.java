/*
 * Plain holder for one statement line, with getters and setters only.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** Line of a statement as the client app shows it. */
public class DetalleResumen {

	private String nombrecliente;
	/**
	 * The date and cuota are plain text, so formatting happens wherever the line is built, and
	 * nothing here parses them.
	 */
	private String fecha;
	private String descripcion;
	private String cuota;
	/**
	 * Only the amount is numeric: a Double that may be null.
	 */
	private Double importe;

	public String getNombrecliente() {
		return nombrecliente;
	}

	public void setNombrecliente(String nombrecliente) {
		this.nombrecliente = nombrecliente;
	}

	public String getFecha() {
		return fecha;
	}

	public void setFecha(String fecha) {
		this.fecha = fecha;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getCuota() {
		return cuota;
	}

	public void setCuota(String cuota) {
		this.cuota = cuota;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}
}
