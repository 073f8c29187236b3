/*
 * Holds one detail of a ReglaPF: a description and a consulta string. Negocio identity comes from
 * idDetalleReglaPF and the label from the description. The no-arg and id constructors delegate to
 * the full one and leave the remaining fields null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * There is no equals or hashCode override, so two instances with the same id compare by reference
 * only.
 */
public class DetalleReglaPF implements Negocio{
	
	private Long idDetalleReglaPF;
	private String descripcion;
	private String consulta;
	private ReglaPF reglaPF;
	
	public DetalleReglaPF(Long idDetalleReglaPF, String descripcion, String consulta, ReglaPF reglaPF){
		this.idDetalleReglaPF = idDetalleReglaPF;
		this.descripcion = descripcion;
		this.consulta = consulta;
		this.reglaPF =reglaPF;
	}
	
	public DetalleReglaPF(){
		this( null, null, null, null);
	}
	
	public DetalleReglaPF(Long id){
		this( id, null, null, null);
	}

	public Long getId() {
		return this.idDetalleReglaPF;
	}

	public String getLabel() {
		return this.descripcion;
	}
	
	public String getConsulta(){
		return this.consulta;
	}
	
	public void setConsulta(String consulta){
		this.consulta = consulta;
	}
	
	public String getDescripcion(){
		return this.descripcion;
	}
	
	public void setDescripcion(String descripcion){
		this.descripcion = descripcion;
	}

	public Long getIdDetalleReglaPF() {
		return idDetalleReglaPF;
	}

	public void setIdDetalleReglaPF(Long idDetalleReglaPF) {
		this.idDetalleReglaPF = idDetalleReglaPF;
	}

	public ReglaPF getReglaPF() {
		return reglaPF;
	}

	public void setReglaPF(ReglaPF reglaPF) {
		this.reglaPF = reglaPF;
	}
	
	
}
