/*
 * Carries one batch of external collections: its id and number, the archive it belongs to, date,
 * description, transaction count, total amount and the set of detail lines. It is a bare bean, so
 * the count and the total are stored as given and are not derived from the detail set. Being
 * Serializable, it can be serialized only when the referenced archive and detail objects are
 * serializable too.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;

public class LoteCobroExternoNegocio implements Serializable{

    private Long           idLote;
    private ArchivoCobroExternoNegocio  archivoCobroExternoNegocio;
    private Date           fecha;
    private String         descripcion;
    private Long           cantTransacciones; 
    private Double         montoLote;
    private Long           numLote;
    /**
     * Holds the caller's set itself, and the getter and setter pass that same reference through,
     * so changes made on either side show in both.
     */
    private Set<DetalleCobroExternoNegocio> detalleCobroExternoSet;
    
    
    
	public Long getIdLote() {
		return idLote;
	}
	public void setIdLote(Long idLote) {
		this.idLote = idLote;
	}
	public ArchivoCobroExternoNegocio getArchivoCobroExternoNegocio() {
		return archivoCobroExternoNegocio;
	}
	public void setArchivoCobroExternoNegocio(
			ArchivoCobroExternoNegocio archivoCobroExternoNegocio) {
		this.archivoCobroExternoNegocio = archivoCobroExternoNegocio;
	}
	public Date getFecha() {
		return fecha;
	}
	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}
	public String getDescripcion() {
		return descripcion;
	}
	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}
	public Long getCantTransacciones() {
		return cantTransacciones;
	}
	public void setCantTransacciones(Long cantTransacciones) {
		this.cantTransacciones = cantTransacciones;
	}
	public Double getMontoLote() {
		return montoLote;
	}
	public void setMontoLote(Double montoLote) {
		this.montoLote = montoLote;
	}
	public Set<DetalleCobroExternoNegocio> getDetalleCobroExternoSet() {
		return detalleCobroExternoSet;
	}
	public void setDetalleCobroExternoSet(
			Set<DetalleCobroExternoNegocio> detalleCobroExternoSet) {
		this.detalleCobroExternoSet = detalleCobroExternoSet;
	}
	public Long getNumLote() {
		return numLote;
	}
	public void setNumLote(Long numLote) {
		this.numLote = numLote;
	}
	
	
    
}
