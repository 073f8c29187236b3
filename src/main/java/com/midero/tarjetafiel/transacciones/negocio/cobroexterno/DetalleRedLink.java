/*
 * Holds one detail line of the RedLink collection file as seven text fields. toStringFile writes
 * the line by putting the Registro record code before six of the fields, and toString prints the
 * same six as labelled lines for logging. Nothing is parsed or checked.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de detalle del archivo de cobro de RedLink.
 */
public class DetalleRedLink extends Registro{
	private String codigoRegistro; 
	private String idDeuda; 
	private String idConcepto;
	private String nroReferencia;
    private String importe;
	private String fechaAplicacion;
	private String filler;
	
	
	
	public String getCodigoRegistro() {
		return codigoRegistro;
	}
	public void setCodigoRegistro(String codigoRegistro) {
		this.codigoRegistro = codigoRegistro;
	}
	public String getIdDeuda() {
		return idDeuda;
	}
	public void setIdDeuda(String idDeuda) {
		this.idDeuda = idDeuda;
	}
	public String getIdConcepto() {
		return idConcepto;
	}
	public void setIdConcepto(String idConcepto) {
		this.idConcepto = idConcepto;
	}
	public String getNroReferencia() {
		return nroReferencia;
	}
	public void setNroReferencia(String nroReferencia) {
		this.nroReferencia = nroReferencia;
	}
	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getFechaAplicacion() {
		return fechaAplicacion;
	}
	public void setFechaAplicacion(String fechaAplicacion) {
		this.fechaAplicacion = fechaAplicacion;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	
	/**
	 * Write order differs from declaration order: fechaAplicacion comes before importe, so any
	 * reader that splits this line by position must expect the date first. No separators are
	 * added, so each value must already have its fixed width. An unset field is written as null.
	 */
	@Override
	public String toStringFile(){
		return 
		super.getRecordCode().toString()+
		codigoRegistro+
		idDeuda+
		idConcepto+
		nroReferencia +
		fechaAplicacion+
		importe;
	}
	
	
	/**
	 * The dump lists importe before fechaAplicacion, the reverse of the order toStringFile uses.
	 */
	@Override
	public String toString() {
		String retorno;
		retorno="*****************ColaLote***********************\n";
		retorno+="-codigoRegistro: "+codigoRegistro+"\n";
		retorno+="-idDeuda: "+idDeuda+"\n";
		retorno+="-idConcepto: "+idConcepto+"\n";
		retorno+="-nroReferencia: "+nroReferencia+"\n";
		retorno+="-importe: "+importe+"\n";
		retorno+="-fechaAplicacion: "+fechaAplicacion+"\n";
		
		return retorno;
		
		
	}

}
