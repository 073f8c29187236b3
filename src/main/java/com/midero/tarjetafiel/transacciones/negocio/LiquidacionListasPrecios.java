/*
 * Holds one price-list liquidation entry: a price list, the date it was last liquidated, an
 * optional ListaPrecioParaLiquidar and its own record id. The constructors fill different subsets
 * of these fields and leave the others null. compareTo lets entries be sorted, grouping them by
 * price list and then by date.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.Date;

public class LiquidacionListasPrecios implements Negocio,Comparable{

	private Long idLiquidacionListaPrecio;
	private ListaPrecio listaPrecio;
	private Date fechaUltimaLiquidacion;
	/**
	 * Set only by the two constructors that take a ListaPrecioParaLiquidar, or later through
	 * setLppl; it is null otherwise.
	 */
	private ListaPrecioParaLiquidar lppl;
	
	public LiquidacionListasPrecios(){
		// Leaves every field null.
		this(null,null,null);
	}
	
	public LiquidacionListasPrecios(Long id){
		this(id,null,null);
	}
	
	public LiquidacionListasPrecios(Long idLiquidacionListaPrecio,
			ListaPrecio listaPrecio, Date fechaUltimaLiquidacion){
		this.idLiquidacionListaPrecio=idLiquidacionListaPrecio;
		this.listaPrecio=listaPrecio;
		this.fechaUltimaLiquidacion=fechaUltimaLiquidacion;
	}
	
	/**
	 * fechaUltimaLiquidacion stays null with this constructor.
	 */
	public LiquidacionListasPrecios(ListaPrecio listaPrecio,
			ListaPrecioParaLiquidar listaPrecioParaLiquidar){
		idLiquidacionListaPrecio=null;
		this.listaPrecio=listaPrecio;
		this.lppl=listaPrecioParaLiquidar;
	}
	
	/**
	 * Takes the price list from listaPrecioParaLiquidar, which must not be null;
	 * fechaUltimaLiquidacion stays null.
	 */
	public LiquidacionListasPrecios(ListaPrecioParaLiquidar listaPrecioParaLiquidar){
		idLiquidacionListaPrecio=null;
		listaPrecio=listaPrecioParaLiquidar.getListaPrecio();
		lppl=listaPrecioParaLiquidar;
	}
	
	public LiquidacionListasPrecios(ListaPrecio listaPrecio, Date fecha){
		idLiquidacionListaPrecio=null;
		this.listaPrecio=listaPrecio;
		fechaUltimaLiquidacion=fecha;
	}
	
	public Date getFechaUltimaLiquidacion() {
		return fechaUltimaLiquidacion;
	}

	public void setFechaUltimaLiquidacion(Date fechaUltimaLiquidacion) {
		this.fechaUltimaLiquidacion = fechaUltimaLiquidacion;
	}
	
	public Long getIdLiquidacionListaPrecio() {
		return idLiquidacionListaPrecio;
	}

	public void setIdLiquidacionListaPrecio(Long idLiquidacionListaPrecio) {
		this.idLiquidacionListaPrecio = idLiquidacionListaPrecio;
	}
	
	public ListaPrecio getListaPrecio() {
		return listaPrecio;
	}

	public void setListaPrecio(ListaPrecio listaPrecio) {
		this.listaPrecio = listaPrecio;
	}

	/**
	 * Returns null whatever idLiquidacionListaPrecio holds, so callers that need the record id
	 * must use getIdLiquidacionListaPrecio.
	 */
	public Long getId() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	/**
	 * Entries for the same price list are ordered by fechaUltimaLiquidacion, null dates first.
	 * Entries for different price lists are ordered by list id. An argument of another type gives 0.
	 */
	public int compareTo(Object otra) {
			try{
				// Only ClassCastException is caught, so a null listaPrecio or a null list id on
				// either side throws NullPointerException out of compareTo.
				int id=listaPrecio.getIdListaprecios().intValue();
				int otroId=((LiquidacionListasPrecios)otra).getListaPrecio().getIdListaprecios().intValue();
				if(id==otroId){
					Date otraFecha=((LiquidacionListasPrecios)otra).getFechaUltimaLiquidacion();
					// For example, if this entry has no date and the other has one, the result is
					// -1. If both have no date, the result is 0.
					if(fechaUltimaLiquidacion==null) return otraFecha==null?0:-1;
					if(otraFecha==null) return 1;
					return fechaUltimaLiquidacion.compareTo(otraFecha);
				}else return id<otroId?-1:1;
			}catch(ClassCastException e){
				return 0;
			}
	}

	public ListaPrecioParaLiquidar getLppl() {
		return lppl;
	}

	public void setLppl(ListaPrecioParaLiquidar lppl) {
		this.lppl = lppl;
	}
	
}
