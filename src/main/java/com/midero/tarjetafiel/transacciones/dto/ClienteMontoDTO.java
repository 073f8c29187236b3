/*
 * Pairs a ClienteTransaccion with a Double monto. Both are set through plain accessors with no
 * checks, so either may be null.
 */
package com.midero.tarjetafiel.transacciones.dto;

import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;

/** Amount paid for one client. */
public class ClienteMontoDTO {

	private ClienteTransaccion cliente;
	private Double monto;

	public ClienteTransaccion getCliente() {
		return cliente;
	}

	public void setCliente(ClienteTransaccion cliente) {
		this.cliente = cliente;
	}

	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}
}
