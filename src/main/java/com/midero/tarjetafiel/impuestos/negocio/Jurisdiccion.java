package com.midero.tarjetafiel.impuestos.negocio;

/** Tax jurisdiction (province) of a merchant. */
public class Jurisdiccion {

	private Long idJurisdiccion;
	private String descripcion;
}
