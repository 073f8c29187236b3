/*
 * Holds an adviser-type id and name as a Negocio whose getId and getLabel return idAsesorComercial
 * and asesorComercial.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class TipoAsesorComercial implements Negocio{
	
	private Long idAsesorComercial;
	private String asesorComercial;
	
	public Long getIdAsesorComercial() {
		return idAsesorComercial;
	}
	public void setIdAsesorComercial(Long idAsesorComercial) {
		this.idAsesorComercial = idAsesorComercial;
	}
	public String getAsesorComercial() {
		return asesorComercial;
	}
	public void setAsesorComercial(String asesorComercial) {
		this.asesorComercial = asesorComercial;
	}
	/**
	 * Negocio's id and label read the same fields as the plain getters, so both stay in step.
	 */
	public Long getId() {
		return this.idAsesorComercial;
	}
	public String getLabel() {
		return this.asesorComercial;
	}

}
