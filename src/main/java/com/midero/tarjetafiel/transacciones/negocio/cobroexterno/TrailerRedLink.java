/*
 * Holds the RedLink file trailer as four text fields, with a single record count and a single
 * total, both for pesos only. toStringFile writes the Registro record code followed by
 * codigoRegistro, cantRegistroPesos and totalImportePesos. toString lists the same three fields
 * for logs.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de cola (trailer) del archivo de cobro de RedLink.
 */
public class TrailerRedLink extends Registro{
	private String codigoRegistro;
	private String cantRegistroPesos;
	private String totalImportePesos;
	private String filler;
	
	
	public String getCodigoRegistro() {
		return codigoRegistro;
	}
	public void setCodigoRegistro(String codigoRegistro) {
		this.codigoRegistro = codigoRegistro;
	}
	public String getCantRegistroPesos() {
		return cantRegistroPesos;
	}
	public void setCantRegistroPesos(String cantRegistroPesos) {
		this.cantRegistroPesos = cantRegistroPesos;
	}
	public String getTotalImportePesos() {
		return totalImportePesos;
	}
	public void setTotalImportePesos(String totalImportePesos) {
		this.totalImportePesos = totalImportePesos;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	
	
	/**
	 * Fields are joined with no separator or padding, so each must already hold its fixed width;
	 * unset fields come out as null.
	 */
	@Override
	public String toStringFile(){
		return 
		super.getRecordCode().toString()+
		codigoRegistro+
		cantRegistroPesos +
		totalImportePesos;
	}
	
	
	@Override
	public String toString() {
		String retorno;
		retorno="*****************ColaArchivo***********************\n";
		retorno+="-codigoRegistro: "+codigoRegistro+"\n";
		retorno+="-cantRegistroPesos: "+cantRegistroPesos+"\n";
		retorno+="-totalImportePesos: "+totalImportePesos+"\n";
		
		return retorno;
		
		
	}


}
