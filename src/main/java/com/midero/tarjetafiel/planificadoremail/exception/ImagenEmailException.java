/*
 * Checked exception for image errors; it has only the default no-argument constructor.
 */
package com.midero.tarjetafiel.planificadoremail.exception;

public class ImagenEmailException extends Exception {

	private static final long serialVersionUID = 1L;
}
