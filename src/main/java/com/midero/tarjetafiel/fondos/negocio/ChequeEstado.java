/*
 * Entity for a cheque state with an id and descripcion; only the id has accessors.
 */
package com.midero.tarjetafiel.fondos.negocio;

public class ChequeEstado {

	private Long idChequeEstado;
	private String descripcion;

	public Long getIdChequeEstado() {
		return idChequeEstado;
	}

	public void setIdChequeEstado(Long idChequeEstado) {
		this.idChequeEstado = idChequeEstado;
	}
}
