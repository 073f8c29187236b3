// Stand-in for the ticket printer library: one print job (its bytes) and how it ended.
package com.print;

public class TrabajoImpresion {

	private String tipo;
	private byte[] trabajo;
	private Exception exception;
	private String mensaje;

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public byte[] getTrabajo() {
		return trabajo;
	}

	public void setTrabajo(byte[] trabajo) {
		this.trabajo = trabajo;
	}

	/** The error the job ended with, or null when it was spooled. */
	public Exception getException() {
		return exception;
	}

	public void setException(Exception exception) {
		this.exception = exception;
	}

	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}
}
