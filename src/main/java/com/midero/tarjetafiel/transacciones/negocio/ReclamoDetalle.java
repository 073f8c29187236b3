package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;

/**
 * One entry in a claim's history: date, operator, note and state, linked back to its
 * ReclamoCabecera.
 */
public class ReclamoDetalle {

	private Long idReclamoDetalle;
	private Date fecha;
	/**
	 * Despite the name, this holds the whole Operador object, not an id.
	 */
	private Operador idOperador;
	private String observacion;
	private ReclamoEstados reclamoEstados;
	private ReclamoCabecera reclamoCabecera;
	
	/**
	 * @return the idReclamoDetalle
	 */
	public Long getIdReclamoDetalle() {
		return idReclamoDetalle;
	}
	/**
	 * @param idReclamoDetalle the idReclamoDetalle to set
	 */
	public void setIdReclamoDetalle(Long idReclamoDetalle) {
		this.idReclamoDetalle = idReclamoDetalle;
	}
	/**
	 * @return the fecha
	 */
	public Date getFecha() {
		return fecha;
	}
	/**
	 * @param fecha the fecha to set
	 */
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	/**
	 * @return the idOperador
	 */
	public Operador getIdOperador() {
		return idOperador;
	}
	/**
	 * @param idOperador the idOperador to set
	 */
	public void setIdOperador(Operador idOperador) {
		this.idOperador = idOperador;
	}
	/**
	 * @return the observacion
	 */
	public String getObservacion() {
		return observacion;
	}
	/**
	 * @param observacion the observacion to set
	 */
	public void setObservacion(String observacion) {
		this.observacion = observacion;
	}
	/**
	 * @return the reclamoEstados
	 */
	public ReclamoEstados getReclamoEstados() {
		return reclamoEstados;
	}
	/**
	 * @param reclamoEstados the reclamoEstados to set
	 */
	public void setReclamoEstados(ReclamoEstados reclamoEstados) {
		this.reclamoEstados = reclamoEstados;
	}
	/**
	 * @return the reclamoCabecera
	 */
	public ReclamoCabecera getReclamoCabecera() {
		return reclamoCabecera;
	}
	/**
	 * @param reclamoCabecera the reclamoCabecera to set
	 */
	public void setReclamoCabecera(ReclamoCabecera reclamoCabecera) {
		// Sets only this side of the link. Adding the detail to the header's reclamoDetalleSet is
		// a separate step.
		this.reclamoCabecera = reclamoCabecera;
	}
}
