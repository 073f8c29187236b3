/*
 * Links a branch to a payment method, with an optional funds account number, under its own id. The
 * no-argument constructor fills the branch and the payment method with new default objects and
 * leaves the account number null. Neither constructor sets the id, so it only comes from
 * setIdSucFmaPago. Equality and hashCode both rest on that id.
 */
package com.midero.tarjetafiel.general.negocio;

public class SucursalFormaPago {
	private Long idSucFmaPago;
	private SucursalFiel sucursalFiel;
	private FormaPago formaPago;
	private Long nroCuentaFondos;

	public SucursalFormaPago() {
		this(new SucursalFiel(), null, new FormaPago());
	}

	/**
	 * The arguments come in the order branch, account number, payment method. This differs from
	 * the field order, so check call sites when changing the signature.
	 */
	public SucursalFormaPago(SucursalFiel sucursalFiel, Long nroCuentaFondos,
			FormaPago formaPago) {
		this.sucursalFiel = sucursalFiel;
		this.nroCuentaFondos = nroCuentaFondos;
		this.formaPago = formaPago;
	}

	public String toString() {
		return "Id: " + idSucFmaPago + "fma Pago" + formaPago;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof SucursalFormaPago) {
			SucursalFormaPago aux = (SucursalFormaPago) obj;
			// True for the same object, or when both ids are equal and non-null. Two unsaved links
			// with null ids are not equal.
			if (aux == this || (aux.getIdSucFmaPago() != null && aux.getIdSucFmaPago().equals(idSucFmaPago)))
				result = true;
		}
		return result;
	}

	/**
	 * Returns 0 for a null id, which keeps the hash consistent with the id-based equals.
	 */
	public int hashCode() {
		return idSucFmaPago == null ? 0 : idSucFmaPago.hashCode();
	}

	public FormaPago getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(FormaPago formaPago) {
		this.formaPago = formaPago;
	}

	public Long getIdSucFmaPago() {
		return idSucFmaPago;
	}

	public void setIdSucFmaPago(Long idSucFmaPago) {
		this.idSucFmaPago = idSucFmaPago;
	}

	public Long getNroCuentaFondos() {
		return nroCuentaFondos;
	}

	public void setNroCuentaFondos(Long nroCuentaFondos) {
		this.nroCuentaFondos = nroCuentaFondos;
	}

	public SucursalFiel getSucursalFiel() {
		return sucursalFiel;
	}

	public void setSucursalFiel(SucursalFiel sucursalFiel) {
		this.sucursalFiel = sucursalFiel;
	}

}
