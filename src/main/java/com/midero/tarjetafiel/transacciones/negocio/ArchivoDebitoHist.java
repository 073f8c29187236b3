/*
 * Holds one record about a debit file that was read: its file name, merchant code, read date,
 * operator id and a finalizo value kept as a String. It is a plain bean with a no-argument
 * constructor and getter/setter pairs. It applies no checks, so every field stays null until it is
 * set.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class ArchivoDebitoHist {

	private Long idArchivoDebitoHist;
	private String archivo;
	private CodComercio codComercio;
	private Date fechaLeido;
	private Long idOperador;
	private String finalizo;

	public ArchivoDebitoHist(){}


	public void setIdArchivoDebitoHist(Long idArchivoDebitoHist) {
		this.idArchivoDebitoHist = idArchivoDebitoHist;
	}

	public Long getIdArchivoDebitoHist() {
		return idArchivoDebitoHist;
	}

	public void setArchivo(String archivo) {
		this.archivo = archivo;
	}

	public String getArchivo() {
		return archivo;
	}

	public void setCodComercio(CodComercio codComercio) {
		this.codComercio = codComercio;
	}

	public CodComercio getCodComercio() {
		return codComercio;
	}

	public void setFechaLeido(Date fechaLeido) {
		this.fechaLeido = fechaLeido;
	}

	public Date getFechaLeido() {
		return fechaLeido;
	}

	public void setIdOperador(Long idOperador) {
		this.idOperador = idOperador;
	}

	public Long getIdOperador() {
		return idOperador;
	}

	public void setFinalizo(String finalizo) {
		this.finalizo = finalizo;
	}

	public String getFinalizo() {
		return finalizo;
	}
}
