/*
 * Plain holder of an id, a nombre and a valor, read and written only through getters and setters.
 * No value is checked or defaulted, so every field starts null.
 */
package com.midero.tarjetafiel.general.negocio;

/**
 * One setting of the Kettle jobs: a name and its value.
 */
public class KettleConfig {

	private Long idKettleConfig;
	private String nombre;
	private String valor;

	public Long getIdKettleConfig() {
		return idKettleConfig;
	}

	public void setIdKettleConfig(Long idKettleConfig) {
		this.idKettleConfig = idKettleConfig;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getValor() {
		return valor;
	}

	public void setValor(String valor) {
		this.valor = valor;
	}
}
