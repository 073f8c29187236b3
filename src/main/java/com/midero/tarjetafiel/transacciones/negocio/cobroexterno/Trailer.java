/*
 * Holds the file trailer record as nine text fields, with record counts and amount totals kept
 * separately for pesos and dollars. toStringFile writes the Registro record code followed by eight
 * of the fields in declaration order with no separators, and toString prints a labelled summary
 * for logs. Counts and totals are strings, so nothing here adds them up or checks them against the
 * detail records.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de cola (trailer) del archivo de cobro externo.
 */
public class Trailer extends Registro{
	private String codigoRegistro;
	private String codigoBanelco;
	private String codigoEmpresa;
	private String fechaArchivo;
	/**
	 * The count and total fields carry whatever text the caller set. They are not recomputed from
	 * the lots, so the code that fills this record must keep them consistent with the detail
	 * lines.
	 */
	private String cantRegistroPesos;
	private String cantRegistroDolares;
	private String totalImportePesos;
	private String totalImporteDolares;
	private String filler;
	
	public String  getCodigoRegistro() {
		return codigoRegistro;
	}
	public void setCodigoRegistro(String codigoRegistro) {
		this.codigoRegistro = codigoRegistro;
	}
	public String getCodigoBanelco() {
		return codigoBanelco;
	}
	public void setCodigoBanelco(String codigoBanelco) {
		this.codigoBanelco = codigoBanelco;
	}
	public String getCodigoEmpresa() {
		return codigoEmpresa;
	}
	public void setCodigoEmpresa(String codigoEmpresa) {
		this.codigoEmpresa = codigoEmpresa;
	}
	public String getFechaArchivo() {
		return fechaArchivo;
	}
	public void setFechaArchivo(String fechaArchivo) {
		this.fechaArchivo = fechaArchivo;
	}
	
	public String getCantRegistroPesos() {
		return cantRegistroPesos;
	}
	public void setCantRegistroPesos(String cantRegistroPesos) {
		this.cantRegistroPesos = cantRegistroPesos;
	}
	public String getCantRegistroDolares() {
		return cantRegistroDolares;
	}
	public void setCantRegistroDolares(String cantRegistroDolares) {
		this.cantRegistroDolares = cantRegistroDolares;
	}
	public String getTotalImportePesos() {
		return totalImportePesos;
	}
	public void setTotalImportePesos(String totalImportePesos) {
		this.totalImportePesos = totalImportePesos;
	}
	public String getTotalImporteDolares() {
		return totalImporteDolares;
	}
	public void setTotalImporteDolares(String totalImporteDolares) {
		this.totalImporteDolares = totalImporteDolares;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	/**
	 * Each field is appended as-is, with no padding and no separator. A null field becomes the
	 * four characters null, which shifts every later field by position. The record code leads,
	 * taken through getRecordCode and its toString.
	 */
	@Override
	public String toStringFile(){
		return 
		super.getRecordCode().toString()+
		codigoRegistro +
		codigoBanelco +
		codigoEmpresa+
		fechaArchivo+
		cantRegistroPesos+
		cantRegistroDolares+
		totalImportePesos+
		totalImporteDolares;
	}
	
	
	/**
	 * Fields are printed one per line as "name: value" with a trailing newline, and the text is
	 * built by String += in the order shown.
	 */
	@Override
	public String toString() {
		String retorno;
		retorno="*****************ColaArchivo***********************\n";
		retorno+="-codigoRegistro: "+codigoRegistro+"\n";
		retorno+="-codigoBanelco: "+codigoBanelco+"\n";
		retorno+="-fechaArchivo: "+fechaArchivo+"\n";
		retorno+="-cantRegistroPesos: "+cantRegistroPesos+"\n";
		retorno+="-cantRegistroDolares: "+cantRegistroDolares+"\n";
		retorno+="-totalImportePesos: "+totalImportePesos+"\n";
		retorno+="-totalImporteDolares: "+totalImporteDolares+"\n";
		
		return retorno;
		
		
	}

}
