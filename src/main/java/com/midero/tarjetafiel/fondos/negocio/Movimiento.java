/*
 * Entity for a cash box funds movement. It references the Caja and the CajaApertura it falls in, a
 * ConceptoGen, the Operador, two dates (fecha and fechaAsiento), an amount with a separate sign,
 * an estado letter and ticket text, and holds its MovimientoMP lines in movimientosMP.
 * MovimientoDao stores, updates and loads it, and insertarMovimiento returns the generated
 * idMovimiento.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.operador.negocio.Operador;

/**
 * Funds movement of a cash box: a concept, an amount with its sign, the means-of-payment lines
 * and the printed ticket. estado: 'A', 'C', ...
 */
public class Movimiento implements Cloneable {

	private Long idMovimiento;
	private Caja caja;
	/**
	 * CajaAperturaDao.getAperturaVigente returns the unclosed opening of a box, the kind of object
	 * this field refers to.
	 */
	private CajaApertura cajaApertura;
	private ConceptoGen concepto;
	private Date fecha;
	private Date fechaAsiento;
	private Double importe;
	/**
	 * Stored apart from importe: importe 200.0 with signo -1 keeps both values as set, with no
	 * combined figure computed here.
	 */
	private Integer signo;
	private Character estado;
	private Operador operador;
	private String ticket;
	/**
	 * Starts as an empty HashSet so the getter returns a set until the setter replaces it; the
	 * setter keeps the caller's set rather than a copy.
	 */
	private Set movimientosMP = new HashSet();

	/** Shallow copy: same values and the same associated objects and sets. */
	public Movimiento getClon() {
		try {
			// Shallow copy through Object.clone: the clone keeps idMovimiento and shares the Caja,
			// CajaApertura, Operador and the movimientosMP set, so lines added to one set show in
			// the other.
			return (Movimiento) clone();
		} catch (CloneNotSupportedException e) {
			// Unreachable while the class implements Cloneable; wrapped unchecked so getClon
			// declares nothing.
			throw new IllegalStateException(e);
		}
	}

	public Long getIdMovimiento() {
		return idMovimiento;
	}

	public void setIdMovimiento(Long idMovimiento) {
		this.idMovimiento = idMovimiento;
	}

	public Caja getCaja() {
		return caja;
	}

	public void setCaja(Caja caja) {
		this.caja = caja;
	}

	public CajaApertura getCajaApertura() {
		return cajaApertura;
	}

	public void setCajaApertura(CajaApertura cajaApertura) {
		this.cajaApertura = cajaApertura;
	}

	public ConceptoGen getConcepto() {
		return concepto;
	}

	public void setConcepto(ConceptoGen concepto) {
		this.concepto = concepto;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Date getFechaAsiento() {
		return fechaAsiento;
	}

	public void setFechaAsiento(Date fechaAsiento) {
		this.fechaAsiento = fechaAsiento;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public Integer getSigno() {
		return signo;
	}

	public void setSigno(Integer signo) {
		this.signo = signo;
	}

	public Character getEstado() {
		return estado;
	}

	public void setEstado(Character estado) {
		this.estado = estado;
	}

	public Operador getOperador() {
		return operador;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public String getTicket() {
		return ticket;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public Set getMovimientosMP() {
		return movimientosMP;
	}

	public void setMovimientosMP(Set movimientosMP) {
		this.movimientosMP = movimientosMP;
	}
}
