/*
 * Verifier record that holds only an id field.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

public class Verificador {

	private Long idVerificador;
}
