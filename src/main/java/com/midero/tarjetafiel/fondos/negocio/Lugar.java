package com.midero.tarjetafiel.fondos.negocio;

/** Place where cheques are kept (a cash box's place). */
public class Lugar {

	private Long idLugar;
	private String descripcion;
}
