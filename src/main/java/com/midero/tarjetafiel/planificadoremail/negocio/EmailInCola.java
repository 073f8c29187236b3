/*
 * Serializable entity for one queued email or app notification. It links to the plan that produced
 * it and to the plan run, and it carries the recipient, subject, creation and send times, a
 * pending flag and a status. Its parameter values live in valoresParam, which starts empty. The
 * queue DAO treats a row as a notification when a ValoresParanEmail pointing to it is named
 * notificacion, and it picks pending rows in fecCreacion order.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Un correo (o notificacion de la app) en cola, creado por un plan; sus valores van en valoresParam.
 */
public class EmailInCola implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idEmailInCola;
	private PlanProcesoEmail planProcesoEmail;
	private HistoricoPlan historicoPlan;
	/**
	 * For notifications this holds the app registration rather than an address, and
	 * buscarNotificacionApp matches it against registro.
	 */
	private String email;
	private String asunto;
	private String claveUnica;
	private Long idIdentificador;
	/**
	 * This is the sort key for the pending queue, oldest first, and for buscarNotificacionApp,
	 * newest first; the id breaks ties in both.
	 */
	private Date fecCreacion;
	private Date fecEnvio;
	/**
	 * Boolean wrapper: the queue lookups select rows where this is TRUE, so a null value keeps a
	 * row out of both queues.
	 */
	private Boolean pendiente;
	private String estado;
	/**
	 * Raw Set with no element type, initialised empty so a new instance never returns null until
	 * setValoresParam is given null.
	 */
	private Set valoresParam = new HashSet();

	public Long getIdEmailInCola() {
		return idEmailInCola;
	}

	public void setIdEmailInCola(Long idEmailInCola) {
		this.idEmailInCola = idEmailInCola;
	}

	public PlanProcesoEmail getPlanProcesoEmail() {
		return planProcesoEmail;
	}

	public void setPlanProcesoEmail(PlanProcesoEmail planProcesoEmail) {
		this.planProcesoEmail = planProcesoEmail;
	}

	public HistoricoPlan getHistoricoPlan() {
		return historicoPlan;
	}

	public void setHistoricoPlan(HistoricoPlan historicoPlan) {
		this.historicoPlan = historicoPlan;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAsunto() {
		return asunto;
	}

	public void setAsunto(String asunto) {
		this.asunto = asunto;
	}

	public String getClaveUnica() {
		return claveUnica;
	}

	public void setClaveUnica(String claveUnica) {
		this.claveUnica = claveUnica;
	}

	public Long getIdIdentificador() {
		return idIdentificador;
	}

	public void setIdIdentificador(Long idIdentificador) {
		this.idIdentificador = idIdentificador;
	}

	public Date getFecCreacion() {
		return fecCreacion;
	}

	public void setFecCreacion(Date fecCreacion) {
		this.fecCreacion = fecCreacion;
	}

	public Date getFecEnvio() {
		return fecEnvio;
	}

	public void setFecEnvio(Date fecEnvio) {
		this.fecEnvio = fecEnvio;
	}

	public Boolean getPendiente() {
		return pendiente;
	}

	public void setPendiente(Boolean pendiente) {
		this.pendiente = pendiente;
	}

	public String getEstado() {
		return estado;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public Set getValoresParam() {
		return valoresParam;
	}

	public void setValoresParam(Set valoresParam) {
		this.valoresParam = valoresParam;
	}
}
