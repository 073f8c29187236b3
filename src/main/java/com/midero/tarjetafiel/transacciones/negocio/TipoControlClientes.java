package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Control type with a name and a number of days allowed for resolution.
 */
public class TipoControlClientes {

	private Long idTipoControl;
	private String denominacion;
	/**
	 * A Long, so it is null when unset, and arithmetic on it needs a null check first.
	 */
	private Long diasResolucion;
	
	/**
	 * @return the idTipoControl
	 */
	public Long getIdTipoControl() {
		return idTipoControl;
	}
	/**
	 * @param idTipoControl the idTipoControl to set
	 */
	public void setIdTipoControl(Long idTipoControl) {
		this.idTipoControl = idTipoControl;
	}
	/**
	 * @return the denominacion
	 */
	public String getDenominacion() {
		return denominacion;
	}
	/**
	 * @param denominacion the denominacion to set
	 */
	public void setDenominacion(String denominacion) {
		this.denominacion = denominacion;
	}
	/**
	 * @return the diasResolucion
	 */
	public Long getDiasResolucion() {
		return diasResolucion;
	}
	/**
	 * @param diasResolucion the diasResolucion to set
	 */
	public void setDiasResolucion(Long diasResolucion) {
		this.diasResolucion = diasResolucion;
	}
}
