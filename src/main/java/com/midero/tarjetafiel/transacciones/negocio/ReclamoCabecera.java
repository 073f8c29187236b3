package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * Claim header: type, channel, resolution form, origin and destination branch, the individual, and
 * sets of details and documents.
 */
public class ReclamoCabecera {

	private Long idReclamo;
	private ReclamoTipos reclamoTipos;
	/**
	 * A primitive long, unlike idReclamo, so an unset value reads as 0, never null.
	 */
	private long idDestino;
	private Date fechaReclamo;
	private ReclamoCanales reclamoCanales;
	private ReclamoFormaResolucion reclamoFormaResolucion;
	private ReclamoSucursales reclamoSucursal;
	/**
	 * Same type as reclamoSucursal. The two are independent references, and nothing here checks
	 * that they differ.
	 */
	private ReclamoSucursales reclamoSucursalDestino;
	private ReclamoIndividuo reclamoIndividuo;
	/**
	 * Both sets start as empty HashSets, so a new header can be iterated or added to without a
	 * null check. The setters can replace them with any Set, including null.
	 */
	private Set reclamoDetalleSet = new HashSet();
	private Set reclamoDocSet = new HashSet();
	
	/**
	 * @return the idReclamo
	 */
	public Long getIdReclamo() {
		return idReclamo;
	}
	/**
	 * @param idReclamo the idReclamo to set
	 */
	public void setIdReclamo(Long idReclamo) {
		this.idReclamo = idReclamo;
	}
	/**
	 * @return the reclamoTipos
	 */
	public ReclamoTipos getReclamoTipos() {
		return reclamoTipos;
	}
	/**
	 * @return the idDestino
	 */
	public long getIdDestino() {
		return idDestino;
	}
	/**
	 * @param idDestino the idDestino to set
	 */
	public void setIdDestino(long idDestino) {
		this.idDestino = idDestino;
	}
	/**
	 * @param reclamoTipos the reclamoTipos to set
	 */
	public void setReclamoTipos(ReclamoTipos reclamoTipos) {
		this.reclamoTipos = reclamoTipos;
	}
	/**
	 * @return the fechaReclamo
	 */
	public Date getFechaReclamo() {
		return fechaReclamo;
	}
	/**
	 * @param fechaReclamo the fechaReclamo to set
	 */
	public void setFechaReclamo(Date fechaReclamo) {
		this.fechaReclamo = fechaReclamo;
	}
	/**
	 * @return the reclamoCanales
	 */
	public ReclamoCanales getReclamoCanales() {
		return reclamoCanales;
	}
	/**
	 * @param reclamoCanales the reclamoCanales to set
	 */
	public void setReclamoCanales(ReclamoCanales reclamoCanales) {
		this.reclamoCanales = reclamoCanales;
	}
	/**
	 * @return the reclamoFormaResolucion
	 */
	public ReclamoFormaResolucion getReclamoFormaResolucion() {
		return reclamoFormaResolucion;
	}
	/**
	 * @param reclamoFormaResolucion the reclamoFormaResolucion to set
	 */
	public void setReclamoFormaResolucion(
			ReclamoFormaResolucion reclamoFormaResolucion) {
		this.reclamoFormaResolucion = reclamoFormaResolucion;
	}
	/**
	 * @return the reclamoSucursal
	 */
	public ReclamoSucursales getReclamoSucursal() {
		return reclamoSucursal;
	}
	/**
	 * @param reclamoSucursal the reclamoSucursal to set
	 */
	public void setReclamoSucursal(ReclamoSucursales reclamoSucursal) {
		this.reclamoSucursal = reclamoSucursal;
	}
	/**
	 * @return the reclamoSucursalDestino
	 */
	public ReclamoSucursales getReclamoSucursalDestino() {
		return reclamoSucursalDestino;
	}
	/**
	 * @param reclamoSucursalDestino the reclamoSucursalDestino to set
	 */
	public void setReclamoSucursalDestino(
			ReclamoSucursales reclamoSucursalDestino) {
		this.reclamoSucursalDestino = reclamoSucursalDestino;
	}
	/**
	 * @return the reclamoIndividuo
	 */
	public ReclamoIndividuo getReclamoIndividuo() {
		return reclamoIndividuo;
	}
	/**
	 * @param reclamoIndividuo the reclamoIndividuo to set
	 */
	public void setReclamoIndividuo(ReclamoIndividuo reclamoIndividuo) {
		this.reclamoIndividuo = reclamoIndividuo;
	}
	/**
	 * @return the reclamoDetalleSet
	 */
	public Set getReclamoDetalleSet() {
		return reclamoDetalleSet;
	}
	/**
	 * @param reclamoDetalleSet the reclamoDetalleSet to set
	 */
	public void setReclamoDetalleSet(Set reclamoDetalleSet) {
		this.reclamoDetalleSet = reclamoDetalleSet;
	}
	/**
	 * @return the reclamoDocSet
	 */
	public Set getReclamoDocSet() {
		return reclamoDocSet;
	}
	/**
	 * @param reclamoDocSet the reclamoDocSet to set
	 */
	public void setReclamoDocSet(Set reclamoDocSet) {
		this.reclamoDocSet = reclamoDocSet;
	}
}
