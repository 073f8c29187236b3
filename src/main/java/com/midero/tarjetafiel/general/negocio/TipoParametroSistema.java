/*
 * Value object for a system parameter type: an id and a description, also reachable through getId
 * and getLabel. It defines no equals or hashCode, so instances compare by identity.
 */
package com.midero.tarjetafiel.general.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class TipoParametroSistema implements Negocio {

	/**
	 * Has no initializer, so the no-argument constructor leaves the id null while the description
	 * starts empty.
	 */
	private Long idTipoParametroSistema;
	private String descripcion = "";

	public TipoParametroSistema() {

	}

	public TipoParametroSistema(Long idTipoParametroSistema, String descripcion) {
		this.idTipoParametroSistema = idTipoParametroSistema;
		this.descripcion = descripcion;
	}

	public Long getIdTipoParametroSistema() {
		return idTipoParametroSistema;
	}

	public void setIdTipoParametroSistema(Long idTipoParametroSistema) {
		this.idTipoParametroSistema = idTipoParametroSistema;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getId() {
		return idTipoParametroSistema;
	}

	public String getLabel() {
		return descripcion;
	}

}
