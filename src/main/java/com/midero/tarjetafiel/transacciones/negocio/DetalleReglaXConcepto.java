/*
 * Links a DetalleReglaPF to a ListaPrecio and a ConceptoFielVersion under its own id, exposed
 * through Negocio with no label. The shorter constructors delegate to the full one and leave the
 * references null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class DetalleReglaXConcepto implements Negocio{
	
	private Long idDetalleReglaXConcepto;
	private DetalleReglaPF detalleReglaPF;
	private ListaPrecio listaPrecio;
	private ConceptoFielVersion conceptoFielVersion;
	
	public DetalleReglaXConcepto(Long idDetalleReglaXConcepto, DetalleReglaPF detalleReglaPF, ListaPrecio listaPrecio, ConceptoFielVersion conceptoFielVersion){
		this.idDetalleReglaXConcepto = idDetalleReglaXConcepto;
		this.detalleReglaPF = detalleReglaPF;
		this.listaPrecio = listaPrecio;
		this.conceptoFielVersion = conceptoFielVersion;
	}
	
	public DetalleReglaXConcepto(){
		this(null, null, null, null);
	}
	
	public DetalleReglaXConcepto(Long id){
		this( id, null, null, null);
	}
	

	/**
	 * Equality rests on the id alone: true only when obj is a DetalleReglaXConcepto whose id is
	 * non-null and equal to this one's. A null id on the argument always gives false.
	 */
	public boolean equals(Object obj) {
		boolean result = false;
		if(obj instanceof DetalleReglaXConcepto){
			DetalleReglaXConcepto aux = (DetalleReglaXConcepto) obj;
			if(aux.getId() != null && aux.getId().equals(idDetalleReglaXConcepto))
				result = true;
		}
		return result;	
	}

	public Long getId() {		
		return idDetalleReglaXConcepto;
	}

	/**
	 * Always null, so anything that displays Negocio labels gets no text for this type.
	 */
	public String getLabel() {
		return null;
	}

	public ConceptoFielVersion getConceptoFielVersion() {
		return conceptoFielVersion;
	}

	public void setConceptoFielVersion(ConceptoFielVersion conceptoFielVersion) {
		this.conceptoFielVersion = conceptoFielVersion;
	}

	public DetalleReglaPF getDetalleReglaPF() {
		return detalleReglaPF;
	}

	public void setDetalleReglaPF(DetalleReglaPF detalleReglaPF) {
		this.detalleReglaPF = detalleReglaPF;
	}

	public Long getIdDetalleReglaXConcepto() {
		return idDetalleReglaXConcepto;
	}

	public void setIdDetalleReglaXConcepto(Long idDetalleReglaXConcepto) {
		this.idDetalleReglaXConcepto = idDetalleReglaXConcepto;
	}

	public ListaPrecio getListaPrecio() {
		return listaPrecio;
	}

	public void setListaPrecio(ListaPrecio listaPrecio) {
		this.listaPrecio = listaPrecio;
	}
	
	
	

}
