/*
 * Holds one history entry for an email: the email and person ids as plain numbers, the address and
 * description, the operator, and the execution date and type. With no constructor declared, every
 * field starts null until its setter runs.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;

public class EmailHistorico {

	private Long idEmailHistorico;
	private Long idEmail;
	private Long idIndividuo;
	private String email;
	private String descripcion;
	/**
	 * Despite its name this field holds an Operador object, not a numeric id, unlike idEmail and
	 * idIndividuo.
	 */
	private Operador idOperador;
	private Date fechaEjecucion;
	private String tipoEjecucion;
	
	public Long getIdEmail() {
		return idEmail;
	}
	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}
	public Long getIdIndividuo() {
		return idIndividuo;
	}
	public void setIdIndividuo(Long idIndividuo) {
		this.idIndividuo = idIndividuo;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Date getFechaEjecucion() {
		return fechaEjecucion;
	}
	public void setFechaEjecucion(Date fechaEjecucion) {
		this.fechaEjecucion = fechaEjecucion;
	}
	public String getTipoEjecucion() {
		return tipoEjecucion;
	}
	public void setTipoEjecucion(String tipoEjecucion) {
		this.tipoEjecucion = tipoEjecucion;
	}
	public Long getIdEmailHistorico() {
        return idEmailHistorico;
    }
    public void setIdEmailHistorico(Long idEmailHistorico) {
        this.idEmailHistorico = idEmailHistorico;
    }
	public Operador getIdOperador() {
		return idOperador;
	}
	public void setIdOperador(Operador idOperador) {
		this.idOperador = idOperador;
	}
	
	
}
