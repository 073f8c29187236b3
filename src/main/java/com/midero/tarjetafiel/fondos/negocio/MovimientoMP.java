/*
 * Entity for one payment line of a Movimiento: a FormaPago, the monto, a Cheque, the linked
 * AsientoItem and the ChequeHistorial rows written for it; MovimientoMPDao writes it with
 * saveOrUpdate.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.util.HashSet;
import java.util.Set;

import com.midero.tarjetafiel.general.negocio.FormaPago;

/** One means-of-payment line of a funds movement. */
public class MovimientoMP implements Cloneable {

	private Long idMovimientoMP;
	/**
	 * Movimiento holds a movimientosMP set for the other side of this link.
	 */
	private Movimiento movimiento;
	private FormaPago formaPago;
	private Double monto;
	private Cheque cheque;
	private AsientoItem asientoItem;
	/**
	 * Starts empty so getChequeHistorial returns a set before any setter runs; setChequeHistorial
	 * stores the given set itself.
	 */
	private Set chequeHistorial = new HashSet();

	/** Shallow copy: same values and the same associated objects and sets. */
	public MovimientoMP getClon() {
		// Field-by-field copy: the clone keeps idMovimientoMP and shares movimiento, formaPago,
		// cheque, asientoItem and the chequeHistorial set with the original.
		try {
			return (MovimientoMP) clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	public Long getIdMovimientoMP() {
		return idMovimientoMP;
	}

	public void setIdMovimientoMP(Long idMovimientoMP) {
		this.idMovimientoMP = idMovimientoMP;
	}

	public Movimiento getMovimiento() {
		return movimiento;
	}

	public void setMovimiento(Movimiento movimiento) {
		this.movimiento = movimiento;
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public Double getMonto() {
		return monto;
	}

	public void setMonto(Double monto) {
		this.monto = monto;
	}

	public Cheque getCheque() {
		return cheque;
	}

	public void setCheque(Cheque cheque) {
		this.cheque = cheque;
	}

	public AsientoItem getAsientoItem() {
		return asientoItem;
	}

	public void setAsientoItem(AsientoItem asientoItem) {
		this.asientoItem = asientoItem;
	}

	public Set getChequeHistorial() {
		return chequeHistorial;
	}

	public void setChequeHistorial(Set chequeHistorial) {
		this.chequeHistorial = chequeHistorial;
	}
}
