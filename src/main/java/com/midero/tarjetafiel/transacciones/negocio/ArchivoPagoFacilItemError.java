/*
 * Carries an error detail text and a corregido value for one DetalleCobroExternoNegocio,
 * identified by idDetalleError, and exposes them through plain getters and setters while
 * implementing Negocio.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class ArchivoPagoFacilItemError implements Negocio {

	private Long idDetalleError;
	
	private DetalleCobroExternoNegocio detalleCobroExternoNegocio;
	
	private String detalle;
	
	private Integer corregido;

	public Long getIdDetalleError() {
		return idDetalleError;
	}

	public void setIdDetalleError(Long idDetalleError) {
		this.idDetalleError = idDetalleError;
	}

	public DetalleCobroExternoNegocio getDetalleCobroExternoNegocio() {
		return detalleCobroExternoNegocio;
	}

	public void setDetalleCobroExternoNegocio(
			DetalleCobroExternoNegocio detalleCobroExternoNegocio) {
		this.detalleCobroExternoNegocio = detalleCobroExternoNegocio;
	}

	public String getDetalle() {
		return detalle;
	}

	public void setDetalle(String detalle) {
		this.detalle = detalle;
	}

	/**
	 * Returns null whatever idDetalleError holds, so callers reaching this object through Negocio
	 * get no id and must use getIdDetalleError instead; getLabel likewise always returns null.
	 */
	@Override
	public Long getId() {
		return null;
	}

	public Integer getCorregido() {
		return corregido;
	}

	@Override
	public String getLabel() {
		return null;
	}

	public void setCorregido(Integer corregido) {
		this.corregido = corregido;
	}
}
