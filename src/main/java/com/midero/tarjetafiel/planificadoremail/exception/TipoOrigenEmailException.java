/*
 * Checked exception declared by TipoOrigenEmailService.find; it takes no message or cause.
 */
package com.midero.tarjetafiel.planificadoremail.exception;

public class TipoOrigenEmailException extends Exception {

	private static final long serialVersionUID = 1L;
}
