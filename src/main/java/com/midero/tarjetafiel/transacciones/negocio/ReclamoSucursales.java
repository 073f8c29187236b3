package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Branch entry. reclamoSucursal is its numeric id, not a nested branch.
 */
public class ReclamoSucursales {

	private Long reclamoSucursal;
	private String descripcion;
	
	/**
	 * @return the reclamoSucursal
	 */
	public Long getReclamoSucursal() {
		return reclamoSucursal;
	}
	/**
	 * @param reclamoSucursal the reclamoSucursal to set
	 */
	public void setReclamoSucursal(Long reclamoSucursal) {
		this.reclamoSucursal = reclamoSucursal;
	}
	/**
	 * @return the descripcion
	 */
	public String getDescripcion() {
		return descripcion;
	}
	/**
	 * @param descripcion the descripcion to set
	 */
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
}
