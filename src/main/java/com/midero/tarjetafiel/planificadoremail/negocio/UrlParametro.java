package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;

/**
 * Parametro de una url de template; su valor sale del parametro de template paramTemp.
 */
public class UrlParametro implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idUrlParametro;
	private ParamTemplate paramTemp;

	public Long getIdUrlParametro() {
		return idUrlParametro;
	}

	public void setIdUrlParametro(Long idUrlParametro) {
		this.idUrlParametro = idUrlParametro;
	}

	public ParamTemplate getParamTemp() {
		return paramTemp;
	}

	public void setParamTemp(ParamTemplate paramTemp) {
		this.paramTemp = paramTemp;
	}
}
