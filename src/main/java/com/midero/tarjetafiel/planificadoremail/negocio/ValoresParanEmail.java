/*
 * Serializable name and value pair attached to one queued EmailInCola.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;

/**
 * Valor de un parametro (nombre, valor) de un correo en cola.
 */
public class ValoresParanEmail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idValor;
	/**
	 * The queue DAO's notification subquery matches on this reference with v.emailInCola = obj.
	 */
	private EmailInCola emailInCola;
	/**
	 * The queue DAO trims this before comparing it with notificacion, so a value equal to
	 * notificacion after trimming marks its email as a notification.
	 */
	private String nombre;
	private String valor;

	public Long getIdValor() {
		return idValor;
	}

	public void setIdValor(Long idValor) {
		this.idValor = idValor;
	}

	public EmailInCola getEmailInCola() {
		return emailInCola;
	}

	public void setEmailInCola(EmailInCola emailInCola) {
		this.emailInCola = emailInCola;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
