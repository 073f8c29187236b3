/*
 * Pairs a numeric IdTipoRegistro with its TipoRegistro text, exposed as id and label; both are
 * null until set.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class SirtacTipoRegistro implements Negocio {


	private Long IdTipoRegistro;
	private String TipoRegistro;
	/**
	 * getId and getIdTipoRegistro read the same field.
	 */
	public Long getId() {
		return IdTipoRegistro;
	}
	public String getLabel() {
		return TipoRegistro;
	}
	public Long getIdTipoRegistro() {
		return IdTipoRegistro;
	}
	public void setIdTipoRegistro(Long idTipoRegistro) {
		IdTipoRegistro = idTipoRegistro;
	}
	public String getTipoRegistro() {
		return TipoRegistro;
	}
	public void setTipoRegistro(String tipoRegistro) {
		TipoRegistro = tipoRegistro;
	}

}
