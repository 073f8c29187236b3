package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;

/**
 * Origen del valor de un parametro de template (1 el dato tal cual, 2 una url del servidor web).
 */
public class TipoOrigen implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idTipo;

	public Long getIdTipo() {
		return idTipo;
	}

	public void setIdTipo(Long idTipo) {
		this.idTipo = idTipo;
	}
}
