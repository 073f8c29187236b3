/*
 * Links a merchant code to a jurisdiction activity with an activo marker, as a plain holder whose
 * identity is its id. Neither constructor takes the id, so it stays null until
 * setIdCodComercioActividad is called, and equals and hashCode depend on that.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.impuestos.negocio.JurisdiccionActividad;

public class CodComercioActividad {

	private Long idCodComercioActividad;
	private CodComercio codComercio;
	private String activo;
	private JurisdiccionActividad jurisdiccionActividad; 

	public CodComercioActividad() {
		this(null, null, null);
	}

	/**
	 * Stores the three references as given; the no-argument constructor passes null for all of
	 * them.
	 */
	public CodComercioActividad(CodComercio codComercio, String activo, JurisdiccionActividad jurisdiccionActividad) {
		super();
		this.codComercio = codComercio;
		this.activo = activo;
		this.jurisdiccionActividad = jurisdiccionActividad;
	}

	public JurisdiccionActividad getJurisdiccionActividad() {
		return jurisdiccionActividad;
	}

	public void setJurisdiccionActividad(JurisdiccionActividad jurisdiccionActividad) {
		this.jurisdiccionActividad = jurisdiccionActividad;
	}

	public CodComercio getCodComercio() {
		return codComercio;
	}

	public void setCodComercio(CodComercio codComercio) {
		this.codComercio = codComercio;
	}

	public String getActivo() {
		return activo;
	}

	public void setActivo(String activo) {
		this.activo = activo;
	}

	@Override
	public String toString() {
		// Builds the text by string concatenation, so a null id or activity prints as "null".
		return "Id: " + this.idCodComercioActividad + 
			   "jurisdiccionActividad" + this.jurisdiccionActividad;

	}

	/***************************************************************************
	 *  Devuelve verdadero si:
	 *	- Si los IDs del objeto recibido y del objeto actual pertemecen a la misma instancia de la clase y poseen el mismto atributo ID.
	 */
	@Override
	public boolean equals(Object unCodComercioActividad) {
		boolean result = false;
		if (unCodComercioActividad instanceof CodComercioActividad) {
			CodComercioActividad aux = (CodComercioActividad) unCodComercioActividad;
			// The same object always matches; otherwise both ids must be non-null and equal, so
			// two distinct unsaved instances stay apart in a set.
			if (aux == this || (aux.getIdCodComercioActividad() != null && aux.getIdCodComercioActividad().equals(this.idCodComercioActividad))) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public int hashCode() {
		// Unsaved instances share hash 0, and equals still tells them apart by identity.
		return idCodComercioActividad != null ? idCodComercioActividad.hashCode() : 0;
	}

	public Long getIdCodComercioActividad() {
		return idCodComercioActividad;
	}

	public void setIdCodComercioActividad(Long idCodComercioActividad) {
		this.idCodComercioActividad = idCodComercioActividad;
	}
}
