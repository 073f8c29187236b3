/*
 * Describes a telephone type by id, description and the three strings paraProveedor,
 * paraEvaluacion and paraComercio. Unlike the other types in this package it implements no
 * interface and offers no getId or getLabel. Equality and hash depend only on the id, and toString
 * shows only the id and description.
 */
package com.midero.tarjetafiel.general.negocio;

public class TipoTelefono{
	
	private Long idTipoTelefono;
	private String descripcion;
	/**
	 * The three para fields are plain strings with no format checked here; the constructor and
	 * setters store whatever they receive.
	 */
	private String paraProveedor;
	private String paraEvaluacion;
	private String paraComercio;
		

	/**
	 * All five fields stay null until set.
	 */
	public TipoTelefono(){
		
	}
	
	
	public TipoTelefono(Long idTipoTelefono, String descripcion,
			String paraProveedor, String paraEvaluacion, String paraComercio) {
		super();
		this.idTipoTelefono = idTipoTelefono;
		this.descripcion = descripcion;
		this.paraProveedor = paraProveedor;
		this.paraEvaluacion = paraEvaluacion;
		this.paraComercio = paraComercio;
	}


	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Long getIdTipoTelefono() {
		return idTipoTelefono;
	}
	public void setIdTipoTelefono(Long idTipoTelefono) {
		this.idTipoTelefono = idTipoTelefono;
	}
	public String getParaComercio() {
		return paraComercio;
	}
	public void setParaComercio(String paraComercio) {
		this.paraComercio = paraComercio;
	}
	public String getParaEvaluacion() {
		return paraEvaluacion;
	}
	public void setParaEvaluacion(String paraEvaluacion) {
		this.paraEvaluacion = paraEvaluacion;
	}
	public String getParaProveedor() {
		return paraProveedor;
	}
	public void setParaProveedor(String paraProveedor) {
		this.paraProveedor = paraProveedor;
	}
	
	public String toString(){
		return "Id:"+idTipoTelefono+"|Descripcion:"+descripcion;
	}


	public boolean equals(Object unObj) {
		boolean result = false;
		if (unObj instanceof TipoTelefono) {
			TipoTelefono aux = (TipoTelefono) unObj;
			// A null id on the argument never matches, even against the same instance, and a null
			// id on this side against a non-null argument id yields false through Long.equals.
			if (aux.getIdTipoTelefono() != null && (aux.getIdTipoTelefono().equals(this.idTipoTelefono))) {
				result = true;
			}
		}
		return result;
	}

	public int hashCode() {
		// Returns 0 for a null id and otherwise the Long's own hash, so equal ids always give
		// equal hashes.
		return idTipoTelefono == null ? 0 : idTipoTelefono.hashCode();
	}
	
}
