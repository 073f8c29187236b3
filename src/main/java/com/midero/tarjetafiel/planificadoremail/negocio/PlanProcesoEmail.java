/*
 * Serializable entity describing an email plan. It holds its cron schedule, the query parts, the
 * Template applied to each result row and the PlanColumnas that map fields to template parameters.
 * EmailInCola and HistoricoPlan rows point back to it, and the queue DAO filters notifications by
 * idPlan.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Plan de envio: la consulta (query, queryFrom, queryWhere y las columnas) que da un correo por
 * fila, el template y la expresion cron de ejecucion.
 */
public class PlanProcesoEmail implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * buscarNotificacionApp compares this id with the int notification type it receives, so plan
	 * ids also serve as notification types.
	 */
	private Long idPlan;
	private String expressionEjecucion;
	private String query;
	private String queryFrom;
	private String queryWhere;
	private Template template;
	/**
	 * Unordered HashSet; PlanColumnas compare by id, so sort a copy of this set to get the column
	 * order.
	 */
	private Set planColumnas = new HashSet();

	public Long getIdPlan() {
		return idPlan;
	}

	public void setIdPlan(Long idPlan) {
		this.idPlan = idPlan;
	}

	public String getExpressionEjecucion() {
		return expressionEjecucion;
	}

	public void setExpressionEjecucion(String expressionEjecucion) {
		this.expressionEjecucion = expressionEjecucion;
	}

	public String getQuery() {
		return query;
	}

	public void setQuery(String query) {
		this.query = query;
	}

	public String getQueryFrom() {
		return queryFrom;
	}

	public void setQueryFrom(String queryFrom) {
		this.queryFrom = queryFrom;
	}

	public String getQueryWhere() {
		return queryWhere;
	}

	public void setQueryWhere(String queryWhere) {
		this.queryWhere = queryWhere;
	}

	public Template getTemplate() {
		return template;
	}

	public void setTemplate(Template template) {
		this.template = template;
	}

	public Set getPlanColumnas() {
		return planColumnas;
	}

	public void setPlanColumnas(Set planColumnas) {
		this.planColumnas = planColumnas;
	}
}
