/*
 * Checked exception declared by PlanProcesoEmailService.findAll; it has only the default
 * constructor.
 */
package com.midero.tarjetafiel.planificadoremail.exception;

public class PlanProcesoEmailException extends Exception {

	private static final long serialVersionUID = 1L;
}
