/*
 * Holds an operator's code and full name as two strings, with plain getters and setters and no
 * logic.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class OperadorAsistencia {

	private String codigo;
	private String nombreCompleto;

	public String getCodigo() {
		return codigo;
	}

	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	public String getNombreCompleto() {
		return nombreCompleto;
	}

	public void setNombreCompleto(String nombreCompleto) {
		this.nombreCompleto = nombreCompleto;
	}
}
