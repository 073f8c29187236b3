/*
 * Plain public-field holder pairing a numeric id with its description.
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class EstadoGestionClienteFlex {
	
	public int id;
	public String descripcion;
	
}
