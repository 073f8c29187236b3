/*
 * Holds a batch header record as raw strings and renders it as a fixed-width line or as a labelled
 * multi-line dump.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

public class CabeceraLote extends Registro{
	
	private String createdDate;
	/**
	 * The field name is capitalised, so its setter assigns it without "this", since the parameter
	 * name differs in case.
	 */
	private String BatchNumber;
	private String description;
	private String filler;
	
	
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getBatchNumber() {
		return BatchNumber;
	}
	public void setBatchNumber(String batchNumber) {
		BatchNumber = batchNumber;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	
	@Override
	public String toStringFile() {
		
		// Appends date, batch number and description to the base rendering in that order; unset
		// fields print as null and filler is not included.
		return super.toStringFile()+createdDate+BatchNumber+description;
	}
	@Override
	public String toString() {
	
		String retorno = "*****************CabeceraLote***********************\n";
		retorno = retorno + "-createdDate: "+createdDate+"\n";
		retorno = retorno + "-BatchNumber: "+BatchNumber+"\n";
		retorno = retorno + "-description: "+description+"\n";
		
		return retorno ;
	}


}
