/*
 * Holds four String key constants and declares nothing else; being abstract, it serves only as a
 * place to reference them statically.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

public abstract class Tickets {
	public static final String PAGO="pago";
	public static final String ADELANTO_EFECTIVO="adelantoEfectivo";
	public static final String REFINANCIACION="refinanciacion";
	public static final String REPACTACION="repactacion";
	 
}
