/*
 * Holds one email address with its description, primary flag, registration date and linked
 * operator, exposed through plain getters and setters.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;

public class Email {

	private Long idEmail;
	private String email;
	private String descripcion;
	private Boolean primario;
	private Operador operador;
	private Date fechaAlta;
		
	/**
	 * Starts with an empty string as the address and null id and description; primario, fechaAlta
	 * and operador stay null.
	 */
	public Email() {
		this(null, "", null);
	}
	
	/**
	 * Leaves operador, primario and fechaAlta null; the four-argument form differs only in also
	 * setting the operator.
	 */
	public Email(Long idEmail, String email, String descripcion){
		this.idEmail = idEmail;
		this.email = email;
		this.descripcion = descripcion;
	}
	
	public Email(Long idEmail, String email, Operador operador,String descripcion) {
		this.idEmail = idEmail;
		this.email = email;		
		this.descripcion = descripcion;		
		this.operador = operador;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Long getIdEmail() {
		return idEmail;
	}

	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}

    public Boolean getPrimario() {
        return primario;
    }

    public void setPrimario(Boolean primario) {
        this.primario = primario;
    }

    public Date getFechaAlta() {
        return fechaAlta;
    }

    public void setFechaAlta(Date fechaAlta) {
        this.fechaAlta = fechaAlta;
    }

    public Operador getOperador() {
        return operador;
    }

    public void setOperador(Operador operador) {
        this.operador = operador;
    }	
}
