/*
 * Plain bean for one external collection type: a Long id, a name, a suffix and two Long concept
 * ids. All fields start null and are stored unchecked.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/** External collection channel: file suffix, account concept and funds concept. */
public class TipoCobroExternoNegocio {

	private Long idTipo;
	private String nombre;
	/**
	 * sufijo is held exactly as given, with no trimming or case change, so matching it against a
	 * file name depends on the stored text.
	 */
	private String sufijo;
	/**
	 * The two concept ids are separate fields, and no setter requires them to differ.
	 */
	private Long idConcepto;
	private Long idConceptoFondos;

	public Long getIdTipo() {
		return idTipo;
	}

	public void setIdTipo(Long idTipo) {
		this.idTipo = idTipo;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getSufijo() {
		return sufijo;
	}

	public void setSufijo(String sufijo) {
		this.sufijo = sufijo;
	}

	public Long getIdConcepto() {
		return idConcepto;
	}

	public void setIdConcepto(Long idConcepto) {
		this.idConcepto = idConcepto;
	}

	public Long getIdConceptoFondos() {
		return idConceptoFondos;
	}

	public void setIdConceptoFondos(Long idConceptoFondos) {
		this.idConceptoFondos = idConceptoFondos;
	}
}
