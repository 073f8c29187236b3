/*
 * Serializable holder with a file id, collection type, date, origin and client names, transaction
 * count, total amount, file name and a set of LoteCobroExternoNegocio entries. It has no logic
 * beyond getters and setters.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class ArchivoCobroExternoNegocio implements Serializable{
	private Long idArchivo;
	private Long tipoCobro;
	private Date fecha;
	private String nombreOrigen;
	private String nombreCliente;
	private Long cantTransacciones;
	private Double montoTotal;
	private String nombreArchivo; 
	/**
	 * The getter returns this same set, so changes made through it affect this object.
	 */
	private Set<LoteCobroExternoNegocio> loteCobroExternoSet;
	/**
	 * Starts as N on every new instance until setProcesado replaces it; it is the only field with
	 * a default value.
	 */
	private String procesado ="N";
	
	public Long getIdArchivo() {
		return idArchivo;
	}
	public void setIdArchivo(Long idArchivo) {
		this.idArchivo = idArchivo;
	}
	public Long getTipoCobro() {
		return tipoCobro;
	}
	public void setTipoCobro(Long tipoCobro) {
		this.tipoCobro = tipoCobro;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public String getNombreOrigen() {
		return nombreOrigen;
	}
	public void setNombreOrigen(String nombreOrigen) {
		this.nombreOrigen = nombreOrigen;
	}
	public String getNombreCliente() {
		return nombreCliente;
	}
	public void setNombreCliente(String nombreCliente) {
		this.nombreCliente = nombreCliente;
	}
	public Long getCantTransacciones() {
		return cantTransacciones;
	}
	public void setCantTransacciones(Long cantTransacciones) {
		this.cantTransacciones = cantTransacciones;
	}
	public Double getMontoTotal() {
		return montoTotal;
	}
	public void setMontoTotal(Double montoTotal) {
		this.montoTotal = montoTotal;
	}
	public Set<LoteCobroExternoNegocio> getLoteCobroExternoSet() {
		return loteCobroExternoSet;
	}
	public void setLoteCobroExternoSet(
			Set<LoteCobroExternoNegocio> loteCobroExternoSet) {
		this.loteCobroExternoSet = loteCobroExternoSet;
	}
	public String getNombreArchivo() {
		return nombreArchivo;
	}
	public void setNombreArchivo(String nombreArchivo) {
		this.nombreArchivo = nombreArchivo;
	}
	public String getProcesado() {
		return procesado;
	}
	public void setProcesado(String procesado) {
		this.procesado = procesado;
	}

	
	
}
