package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

/**
 * Flat row for claim listings. It holds plain values (ids, names, type and state as text) instead
 * of entity references.
 */
public class ReclamoListado {

	private Long idReclamo;
	/**
	 * Client id of the interested party, with apynomInteresado as the matching name. The
	 * denunciante pair follows the same pattern.
	 */
	private Long clienteInteresado;
	private String apynomInteresado;
	private Long clienteDenunciante;
	private String apynomDenunciante;
	private Date fechaReclamo;
	/**
	 * Type and state are held as display strings, not as ReclamoTipos or ReclamoEstados objects.
	 */
	private String tipoReclamo;
	private String estadoReclamo;
	private String apynomOperador;
	/**
	 * A primitive long, as in ReclamoCabecera, so it is 0 when never set and never null.
	 */
	private long idDestino;
	
	
	/**
	 * @return the idDestino
	 */
	public long getIdDestino() {
		return idDestino;
	}
	/**
	 * @param idDestino the idDestino to set
	 */
	public void setIdDestino(long idDestino) {
		this.idDestino = idDestino;
	}
	/**
	 * @return the apynomOperador
	 */
	public String getApynomOperador() {
		return apynomOperador;
	}
	/**
	 * @param apynomOperador the apynomOperador to set
	 */
	public void setApynomOperador(String apynomOperador) {
		this.apynomOperador = apynomOperador;
	}

	
	/**
	 * @return the idReclamo
	 */
	public Long getIdReclamo() {
		return idReclamo;
	}
	/**
	 * @param idReclamo the idReclamo to set
	 */
	public void setIdReclamo(Long idReclamo) {
		this.idReclamo = idReclamo;
	}
	/**
	 * @return the clienteInteresado
	 */
	public Long getClienteInteresado() {
		return clienteInteresado;
	}
	/**
	 * @param clienteInteresado the clienteInteresado to set
	 */
	public void setClienteInteresado(Long clienteInteresado) {
		this.clienteInteresado = clienteInteresado;
	}
	/**
	 * @return the apynomInteresado
	 */
	public String getApynomInteresado() {
		return apynomInteresado;
	}
	/**
	 * @param apynomInteresado the apynomInteresado to set
	 */
	public void setApynomInteresado(String apynomInteresado) {
		this.apynomInteresado = apynomInteresado;
	}
	/**
	 * @return the clienteDenunciante
	 */
	public Long getClienteDenunciante() {
		return clienteDenunciante;
	}
	/**
	 * @param clienteDenunciante the clienteDenunciante to set
	 */
	public void setClienteDenunciante(Long clienteDenunciante) {
		this.clienteDenunciante = clienteDenunciante;
	}
	/**
	 * @return the apynomDenunciante
	 */
	public String getApynomDenunciante() {
		return apynomDenunciante;
	}
	/**
	 * @param apynomDenunciante the apynomDenunciante to set
	 */
	public void setApynomDenunciante(String apynomDenunciante) {
		this.apynomDenunciante = apynomDenunciante;
	}
	/**
	 * @return the fechaReclamo
	 */
	public Date getFechaReclamo() {
		return fechaReclamo;
	}
	/**
	 * @param fechaReclamo the fechaReclamo to set
	 */
	public void setFechaReclamo(Date fechaReclamo) {
		this.fechaReclamo = fechaReclamo;
	}
	/**
	 * @return the tipoReclamo
	 */
	public String getTipoReclamo() {
		return tipoReclamo;
	}
	/**
	 * @param tipoReclamo the tipoReclamo to set
	 */
	public void setTipoReclamo(String tipoReclamo) {
		this.tipoReclamo = tipoReclamo;
	}
	/**
	 * @return the estadoReclamo
	 */
	public String getEstadoReclamo() {
		return estadoReclamo;
	}
	/**
	 * @param estadoReclamo the estadoReclamo to set
	 */
	public void setEstadoReclamo(String estadoReclamo) {
		this.estadoReclamo = estadoReclamo;
	}

	
}
