/*
 * Describes a place where a card can be, with a description, a renewal flag string, an action code
 * and a reason text. Equality and hashing use only the id, so separately loaded instances with the
 * same id match in sets and comparisons. Through Negocio, getId exposes the id and getLabel
 * exposes the description.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class PlasticoLugar implements Negocio {

	/**
	 * Numeric codes kept as non-final statics, so code elsewhere can reassign them.
	 */
	public static Long SIN_ACCION = 0L;
	public static Long CONFIRMA = 1L;
	public static Long HABILITA = 2L;
	public static Long DESHABILITA = 3L;
	public static Long CASACENTRAL = 10L;

	private Long idPlasticoLugar;
	private String descripcion;
	private String renueva;
	private Long accion; 
	private String motivoBaja;

	
	public PlasticoLugar(){
	}
	
	public PlasticoLugar(Long idPlasticoLugar){
		this.idPlasticoLugar = idPlasticoLugar;
	}
	
	public PlasticoLugar(Long idPlasticoLugar, String descripcion, Long accion){
		this.idPlasticoLugar = idPlasticoLugar;
		this.descripcion = descripcion;
		this.accion = accion;
	}
	/**
	 * Unlike PlasticoCliente, two places with null ids are equal here. The getClass check means an
	 * instance of a subclass never equals a PlasticoLugar, even with the same id.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		PlasticoLugar other = (PlasticoLugar) obj;
		if (idPlasticoLugar == null) {
			if (other.idPlasticoLugar != null)
				return false;
		} else if (!idPlasticoLugar.equals(other.idPlasticoLugar))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		return (idPlasticoLugar == null) ? 0 : idPlasticoLugar.hashCode();
	}

	public Long getIdPlasticoLugar() {
		return idPlasticoLugar;
	}

	public void setIdPlasticoLugar(Long idPlasticoLugar) {
		this.idPlasticoLugar = idPlasticoLugar;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	@Override
	public Long getId() {
		return idPlasticoLugar;
	}

	@Override
	public String getLabel() {
		return descripcion;
	}

	public String getRenueva() {
		return renueva;
	}

	public void setRenueva(String renueva) {
		this.renueva = renueva;
	}

	public Long getAccion() {
		return accion;
	}

	public void setAccion(Long accion) {
		this.accion = accion;
	}

	public String getMotivoBaja() {
		return motivoBaja;
	}

	public void setMotivoBaja(String motivoBaja) {
		this.motivoBaja = motivoBaja;
	}


}
