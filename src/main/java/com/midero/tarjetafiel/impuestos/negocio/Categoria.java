/*
 * Category bean linked to one TipoImpuesto. getId and getIdCategoria return the same field.
 */
package com.midero.tarjetafiel.impuestos.negocio;

/** Tax category of an activity, of one tax type. */
public class Categoria {

	private Long idCategoria;
	private String descripcion;
	private TipoImpuesto tipoImpuesto;

	/**
	 * Generic id accessor. There is no setId, so the id changes only through setIdCategoria.
	 */
	public Long getId() {
		return idCategoria;
	}

	public Long getIdCategoria() {
		return idCategoria;
	}

	public void setIdCategoria(Long idCategoria) {
		this.idCategoria = idCategoria;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public TipoImpuesto getTipoImpuesto() {
		return tipoImpuesto;
	}

	public void setTipoImpuesto(TipoImpuesto tipoImpuesto) {
		this.tipoImpuesto = tipoImpuesto;
	}
}
