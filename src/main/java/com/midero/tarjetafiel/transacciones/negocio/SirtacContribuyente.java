/*
 * Holds one taxpayer record keyed by its Cuit. getId returns Cuit and getLabel returns
 * RazonSocial, so setting Cuit also changes the id. The other fields are stored and returned
 * unchanged.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class SirtacContribuyente implements Negocio {

	private Long Cuit;
	private String RazonSocial;
	private Long Jurisdiccion;
	private Long Periodo;
	private Long Crc;
	/**
	 * Kept as a letter string rather than a reference to an aliquot object; this class does no
	 * lookup of the matching rate.
	 */
	private String LetraAlicuota;
	private String JurisdiccionesAlta;
	/**
	 * Null until setCuit is called, since Cuit has no default.
	 */
	public Long getId() {
		return Cuit;
	}
	public String getLabel() {
		return RazonSocial;
	}
	public Long getCuit() {
		return Cuit;
	}
	public void setCuit(Long cuit) {
		Cuit = cuit;
	}
	public String getRazonSocial() {
		return RazonSocial;
	}
	public void setRazonSocial(String razonSocial) {
		RazonSocial = razonSocial;
	}
	public Long getJurisdiccion() {
		return Jurisdiccion;
	}
	public void setJurisdiccion(Long jurisdiccion) {
		Jurisdiccion = jurisdiccion;
	}
	public Long getPeriodo() {
		return Periodo;
	}
	public void setPeriodo(Long periodo) {
		Periodo = periodo;
	}
	public Long getCrc() {
		return Crc;
	}
	public void setCrc(Long crc) {
		Crc = crc;
	}
	public String getLetraAlicuota() {
		return LetraAlicuota;
	}
	public void setLetraAlicuota(String letraAlicuota) {
		LetraAlicuota = letraAlicuota;
	}
	public String getJurisdiccionesAlta() {
		return JurisdiccionesAlta;
	}
	public void setJurisdiccionesAlta(String jurisdiccionesAlta) {
		JurisdiccionesAlta = jurisdiccionesAlta;
	}

}
