/*
 * Serializable entity holding one email image as raw bytes under an id;
 * PlanProcesoEmailDaoHibernateImpl saves it.
 */
package com.midero.tarjetafiel.planificadoremail.negocio;

import java.io.Serializable;

/**
 * Imagen que usan los correos del planificador.
 */
public class ImagenEmail implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long idImagen;
	/**
	 * The accessors store and return the same array reference, with no copy.
	 */
	private byte[] imagen;

	public Long getIdImagen() {
		return idImagen;
	}

	public void setIdImagen(Long idImagen) {
		this.idImagen = idImagen;
	}

	public byte[] getImagen() {
		return imagen;
	}

	public void setImagen(byte[] imagen) {
		this.imagen = imagen;
	}
}
