/*
 * Holds the file header record as five text fields. toStringFile appends codigoRegistro,
 * codigoBanelco, codigoEmpresa and fechaArchivo to the line produced by Registro.toStringFile, and
 * toString lists those four fields for logs.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de cabecera del archivo de cobro externo.
 */
public class Header extends Registro{
	private String codigoRegistro;
	private String codigoBanelco;
	private String codigoEmpresa;
	private String fechaArchivo;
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
	
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	 
	
	
	
	/**
	 * The line builds on the superclass output rather than on getRecordCode, so its leading part
	 * is whatever Registro.toStringFile yields. The four fields follow with no separator, so each
	 * needs its full width, and an unset field is written as null.
	 */
	@Override
	public String toStringFile(){
		return 
		super.toStringFile()+
		codigoRegistro +
		codigoBanelco +
		codigoEmpresa+
		fechaArchivo;
	}
	
	
	@Override
	public String toString() {
		String retorno;
		retorno="*****************Header***********************\n";
		retorno+="-codigoRegistro: "+codigoRegistro+"\n";
		retorno+="-codigoBanelco: "+codigoBanelco+"\n";
		retorno+="-codigoEmpresa: "+codigoEmpresa+"\n";
		retorno+="-fechaArchivo: "+fechaArchivo+"\n";
		
		return retorno;
		
		
	}

}
