/*
 * Holds one client-management type's settings: a description, a validity period in days, an
 * activity flag and a default operator id. Setters and getters store and return values with no
 * checks, and estaActivo turns the char flag into a boolean.
 */
package com.midero.tarjetafiel.general.negocio;

public class TipoGestionCliente {
	
	private int id;
	private String descripcion;
	private int diasVigencia;
	private char activo;  // 'A': activo
	private int operadorXDefecto;
	
	public TipoGestionCliente(int id, String descripcion, int diasVigencia,
			char activo, int operadorXDefecto) {
		super();
		this.id = id;
		this.descripcion = descripcion;
		this.diasVigencia = diasVigencia;
		this.activo = activo;
		this.operadorXDefecto = operadorXDefecto;
	}
	
	
	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return this.id;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDiasVigencia(int diasVigencia) {
		this.diasVigencia = diasVigencia;
	}
	public int getDiasVigencia() {
		return diasVigencia;
	}
	public void setActivo(char activo) {
		this.activo = activo;
	}
	public char getActivo() {
		return activo;
	}
	public void setOperadorXDefecto(int operadorXDefecto) {
		this.operadorXDefecto = operadorXDefecto;
	}
	public int getOperadorXDefecto() {
		return operadorXDefecto;
	}
	/**
	 * Only an uppercase 'A' counts as active; 'a', a space or any other char returns false.
	 */
	public boolean estaActivo() {
		if (this.activo == 'A') {
			return true;
		}
		return false;
	}

}
