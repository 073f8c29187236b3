/*
 * Entity for one history row of a cheque: the Cheque, the ChequeEstado it took, the AsientoItem
 * and MovimientoMP involved, and a timestamp. AsientoItem and MovimientoMP keep chequeHistorial
 * sets for the other side, and ChequeHistorialDao reads these rows by MovimientoMP id.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.util.Date;

/** A state a cheque took, with the entry item and payment line that moved it. */
public class ChequeHistorial {

	private Long idChequeHistorial;
	private Cheque cheque;
	private ChequeEstado chequeEstado;
	private AsientoItem asientoItem;
	private MovimientoMP movimientoMP;
	private Date timestamp;

	public Cheque getCheque() {
		return cheque;
	}

	public void setCheque(Cheque cheque) {
		this.cheque = cheque;
	}

	public void setChequeEstado(ChequeEstado chequeEstado) {
		this.chequeEstado = chequeEstado;
	}

	public void setAsientoItem(AsientoItem asientoItem) {
		this.asientoItem = asientoItem;
	}

	public void setMovimientoMP(MovimientoMP movimientoMP) {
		this.movimientoMP = movimientoMP;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
}
