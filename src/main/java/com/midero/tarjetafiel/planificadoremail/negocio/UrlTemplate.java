/*
 * Serializable entity for one URL of a template: a nombre, the address, and the UrlParametro set
 * whose values come from template parameters.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Url de un template: el valor nombre lleva la direccion con sus parametros encriptados.
 */
public class UrlTemplate implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idUrlTemplate;
	private String nombre;
	private String direccion;
	/**
	 * Initialised to an empty HashSet, so a new instance has no parameters rather than a null set.
	 */
	private Set urlParamatros = new HashSet();

	public Long getIdUrlTemplate() {
		return idUrlTemplate;
	}

	public void setIdUrlTemplate(Long idUrlTemplate) {
		this.idUrlTemplate = idUrlTemplate;
	}

	public String getNombre() {
		return nombre;
	}

	public void setNombre(String nombre) {
		this.nombre = nombre;
	}

	public String getDireccion() {
		return direccion;
	}

	public void setDireccion(String direccion) {
		this.direccion = direccion;
	}

	public Set getUrlParamatros() {
		return urlParamatros;
	}

	public void setUrlParamatros(Set urlParamatros) {
		this.urlParamatros = urlParamatros;
	}
}
