/*
 * Holds the file header record as raw strings cut from the header line. It renders them either
 * back as a fixed-width line or as a labelled dump.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

public class CabeceraArchivo extends Registro{

	private String createdDate;
	private String originName;
	private String clientNumber;
	private String clientName;
	private String filler;
	
	
	public String getCreatedDate() {
		return createdDate;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public String getOriginName() {
		return originName;
	}
	public void setOriginName(String originName) {
		this.originName = originName;
	}
	public String getClientNumber() {
		return clientNumber;
	}
	public void setClientNumber(String clientNumber) {
		this.clientNumber = clientNumber;
	}
	public String getClientName() {
		return clientName;
	}
	public void setClientName(String clientName) {
		this.clientName = clientName;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}

	@Override
	public String toStringFile(){
		// Appends the fields to the base rendering in column order. Because the parsed columns
		// from index 1 onward are contiguous and untrimmed, the appended part reproduces the
		// header line from index 1; unset fields print as null.
		return super.toStringFile()+createdDate+originName+clientNumber+clientName; 
	}
	
	
	@Override
	public String toString() {
		
		// Each field gets its own labelled line, and filler is omitted.
		String retorno = "*****************CabeceraArchivo***********************\n";
		retorno = retorno + "-createdDate: "+createdDate+"\n";
		retorno = retorno + "-originName: "+originName+"\n";
		retorno = retorno + "-clientNumber: "+clientNumber+"\n";
		retorno = retorno + "-clientName: "+clientName+"\n";
		return retorno;
	}
	
}
