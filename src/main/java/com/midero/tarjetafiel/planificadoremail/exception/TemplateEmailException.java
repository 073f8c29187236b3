/*
 * Checked exception declared by every TemplateEmailService method; it takes no message or cause.
 */
package com.midero.tarjetafiel.planificadoremail.exception;

public class TemplateEmailException extends Exception {

	private static final long serialVersionUID = 1L;
}
