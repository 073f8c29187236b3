/*
 * Holds one cajero detail line of the external collection file as thirteen text fields, each set
 * through its own setter. toStringFile rebuilds the line by putting the Registro record code first
 * and then twelve of the fields in a fixed order. toString prints a labelled multi-line dump of
 * those same twelve fields for logs. Every value stays a String, so amounts and dates are kept
 * exactly as given, with no parsing or validation.
 */
package com.midero.tarjetafiel.transacciones.negocio.cobroexterno;

/**
 * Registro de detalle de cajero del archivo de cobro externo.
 */
public class DetalleCajero extends Registro{
	/**
	 * Fields are held as raw strings in the order toStringFile writes them; importe, for example,
	 * keeps any leading zeros it was given because nothing converts it to a number.
	 */
	private String codigoRegistro;
	private String nroReferencia;
	private String idFactura;
	private String fechaVencimiento;
	private String codigoMoneda;
	private String fechaAplicacion;
	private String importe;
	private String codMovimiento;
	private String fechaAcreditacion;
	private String canalPago;
	private String nroControl;
	private String codProvincia;
	private String filler;
	
	public String  getCodigoRegistro() {
		return codigoRegistro;
	}
	public void setCodigoRegistro(String codigoRegistro) {
		this.codigoRegistro = codigoRegistro;
	}
	public String getNroReferencia() {
		return nroReferencia;
	}
	public void setNroReferencia(String nroReferencia) {
		this.nroReferencia = nroReferencia;
	}
	public String getIdFactura() {
		return idFactura;
	}
	public void setIdFactura(String idFactura) {
		this.idFactura = idFactura;
	}
	public String getFechaVencimiento() {
		return fechaVencimiento;
	}
	public void setFechaVencimiento(String fechaVencimiento) {
		this.fechaVencimiento = fechaVencimiento;
	}
	public String getCodigoMoneda() {
		return codigoMoneda;
	}
	public void setCodigoMoneda(String codigoMoneda) {
		this.codigoMoneda = codigoMoneda;
	}
	public String getFechaAplicacion() {
		return fechaAplicacion;
	}
	public void setFechaAplicacion(String fechaAplicacion) {
		this.fechaAplicacion = fechaAplicacion;
	}
	public String getImporte() {
		return importe;
	}
	public void setImporte(String importe) {
		this.importe = importe;
	}
	public String getCodMovimiento() {
		return codMovimiento;
	}
	public void setCodMovimiento(String codMovimiento) {
		this.codMovimiento = codMovimiento;
	}
	public String getFechaAcreditacion() {
		return fechaAcreditacion;
	}
	public void setFechaAcreditacion(String fechaAcreditacion) {
		this.fechaAcreditacion = fechaAcreditacion;
	}
	public String getCanalPago() {
		return canalPago;
	}
	public void setCanalPago(String canalPago) {
		this.canalPago = canalPago;
	}
	public String getNroControl() {
		return nroControl;
	}
	public void setNroControl(String nroControl) {
		this.nroControl = nroControl;
	}
	public String getCodProvincia() {
		return codProvincia;
	}
	public void setCodProvincia(String codProvincia) {
		this.codProvincia = codProvincia;
	}
	public String getFiller() {
		return filler;
	}
	public void setFiller(String filler) {
		this.filler = filler;
	}
	
	/**
	 * No separators are written between fields, so the line only matches a fixed-width layout if
	 * each field already holds its full width. A shorter value shifts every later field: a
	 * three-character importe where five are expected moves codMovimiento two positions left. A
	 * field never set is appended as the text null, because Java string concatenation turns a null
	 * reference into those four characters. The record code comes first, taken from Registro
	 * through getRecordCode and its toString.
	 */
	@Override
	public String toStringFile(){
		return 
		super.getRecordCode().toString()+
		codigoRegistro+
		nroReferencia +
		idFactura+
		fechaVencimiento+
		codigoMoneda+
		fechaAplicacion+
		importe+
		codMovimiento+
		fechaAcreditacion+
		canalPago+
		nroControl+
		codProvincia;
	}
	
	
	/**
	 * The dump is built with repeated += on a String, one "name: value" line per field, each
	 * ending in a newline; unset fields print as null.
	 */
	@Override
	public String toString() {
		String retorno;
		retorno="*****************ColaLote***********************\n";
		retorno+="-codigoRegistro: "+codigoRegistro+"\n";
		retorno+="-nroReferencia: "+nroReferencia+"\n";
		retorno+="-idFactura: "+idFactura+"\n";
		retorno+="-fechaVencimiento: "+fechaVencimiento+"\n";
		retorno+="-codigoMoneda: "+codigoMoneda+"\n";
		retorno+="-fechaAplicacion: "+fechaAplicacion+"\n";
		retorno+="-importe: "+importe+"\n";
		retorno+="-codMovimiento: "+codMovimiento+"\n";
		retorno+="-fechaAcreditacion: "+fechaAcreditacion+"\n";
		retorno+="-canalPago: "+canalPago+"\n";
		retorno+="-nroControl: "+nroControl+"\n";
		retorno+="-codProvincia: "+codProvincia+"\n";
		
		return retorno;
		
		
	}

}
