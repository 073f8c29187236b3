/*
 * Pairs a fund Movimiento with the list of ClienteMontoDTO entries tied to it. Both fields are set
 * and read only through accessors, with no validation or copying.
 */
package com.midero.tarjetafiel.transacciones.dto;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;

import java.util.List;

public class MovimientoClientesDTO {
	private List<ClienteMontoDTO> clientes;
	private Movimiento movimiento;

	public List<ClienteMontoDTO> getClientes() {
		return clientes;
	}

	public void setClientes(List<ClienteMontoDTO> clientes) {
		this.clientes = clientes;
	}

	public Movimiento getMovimiento() {
		return movimiento;
	}

	public void setMovimiento(Movimiento movimiento) {
		this.movimiento = movimiento;
	}

}
