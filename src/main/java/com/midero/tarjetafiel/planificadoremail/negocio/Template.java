/*
 * Serializable entity for an email template: the template file name and the set of UrlTemplate
 * entries built for each send.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * Template (Velocity) de un correo y las urls que se arman para cada envio.
 */
public class Template implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idTemplate;
	private String archivoTemp;
	/**
	 * Raw Set initialised empty, so getUrlTemplate never returns null unless setUrlTemplate is
	 * given null.
	 */
	private Set urlTemplate = new HashSet();

	public Long getIdTemplate() {
		return idTemplate;
	}

	public void setIdTemplate(Long idTemplate) {
		this.idTemplate = idTemplate;
	}

	public String getArchivoTemp() {
		return archivoTemp;
	}

	public void setArchivoTemp(String archivoTemp) {
		this.archivoTemp = archivoTemp;
	}

	public Set getUrlTemplate() {
		return urlTemplate;
	}

	public void setUrlTemplate(Set urlTemplate) {
		this.urlTemplate = urlTemplate;
	}
}
