/*
 * Card record naming its Banco and a description; the bank is held as a Banco object, not as an
 * id.
 */
package com.midero.tarjetafiel.evaluacion.negocio;

import com.midero.tarjetafiel.general.negocio.Banco;

public class Tarjeta {

	private Long idTarjeta;
	private Banco banco;
	private String descripcion;

	public Banco getBanco() {
		return banco;
	}

	public void setBanco(Banco banco) {
		this.banco = banco;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
