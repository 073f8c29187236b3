/*
 * Links a ClienteTransaccion with a MotivoCierreCuentaCliente, plus observation, attachment and
 * esDefinitivo text. idCierreCuentaCliente identifies an instance and also serves as its Negocio
 * id and its equality key.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class CierreCuentaCliente implements Negocio {
	
	private Long idCierreCuentaCliente;
	private ClienteTransaccion cliente;
	private MotivoCierreCuentaCliente motivoCierre;
	private String observacion;
	private String adjuntos;
	private String esDefinitivo;
	
	/**
	 * Sets every field at once. The no-argument constructor below leaves all fields null for
	 * filling through setters.
	 */
	public CierreCuentaCliente(Long idCierreCuentaCliente, ClienteTransaccion cliente,	MotivoCierreCuentaCliente motivoCierre,
			String observacion, String adjuntos, String esDefinitivo) {
		super();
		this.idCierreCuentaCliente = idCierreCuentaCliente;
		this.cliente = cliente;
		this.motivoCierre = motivoCierre;
		this.observacion = observacion;
		this.adjuntos = adjuntos;
		this.esDefinitivo = esDefinitivo;
	}
	
	public CierreCuentaCliente(){};
	
	public Long getIdCierreCuentaCliente() {
		return idCierreCuentaCliente;
	}
	public void setIdCierreCuentaCliente(Long idCierreCuentaCliente) {
		this.idCierreCuentaCliente = idCierreCuentaCliente;
	}
	public ClienteTransaccion getCliente() {
		return cliente;
	}
	public void setCliente(ClienteTransaccion cliente) {
		this.cliente = cliente;
	}
	public MotivoCierreCuentaCliente getMotivoCierre() {
		return motivoCierre;
	}
	public void setMotivoCierre(MotivoCierreCuentaCliente motivoCierre) {
		this.motivoCierre = motivoCierre;
	}
	public String getObservacion() {
		return observacion;
	}
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
	public String getAdjuntos() {
		return adjuntos;
	}
	public void setAdjuntos(String adjuntos) {
		this.adjuntos = adjuntos;
	}
	public String getEsDefinitivo() {
		return esDefinitivo;
	}
	public void setEsDefinitivo(String esDefinitivo) {
		this.esDefinitivo = esDefinitivo;
	}
	
	public Long getId() {
		return idCierreCuentaCliente;
	}

	/**
	 * Returns null, not an empty string, so callers that use the label must handle null.
	 */
	public String getLabel() {
		return null;
	}
	
	/**
	 * Two instances are equal when their idCierreCuentaCliente values are equal, whatever the
	 * other fields hold. The other object's id is dereferenced, so it must be non-null. A null id
	 * on this side just gives false.
	 */
	@Override
	public boolean equals (Object obj){
		if (obj instanceof CierreCuentaCliente ){
			CierreCuentaCliente aux = (CierreCuentaCliente) obj;
			if (aux.getIdCierreCuentaCliente().equals(this.idCierreCuentaCliente)){
				return true;
			}
		}
		return false;
	}
	
}
