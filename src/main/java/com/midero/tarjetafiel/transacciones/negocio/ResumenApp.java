/*
 * Plain bean of four fields that all start null; setters store values as given, with no format
 * check on the mail.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** Statement e-mail address registered through the client app. */
public class ResumenApp {

	private Long idcliente;
	/**
	 * registro and valor are free text, and nothing here constrains their content.
	 */
	private String registro;
	private String mail;
	private String valor;

	public Long getIdcliente() {
		return idcliente;
	}

	public void setIdcliente(Long idcliente) {
		this.idcliente = idcliente;
	}

	public String getRegistro() {
		return registro;
	}

	public void setRegistro(String registro) {
		this.registro = registro;
	}

	public String getMail() {
		return mail;
	}

	public void setMail(String mail) {
		this.mail = mail;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
