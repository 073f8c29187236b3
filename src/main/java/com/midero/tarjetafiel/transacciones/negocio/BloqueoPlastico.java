/*
 * Carries a document number, cuil, names, titular id, credit line, two observation fields, a
 * tramite number, a process type and an operator id. All of them are accessed only through getters
 * and setters without validation.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class BloqueoPlastico implements Negocio {

	private String nroDocumento;
	private String cuil;
	private String apellidoNombres;
	private Long idTitular;
	private String lineaCredito;
	private String observacion;
	private String observacionTexto;
	private Long tramite;
	private String tipoProceso;
	/**
	 * Holds the operator as a numeric Long id, whereas ArchivoPosnet keeps a full Operador object.
	 */
	private Long operador;
	
	
	public Long getOperador() {
		return operador;
	}
	public void setOperador(Long operador) {
		this.operador = operador;
	}
	public Long getTramite() {
		return tramite;
	}
	public void setTramite(Long tramite) {
		this.tramite = tramite;
	}
	/**
	 * Returns 0 for every instance regardless of the fields, so this id cannot tell instances
	 * apart. getLabel likewise returns an empty string.
	 */
	public Long getId() {
		return 0L;
	}
	public String getLabel() {
		return "";
	}
	public String getNroDocumento() {
		return nroDocumento;
	}
	public void setNroDocumento(String nroDocumento) {
		this.nroDocumento = nroDocumento;
	}
	public String getCuil() {
		return cuil;
	}
	public void setCuil(String cuil) {
		this.cuil = cuil;
	}
	public String getApellidoNombres() {
		return apellidoNombres;
	}
	public void setApellidoNombres(String apellidoNombres) {
		this.apellidoNombres = apellidoNombres;
	}
	public Long getIdTitular() {
		return idTitular;
	}
	public void setIdTitular(Long idTitular) {
		this.idTitular = idTitular;
	}
	public String getLineaCredito() {
		return lineaCredito;
	}
	public void setLineaCredito(String lineaCredito) {
		this.lineaCredito = lineaCredito;
	}
	public String getObservacion() {
		return observacion;
	}
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
	public String getObservacionTexto() {
		return observacionTexto;
	}
	public void setObservacionTexto(String observacionTexto) {
		this.observacionTexto = observacionTexto;
	}
	public String getTipoProceso() {
		return tipoProceso;
	}
	public void setTipoProceso(String tipoProceso) {
		this.tipoProceso = tipoProceso;
	}
	
	
}
