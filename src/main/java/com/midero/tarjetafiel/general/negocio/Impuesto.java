package com.midero.tarjetafiel.general.negocio;

/** 
 * Impuesto
 *
 */
public class Impuesto {

	/**
	 * Not a Negocio, so it has no getId or getLabel.
	 */
	private Long idImpuesto;
	private String descripcion;
	/**
	 * Whole numbers only; a fractional rate cannot be held in a Long.
	 */
	private Long porcentaje;
	
	/**
	 * Constructor por defecto
	 */
	public Impuesto() {
	    // All three fields start null.
	    this(null, null, null);
	}
 
	
	public Impuesto(Long idImpuesto, String descripcion, Long porcentaje) {
		this.idImpuesto = idImpuesto;
		this.descripcion = descripcion;
		this.porcentaje = porcentaje;
	}

	/**
	 * @return Devuelve descripcion.
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion El descripcion a establecer.
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	/**
	 * @return Devuelve idImpuesto.
	 */
	public Long getIdImpuesto() {
		return idImpuesto;
	}
	/**
	 * @param idImpuesto El idImpuesto a establecer.
	 */
	public void setIdImpuesto(Long idImpuesto) {
		this.idImpuesto = idImpuesto;
	}
	/**
	 * @return Devuelve porcentaje.
	 */
	public Long getPorcentaje() {
		return porcentaje;
	}
	/**
	 * @param porcentaje El porcentaje a establecer.
	 */
	public void setPorcentaje(Long porcentaje) {
		this.porcentaje = porcentaje;
	}
}
