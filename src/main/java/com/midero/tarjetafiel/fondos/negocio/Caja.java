/*
 * Entity for a cash box tied to one Lugar and one Impresora; descripcion has no accessor here.
 * CajaAperturaDao looks up its openings by idCaja.
 */
package com.midero.tarjetafiel.fondos.negocio;

import com.midero.tarjetafiel.general.negocio.Impresora;

/** Cash box: its place and its ticket printer. */
public class Caja {

	private Long idCaja;
	private String descripcion;
	private Lugar lugar;
	private Impresora impresora;

	public Long getIdCaja() {
		return idCaja;
	}

	public void setIdCaja(Long idCaja) {
		this.idCaja = idCaja;
	}

	public Lugar getLugar() {
		return lugar;
	}

	public void setLugar(Lugar lugar) {
		this.lugar = lugar;
	}

	public Impresora getImpresora() {
		return impresora;
	}

	public void setImpresora(Impresora impresora) {
		this.impresora = impresora;
	}
}
