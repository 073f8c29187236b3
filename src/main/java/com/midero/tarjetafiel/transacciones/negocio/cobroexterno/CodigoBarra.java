/*
 * Holds a barcode record, which Detalle splits into barcode text and an optional trailing type
 * code, and renders it back as a line or as a labelled dump.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

public class CodigoBarra extends Registro{
	private String barcode;
	private String typeCode;
	private String filler;
	
	
	public String getBarcode() {
		return barcode;
	}
	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}
	public String getTypeCode() {
		return typeCode;
	}
	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	@Override
	public String toStringFile(){
		// Calls toString on the record code, so this throws NullPointerException if the code was
		// never set; an empty type code adds nothing.
		return super.getRecordCode().toString()+barcode+typeCode;
	}
	
	@Override
	public String toString(){
		
		String retorno = "*****************CodigoBarra***********************\n";
		
		retorno = retorno + "-barcode: " + barcode + "\n";
		retorno = retorno + "-typeCode: " + typeCode + "\n";
		return retorno;
	}
}
