/*
 * Holds one aliquot row (a letter, a BigDecimal rate, a jurisdiction, a Crc and a
 * JurisdiccionesAlta string) and renders it as JSON text.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;

public class SirtacAliCuota implements Negocio {

	private String Letra;
	private BigDecimal Alicuota;
	private Long Jurisdiccion;
	private Long Crc;
	private String JurisdiccionesAlta;
	/**
	 * Every instance returns id 1, so the id never tells two rows apart.
	 */
	public Long getId() {
		return 1L;
	}
	public String getLabel() {
		return Letra;
	}
	public String getLetra() {
		return Letra;
	}
	public void setLetra(String letra) {
		Letra = letra;
	}

	public BigDecimal getAlicuota() {
		return Alicuota;
	}

	public void setAlicuota(BigDecimal alicuota) {
		Alicuota = alicuota;
	}
	public Long getJurisdiccion() {
		return Jurisdiccion;
	}
	public void setJurisdiccion(Long jurisdiccion) {
		Jurisdiccion = jurisdiccion;
	}
	public Long getCrc() {
		return Crc;
	}
	public void setCrc(Long crc) {
		Crc = crc;
	}
	public String getJurisdiccionesAlta() {
		return JurisdiccionesAlta;
	}
	public void setJurisdiccionesAlta(String jurisdiccionesAlta) {
		JurisdiccionesAlta = jurisdiccionesAlta;
	}
	
	/**
	 * Built by plain concatenation: Jurisdiccion goes under key periodo, JurisdiccionesAlta under
	 * estado, Crc is left out, and a null field becomes the quoted text null; Letra B with
	 * Alicuota 1.5 starts the text as {"letra":"B","alicuota":"1.5",
	 */
	public String json() {
		return "{" +
				"\"letra\":\""+Letra+"\","+
				"\"alicuota\":\""+Alicuota+"\","+
				"\"periodo\":\""+Jurisdiccion+"\","+
				"\"estado\":\""+JurisdiccionesAlta+"\""+
				"}";
	}
}
