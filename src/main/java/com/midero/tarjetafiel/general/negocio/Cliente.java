/*
 * Holds a single client id as a Long, which stays null until setIdCliente is called.
 */
package com.midero.tarjetafiel.general.negocio;

public class Cliente {

	private Long idCliente;

	public Long getIdCliente() {
		return idCliente;
	}

	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}
}
