/*
 * Holds a historical record with the same fields as LineaCredCompos, plus nombreOperador, which
 * keeps an operator's name as text. Four constructors fill different subsets of the fields and
 * leave the rest null. The nine-argument one sets everything except cliente and nombreOperador,
 * and the six-argument one skips the ids and porcentaje. The four-argument one takes the operator
 * as a name and the amount as a BigDecimal. Accessors only store and return values, and getId
 * reports idLineaCreditohistorico.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.operador.negocio.Operador;

import java.math.BigDecimal;
import java.sql.Timestamp;

public class LineaCredHistorico implements Negocio{

	private Long idLineaCreditohistorico;
	private ClienteTransaccion cliente;
	private Operador operador;
	private Long porcentaje;
	private Long importe;
	private Timestamp fechaHasta;
	private Timestamp fechaDesde;
	private Timestamp fechaUltModif;
	private String tipo;
	private Long idClienteViejo;
	/**
	 * Filled only by the four-argument constructor or by setNombreOperador. It is independent of
	 * operador, so the two can disagree, or either can be null.
	 */
	private String nombreOperador;

	public LineaCredHistorico() {
		super();
	}

	public LineaCredHistorico(Long idLineaCredHistorico, Operador operador, Long porcentaje,
			Long importe, Timestamp fechaHasta, Timestamp fechaDesde,
			Timestamp ultModif, String tipo, Long idClienteViejo) {
		super();
		this.idLineaCreditohistorico = idLineaCredHistorico;
		this.operador = operador;
		this.porcentaje = porcentaje;
		this.importe = importe;
		this.fechaHasta = fechaHasta;
		this.fechaDesde = fechaDesde;
		this.fechaUltModif = ultModif;
		this.tipo = tipo;
		this.idClienteViejo = idClienteViejo;
	}

	
	/**
	 * Leaves idLineaCreditohistorico, porcentaje, idClienteViejo, cliente and nombreOperador null.
	 */
	public LineaCredHistorico(Operador operador, Long importe,
			Timestamp fechaHasta, Timestamp fechaDesde, Timestamp fechaUltModif,
			String tipo) {
		super();
		this.operador = operador;
		this.importe = importe;
		this.fechaHasta = fechaHasta;
		this.fechaDesde = fechaDesde;
		this.fechaUltModif = fechaUltModif;
		this.tipo = tipo;
	}
	
	/**
	 * The amount goes through longValue(), which drops any fraction: for 1500.75 the stored
	 * importe is 1500. A null importe throws NullPointerException. operador, fechaHasta and
	 * fechaUltModif stay null.
	 */
	public LineaCredHistorico(Timestamp fechaDesde, BigDecimal importe,
			String tipo, String operador) {
		super();
		this.nombreOperador = operador;
		this.importe = importe.longValue();
		this.fechaDesde = fechaDesde;
		this.tipo = tipo;
	}

	/**
	 * Reads the same field as getIdLineaCreditohistorico.
	 */
	@Override
	public Long getId() {
		return idLineaCreditohistorico;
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

	public void setIdLineaCreditohistorico(Long idLineaCreditohistorico) {
		this.idLineaCreditohistorico = idLineaCreditohistorico;
	}

	public Long getIdLineaCreditohistorico() {
		return idLineaCreditohistorico;
	}

	public void setFechaUltModif(Timestamp fechaUltModif) {
		this.fechaUltModif = fechaUltModif;
	}

	public Timestamp getFechaUltModif() {
		return fechaUltModif;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public String getNombreOperador() {
		return nombreOperador;
	}

	public void setNombreOperador(String nombreOperador) {
		this.nombreOperador = nombreOperador;
	}

	
}
