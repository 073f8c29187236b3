/*
 * Housing type holding an id and a description. Unlike the other types here, equality and hash
 * cover both fields, so two instances with the same id but different descriptions are not equal.
 * getId and getLabel mirror the specific getters.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class TipoVivienda implements Negocio {
	
	private Long idTipoVivienda;
	private String descripcion;
	
	
	/**
	 * Default id is a Long of 0 rather than null, while the description stays null.
	 */
	public TipoVivienda(){
		this(new Long(0L),null);
	}
	
	public TipoVivienda(Long id){
		this(id,null);
	}
	
	public TipoVivienda(Long idTipoVivienda, String descripcion) {
		super();
		this.idTipoVivienda = idTipoVivienda;
		this.descripcion = descripcion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Long getIdTipoVivienda() {
		return idTipoVivienda;
	}
	public void setIdTipoVivienda(Long idTipoVivienda) {
		this.idTipoVivienda = idTipoVivienda;
	}
	
	public String toString(){
		String result = "id: "+ this.idTipoVivienda+
						" DescripciÃ³n: "+ this.descripcion;
		return result;
	}

	@Override
	public boolean equals(Object tipoVivienda) {
		// Skips the field comparison when both references are the same object.
		if (this == tipoVivienda)
			return true;
		
		if (!(tipoVivienda instanceof TipoVivienda))
			return false;
		
		TipoVivienda rhs = (TipoVivienda) tipoVivienda;
		// EqualsBuilder treats two nulls as equal, so instances with null ids and null
		// descriptions match each other; for example, (5, "Casa") against (5, "Depto") gives
		// false.
		return new EqualsBuilder()
					.append(this.idTipoVivienda, rhs.idTipoVivienda)
					.append(this.descripcion, rhs.descripcion)
					.isEquals();
	}

	@Override
	public int hashCode() {
	  // Appends the same two fields in the same order as equals, which keeps the hash consistent
	  // with it.
	  return new HashCodeBuilder(17, 37).
	  		append(this.idTipoVivienda).
	  		append(this.descripcion).
	  		toHashCode();
	}

	public Long getId() {
		return this.idTipoVivienda;
	}

	public String getLabel() {
		return this.descripcion;
	}
	
}
