/*
 * Collector record: an id, a surname and a given name, each a plain property with a getter and
 * setter and no checks.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

public class Cobrador {

	private Long idCobrador;
	private String apellido;
	private String nombre;

	public Long getIdCobrador() {
		return idCobrador;
	}

	public void setIdCobrador(Long idCobrador) {
		this.idCobrador = idCobrador;
	}

	public String getApellido() {
		return apellido;
	}

	public void setApellido(String apellido) {
		this.apellido = apellido;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}
}
