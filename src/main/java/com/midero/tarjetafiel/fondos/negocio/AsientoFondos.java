/*
 * Entity for a funds ledger entry: concept text, a date plus a separate hora string, the operator,
 * an accounting flag and its set of AsientoItem lines.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import com.midero.tarjetafiel.operador.negocio.Operador;

/** Funds ledger entry; cotabilizado is 'N' until accounting takes it. */
public class AsientoFondos {

	private Long idAsiento;
	private String concepto;
	private Date fecha;
	private String hora;
	private Operador operador;
	private Character cotabilizado;
	/**
	 * Starts as an empty HashSet, so getAsientosItems returns a set rather than null until
	 * setAsientosItems replaces it; the setter keeps the caller's set itself, not a copy.
	 */
	private Set asientosItems = new HashSet();

	public String getConcepto() {
		return concepto;
	}

	public void setConcepto(String concepto) {
		this.concepto = concepto;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public void setHora(String hora) {
		this.hora = hora;
	}

	public void setOperador(Operador operador) {
		this.operador = operador;
	}

	public void setCotabilizado(Character cotabilizado) {
		this.cotabilizado = cotabilizado;
	}

	public Set getAsientosItems() {
		return asientosItems;
	}

	public void setAsientosItems(Set asientosItems) {
		this.asientosItems = asientosItems;
	}
}
