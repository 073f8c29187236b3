/*
 * Holds the RedLink file header as four text fields. toStringFile appends codigoRegistro,
 * codigoEmpresa and fechaArchivo to Registro.toStringFile, and toString lists the same three
 * fields for logs. It has the same shape as Header without codigoBanelco.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de cabecera del archivo de cobro de RedLink.
 */
public class HeaderRedLink extends Registro{
	private String codigoRegistro; 
	private String codigoEmpresa; 
	private String fechaArchivo; 
	private String filler;
	
	public String  getCodigoRegistro() {
		return codigoRegistro;
	}
	public void setCodigoRegistro(String codigoRegistro) {
		this.codigoRegistro = codigoRegistro;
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
	 * Concatenation adds no separators or padding, so each field must already carry its fixed
	 * width; an unset field appears as the text null.
	 */
	@Override
	public String toStringFile(){
		return 
		super.toStringFile()+
		codigoRegistro +
		codigoEmpresa+
		fechaArchivo;
	}
	
	
	@Override
	public String toString() {
		String retorno;
		retorno="*****************Header***********************\n";
		retorno+="-codigoRegistro: "+codigoRegistro+"\n";
		retorno+="-codigoEmpresa: "+codigoEmpresa+"\n";
		retorno+="-fechaArchivo: "+fechaArchivo+"\n";
		
		return retorno;
		
		
	}

}
