/*
 * Entity recording a cheque placed in a Lugar at a timestamp; it exposes only setters, so nothing
 * here reads it back.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.util.Date;

/** Where a cheque went, and when. */
public class ChequeLugar {

	private Long idChequeLugar;
	private Cheque cheque;
	private Lugar lugar;
	private Date timestamp;

	public void setCheque(Cheque cheque) {
		this.cheque = cheque;
	}

	public void setLugar(Lugar lugar) {
		this.lugar = lugar;
	}

	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
}
