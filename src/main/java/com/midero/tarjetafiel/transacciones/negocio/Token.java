/*
 * Plain bean of an id and three text fields; each setter stores its value as given and each getter
 * returns it unchanged, starting from null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class Token {

	private Long idToken;
	/**
	 * The token text is held as a plain String with no length or format check.
	 */
	private String token;
	private String descripcion;
	private String origen;

	public Long getIdToken() {
		return idToken;
	}

	public void setIdToken(Long idToken) {
		this.idToken = idToken;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getOrigen() {
		return origen;
	}

	public void setOrigen(String origen) {
		this.origen = origen;
	}
}
