package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;

/**
 * Parametro de un template; tipo dice de donde sale su valor (1 el dato tal cual, 2 una url).
 */
public class ParamTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idParamTemplate;
	private String parametro;
	private TipoOrigen tipo;

	public Long getIdParamTemplate() {
		return idParamTemplate;
	}

	public void setIdParamTemplate(Long idParamTemplate) {
		this.idParamTemplate = idParamTemplate;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	public TipoOrigen getTipo() {
		return tipo;
	}

	public void setTipo(TipoOrigen tipo) {
		this.tipo = tipo;
	}
}
