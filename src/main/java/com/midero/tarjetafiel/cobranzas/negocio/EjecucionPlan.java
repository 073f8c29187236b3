/*
 * A plain bean with no logic: references to a Plan, an Etapa and an Accion, plus the date, the
 * confirmation text, a comment, a file URL and the collector as a Colaborador. Every field starts
 * null, and each setter stores the given reference as is. EjecucionPlanAsignacionCobrador extends
 * it, and that subtype is what the DAO detail lists return.
 */
package com.midero.tarjetafiel.cobranzas.negocio;

import java.util.Date;

import com.midero.tarjetafiel.transacciones.negocio.Colaborador;

/** One action of a collection plan run for one client (idUsuario is the client id). */
public class EjecucionPlan {

	private Long idEjecucionPlan;
	private Date fechaEjecucion;
	private Plan plan;
	private Etapa etapa;
	private Accion accion;
	/**
	 * Confirmation is kept as a String, not a boolean, so it can also be null when unset.
	 */
	private String confirmoAccion;
	private String comentario;
	private String urlArchivo;
	private Colaborador cobrador;
	private Long idUsuario;
	/**
	 * The lawyer is held only by its id, while the collector is held as a full Colaborador object.
	 */
	private Long idAbogado;

	public Long getIdEjecucionPlan() {
		return idEjecucionPlan;
	}

	public void setIdEjecucionPlan(Long idEjecucionPlan) {
		this.idEjecucionPlan = idEjecucionPlan;
	}

	public Date getFechaEjecucion() {
		return fechaEjecucion;
	}

	public void setFechaEjecucion(Date fechaEjecucion) {
		this.fechaEjecucion = fechaEjecucion;
	}

	public Plan getPlan() {
		return plan;
	}

	public void setPlan(Plan plan) {
		this.plan = plan;
	}

	public Etapa getEtapa() {
		return etapa;
	}

	public void setEtapa(Etapa etapa) {
		this.etapa = etapa;
	}

	public Accion getAccion() {
		return accion;
	}

	public void setAccion(Accion accion) {
		this.accion = accion;
	}

	public String getConfirmoAccion() {
		return confirmoAccion;
	}

	public void setConfirmoAccion(String confirmoAccion) {
		this.confirmoAccion = confirmoAccion;
	}

	public String getComentario() {
		return comentario;
	}

	public void setComentario(String comentario) {
		this.comentario = comentario;
	}

	public String getUrlArchivo() {
		return urlArchivo;
	}

	public void setUrlArchivo(String urlArchivo) {
		this.urlArchivo = urlArchivo;
	}

	public Colaborador getCobrador() {
		return cobrador;
	}

	public void setCobrador(Colaborador cobrador) {
		this.cobrador = cobrador;
	}

	public Long getIdUsuario() {
		return idUsuario;
	}

	public void setIdUsuario(Long idUsuario) {
		this.idUsuario = idUsuario;
	}

	public Long getIdAbogado() {
		return idAbogado;
	}

	public void setIdAbogado(Long idAbogado) {
		this.idAbogado = idAbogado;
	}
}
