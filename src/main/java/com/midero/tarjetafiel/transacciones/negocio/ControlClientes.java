/*
 * Records a control placed on a customer: its type, the date it starts, the date it was resolved,
 * the operator involved and the customer's id. The operator is held as a full Operador object
 * while the customer is held only as a Long id. All members are plain getters and setters; no rule
 * links the two dates.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;

/**
 * Control aplicado a un cliente, con su tipo, operador y fechas.
 */
public class ControlClientes {
	
	private Long idControlCliente;

	private TipoControlClientes tipoControl;

	private Date fechaDesde;

	/**
	 * Stays null until set; nothing checks that it falls after fechaDesde.
	 */
	private Date fechaResolucion;

	private Operador idOperador;

	private Long idCliente;
	
	public Long getIdControlCliente() {
		return idControlCliente;
	}

	public void setIdControlCliente(Long idControlCliente) {
		this.idControlCliente = idControlCliente;
	}

	public TipoControlClientes getTipoControl() {
		return tipoControl;
	}

	public void setTipoControl(TipoControlClientes tipoControl) {
		this.tipoControl = tipoControl;
	}

	public Date getFechaDesde() {
		return fechaDesde;
	}

	public void setFechaDesde(Date fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public Date getFechaResolucion() {
		return fechaResolucion;
	}
	public void setFechaResolucion(Date fechaResolucion) {
		this.fechaResolucion = fechaResolucion;
	}

	public Operador getIdOperador() {
		return idOperador;
	}

	public void setIdOperador(Operador idOperador) {
		this.idOperador = idOperador;
	}

	public Long getIdCliente() {
		return idCliente;
	}
	public void setIdCliente(Long idCliente) {
		this.idCliente = idCliente;
	}
}
