/*
 * Plain carrier of values describing a card entry within a lot: lot number and date, account,
 * name, card count, operation code and text, the current place and when it was reached, operator
 * name, validity window, client and collection states, partido, observations and bar code. It has
 * no logic beyond its accessors. It implements Negocio with a fixed id of 0 and an empty label, so
 * every instance reports the same id and label. Code that keys, deduplicates or labels Negocio
 * objects by those methods cannot tell instances of this class apart.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Date;

public class PlasticoMoverLugar implements Negocio {

	private Long numeroLote;
	private Date fechaLote;
	private Long cuenta;
	private String apellidoNombre;
	private Long cantidadPlastico;
	private Long operacion;
	private String operacionDesc;
	private String lugarPlastico;
	private Date fechaUltimoLugar;
	/**
	 * The operator is only a name string here, not an Operador object as in PlasticoCliente.
	 */
	private String operador;
	private Date vigenciaDesde;
	private Date vigenciaHasta;
	private String estadoCliente;
	/**
	 * The underscore carries into getEstado_cobranza and setEstado_cobranza, so any bean-property
	 * lookup must use the name estado_cobranza.
	 */
	private String estado_cobranza;
	private String partido;
	
	private String observacion;
	/**
	 * observacionNew is independent of observacion. No accessor copies one into the other.
	 */
	private String observacionNew;
	private String codigobarra;


	/**
	 * The primitive 0 is boxed into a new Long on each call.
	 */
	public Long getId() {
		return (long) 0;
	}

	public String getLabel() {
		return "";
	}

	public Long getNumeroLote() {
		return numeroLote;
	}

	public void setNumeroLote(Long numeroLote) {
		this.numeroLote = numeroLote;
	}

	public Date getFechaLote() {
		return fechaLote;
	}

	public void setFechaLote(Date fechaLote) {
		this.fechaLote = fechaLote;
	}

	public Long getCuenta() {
		return cuenta;
	}

	public void setCuenta(Long cuenta) {
		this.cuenta = cuenta;
	}

	public String getApellidoNombre() {
		return apellidoNombre;
	}

	public void setApellidoNombre(String apellidoNombre) {
		this.apellidoNombre = apellidoNombre;
	}

	public Long getCantidadPlastico() {
		return cantidadPlastico;
	}

	public void setCantidadPlastico(Long cantidadPlastico) {
		this.cantidadPlastico = cantidadPlastico;
	}

	public Long getOperacion() {
		return operacion;
	}

	public void setOperacion(Long operacion) {
		this.operacion = operacion;
	}

	public String getLugarPlastico() {
		return lugarPlastico;
	}

	public void setLugarPlastico(String lugarPlastico) {
		this.lugarPlastico = lugarPlastico;
	}

	public Date getFechaUltimoLugar() {
		return fechaUltimoLugar;
	}

	public void setFechaUltimoLugar(Date fechaUltimoLugar) {
		this.fechaUltimoLugar = fechaUltimoLugar;
	}

	public String getOperador() {
		return operador;
	}

	public void setOperador(String operador) {
		this.operador = operador;
	}

	public Date getVigenciaDesde() {
		return vigenciaDesde;
	}

	public void setVigenciaDesde(Date vigenciaDesde) {
		this.vigenciaDesde = vigenciaDesde;
	}

	public Date getVigenciaHasta() {
		return vigenciaHasta;
	}

	public void setVigenciaHasta(Date vigenciaHasta) {
		this.vigenciaHasta = vigenciaHasta;
	}

	public String getEstadoCliente() {
		return estadoCliente;
	}

	public void setEstadoCliente(String estadoCliente) {
		this.estadoCliente = estadoCliente;
	}

	public String getEstado_cobranza() {
		return estado_cobranza;
	}

	public void setEstado_cobranza(String estado_cobranza) {
		this.estado_cobranza = estado_cobranza;
	}

	public String getOperacionDesc() {
		return operacionDesc;
	}

	public String getPartido() {
		return partido;
	}

	public void setPartido(String partido) {
		this.partido = partido;
	}

	


	public void setOperacionDesc(String operacionDesc) {
		this.operacionDesc = operacionDesc;
	}

	public String getObservacion() {
		return observacion;
	}

	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}

	public String getObservacionNew() {
		return observacionNew;
	}

	public void setObservacionNew(String observacionNew) {
		this.observacionNew = observacionNew;
	}

	public String getCodigobarra() {
		return codigobarra;
	}

	public void setCodigobarra(String codigobarra) {
		this.codigobarra = codigobarra;
	}




	
	
	
}
