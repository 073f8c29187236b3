/*
 * Plain link object with no constructor, equals or hashCode of its own, so two instances are equal
 * only when they are the same object. All three fields start null.
 */
package com.midero.tarjetafiel.general.negocio;

/**
 * Links one SucEmpresa to one Telefono under its own id.
 */
public class SucTelefono {

	private Long idSucTelefono;
	private SucEmpresa sucEmpresa;
	private Telefono telefono;

	public Long getIdSucTelefono() {
		return idSucTelefono;
	}

	public void setIdSucTelefono(Long idSucTelefono) {
		this.idSucTelefono = idSucTelefono;
	}

	public SucEmpresa getSucEmpresa() {
		return sucEmpresa;
	}

	public void setSucEmpresa(SucEmpresa sucEmpresa) {
		this.sucEmpresa = sucEmpresa;
	}

	public Telefono getTelefono() {
		return telefono;
	}

	public void setTelefono(Telefono telefono) {
		this.telefono = telefono;
	}
}
