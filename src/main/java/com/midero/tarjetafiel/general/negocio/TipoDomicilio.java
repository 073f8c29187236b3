/*
 * Pairs an address type id with its description, and getId and getLabel return the same values as
 * the specific getters. Equality and hash both rest on the id alone, so instances behave
 * consistently as keys in hashed collections.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import org.apache.commons.lang.builder.HashCodeBuilder;

public class TipoDomicilio implements Negocio {
	
	private Long idTipoDomicilio = new Long(0L);
	private String descripcion = "";
	
	
	
	/**
	 * Leaves the field initializers in place, so a new instance has id 0 and an empty description,
	 * while the one-argument constructor can set a null id.
	 */
	public TipoDomicilio(){
		
	}
	
	public TipoDomicilio(Long id){
		this.idTipoDomicilio=id;
	}
	
	public Long getId() {
		return idTipoDomicilio;
	}
	public Long getIdTipoDomicilio() {
		return idTipoDomicilio;
	}
	public void setIdTipoDomicilio(Long idTipoDomicilio) {
		this.idTipoDomicilio = idTipoDomicilio;
	}
	public String getLabel() {
		
		return descripcion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	
	public boolean equals(Object obj) {
		boolean result = false;

		if (obj instanceof TipoDomicilio) {
			TipoDomicilio aux = (TipoDomicilio) obj;
			// An instance whose id is null equals only itself; any other pair matches when the
			// argument's id equals this id.
			if (aux == this || (aux.getId() != null && aux.getId().equals(this.idTipoDomicilio))) {
				result = true;
			}
		}
		return result;
	}
	
	public String toString(){
		
		String result = " Id Tipo Domicilio: " + this.idTipoDomicilio + " DescripciÃ³n: " + this.descripcion;
		return result;
	}
	
	/**
	 * The hash uses only the id, as equals does.
	 */
	public int hashCode() {
		// Seeds 17 and 37 are the builder's odd start value and multiplier, and append accepts a
		// null id.
		return new HashCodeBuilder(17, 37).
		append(this.idTipoDomicilio).
		toHashCode();
	}

}
