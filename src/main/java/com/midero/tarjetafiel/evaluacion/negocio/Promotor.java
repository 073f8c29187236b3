/*
 * Promoter record holding an id, a surname and a name.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

public class Promotor {

	private Long idPromotor;
	private String apellido;
	private String nombre;
}
