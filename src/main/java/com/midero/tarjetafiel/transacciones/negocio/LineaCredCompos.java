/*
 * Holds a record with a percentage, an amount, a validity span from fechaDesde to fechaHasta, a
 * last-modification time, a type string, an operator and a client. Everything is stored and
 * returned unchanged. The only behaviour beyond plain accessors is the Negocio contract, whose
 * getId reports idLineaCreditoCompos.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.sql.Timestamp;

public class LineaCredCompos implements Negocio{

	private Long idLineaCreditoCompos;
	/**
	 * This field is not among the constructor arguments, so it stays null until setCliente is
	 * called after construction.
	 */
	private ClienteTransaccion cliente;
	private Long porcentaje;
	private Operador operador;
	private Long importe;
	private Timestamp fechaHasta;
	private Timestamp fechaDesde;
	private Timestamp fechaUltModif;
	private String tipo;
	/**
	 * Kept as a bare Long id, unlike cliente, which is held as a full object.
	 */
	private Long idClienteViejo;
	
	
	public LineaCredCompos() {
		super();
	}

	/**
	 * The argument order differs from the field order. ultModif lands in fechaUltModif, and
	 * fechaHasta is passed before fechaDesde, so callers must keep the two dates apart by position
	 * alone.
	 */
	public LineaCredCompos(Long idLineaCreditoCompos, Long porcentaje,
			Operador operador, Long importe, Timestamp fechaHasta,
			Timestamp fechaDesde, Timestamp ultModif, String tipo, Long idClienteViejo) {
		super();
		this.idLineaCreditoCompos = idLineaCreditoCompos;
		this.porcentaje = porcentaje;
		this.operador = operador;
		this.importe = importe;
		this.fechaHasta = fechaHasta;
		this.fechaDesde = fechaDesde;
		this.fechaUltModif = ultModif;
		this.tipo = tipo;
		this.idClienteViejo = idClienteViejo;
	}

	/**
	 * Reads the same field as getIdLineaCreditoCompos, so calling setIdLineaCreditoCompos also
	 * changes the Negocio id.
	 */
	@Override
	public Long getId() {
		return idLineaCreditoCompos;
	}

	@Override
	public String getLabel() {
		return "";
	}

	public void setCliente(ClienteTransaccion cliente) {
		this.cliente = cliente;
	}

	public ClienteTransaccion getCliente() {
		return cliente;
	}

	public void setPorcentaje(Long porcentaje) {
		this.porcentaje = porcentaje;
	}

	public Long getPorcentaje() {
		return porcentaje;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public void setImporte(Long importe) {
		this.importe = importe;
	}

	public Long getImporte() {
		return importe;
	}

	public void setFechaHasta(Timestamp fechaHasta) {
		this.fechaHasta = fechaHasta;
	}

	public Timestamp getFechaHasta() {
		return fechaHasta;
	}

	public void setFechaDesde(Timestamp fechaDesde) {
		this.fechaDesde = fechaDesde;
	}

	public Timestamp getFechaDesde() {
		return fechaDesde;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getTipo() {
		return tipo;
	}

	public void setIdClienteViejo(Long idClienteViejo) {
		this.idClienteViejo = idClienteViejo;
	}

	public Long getIdClienteViejo() {
		return idClienteViejo;
	}

	public void setIdLineaCreditoCompos(Long idLineaCreditoCompos) {
		this.idLineaCreditoCompos = idLineaCreditoCompos;
	}

	public Long getIdLineaCreditoCompos() {
		return idLineaCreditoCompos;
	}

	public void setFechaUltModif(Timestamp fechaUltModif) {
		this.fechaUltModif = fechaUltModif;
	}

	public Timestamp getFechaUltModif() {
		return fechaUltModif;
	}


}
