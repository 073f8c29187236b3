/*
 * Plain holder for a card state: a numeric id paired with its description. ACTIVO holds the text
 * "Activo".
 */
package com.midero.tarjetafiel.transacciones.negocio;

public class PlasticoEstado {

	private Long idPlasticoEstado;
	private String descripcion;
	
	
	public static final String ACTIVO = "Activo";

	public String getDescripcion() {
		return descripcion;
	}

	public Long getIdPlasticoEstado() {
		return idPlasticoEstado;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public void setIdPlasticoEstado(Long idPlasticoEstado) {
		this.idPlasticoEstado = idPlasticoEstado;
	}

	
	
}
