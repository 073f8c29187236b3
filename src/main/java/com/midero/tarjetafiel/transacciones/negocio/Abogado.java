/*
 * Plain bean with an id and a full name exposed through getters and setters. It has no logic and
 * does not check either value.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** Lawyer (a collaborator) for whom judicial payments are taken. */
public class Abogado {

	private Long idColaborador;
	private String nombreCompleto;

	public Long getIdColaborador() {
		return idColaborador;
	}

	public void setIdColaborador(Long idColaborador) {
		this.idColaborador = idColaborador;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}
}
