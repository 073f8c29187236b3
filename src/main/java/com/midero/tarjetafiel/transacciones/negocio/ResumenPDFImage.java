package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * One page of a client statement held as bytes, with its page number and the total page count.
 */
public class ResumenPDFImage implements Negocio {

	/**
	 * Integer wrappers, so the page number and total are null until set.
	 */
	private Integer numeropagina;
	private Integer totalpaginas;
	private byte[] resumencliente;
	
	/**
	 * Fixed id 0 and a fixed label whatever the page, so pages cannot be told apart through the
	 * Negocio methods.
	 */
	public Long getId() {
		return 0l;
	}

	public String getLabel() {
		return "";
	}

	/**
	 * @return the numeropagina
	 */
	public Integer getNumeropagina() {
		return numeropagina;
	}

	/**
	 * @param numeropagina the numeropagina to set
	 */
	public void setNumeropagina(Integer numeropagina) {
		this.numeropagina = numeropagina;
	}

	/**
	 * @return the totalpaginas
	 */
	public Integer getTotalpaginas() {
		return totalpaginas;
	}

	/**
	 * @param totalpaginas the totalpaginas to set
	 */
	public void setTotalpaginas(Integer totalpaginas) {
		this.totalpaginas = totalpaginas;
	}

	/**
	 * @return the resumencliente
	 */
	public byte[] getResumencliente() {
		return resumencliente;
	}

	/**
	 * @param resumencliente the resumencliente to set
	 */
	public void setResumencliente(byte[] resumencliente) {
		this.resumencliente = resumencliente;
	}
	
}
