/*
 * Mutable result holder for a print attempt: a message, any target object, a failure flag, the
 * printed ticket text and an arqueo state. The three-argument constructor fills the message, the
 * target and the flag, leaving ticket and estadoArqueo null until they are set.
 */
package com.midero.tarjetafiel.general.impresion;

public class RespuestaImpresion {

	private String mensaje;
	private Object target;
	private boolean falloImpresion;
	private String ticket;
	/**
	 * Boxed Long, so it reads null until setEstadoArqueo is called.
	 */
	private Long estadoArqueo;

	public RespuestaImpresion() {

	}

	public RespuestaImpresion(String msg, Object target, boolean falloImpresion) {
		this.target = target;
		this.mensaje = msg;
		this.falloImpresion = falloImpresion;
	}
	
	public String getMensaje() {
		return mensaje;
	}

	public void setMensaje(String mensaje) {
		this.mensaje = mensaje;
	}

	public void setTarget(Object target) {
		this.target = target;
	}

	public Object getTarget() {
		return target;
	}

	public void setFalloImpresion(boolean falloImpresion) {
		this.falloImpresion = falloImpresion;
	}

	public boolean isFalloImpresion() {
		return falloImpresion;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public Long getEstadoArqueo() {
		return estadoArqueo;
	}

	public void setEstadoArqueo(Long estadoArqueo) {
		this.estadoArqueo = estadoArqueo;
	}
}
