/*
 * Builds one type-3 payment line for a settlement from a LiqComPago. The constructor writes the
 * payment date as ddMMyyyy plus two spaces and the amount in cents. It maps the caller's payment
 * type to a two-character code and fills the reserved field. toString joins these in a fixed order
 * and adds a newline.
 */
package com.midero.tarjetafiel.transacciones.negocio.archivo.cupones;

import com.midero.tarjetafiel.commons.util.Util;
import com.midero.tarjetafiel.transacciones.negocio.LiqComPago;

import java.text.Format;
import java.text.SimpleDateFormat;


public class DetallePagos{
	
	private String tipoRegistro;
	private String numeroLiquidacion;
	private String fechaPago;
	private String formaPago;
	
	private String importe;
	
	private String reservadoFiel;
	
	
	public DetallePagos() {
	}

	public DetallePagos(String numeroLiquidacion, LiqComPago pago, int formaPago) {
		setTipoRegistro("3");
		setNumeroLiquidacion(numeroLiquidacion);
		
		Format sdfAux = new SimpleDateFormat("ddMMyyyy");
		setFechaPago(sdfAux.format(pago.getFecha()));
		// The amount passes through double and Math.round, which rounds .5 upward, so 12.345 aims
		// at 1235.
		setImporte(Math.round(pago.getImporte().doubleValue() * 100) +"");

		// Maps the internal payment type to the file's payment code
		switch (formaPago){
			// A formaPago other than 1, 2 or 3 matches no case, so the field stays null and
			// toString prints "null".
			case 1: setFormaPago(" 4");
				break;
			case 2: setFormaPago(" 1");
				break;
			case 3: setFormaPago(" 2");
				break;				
		}
		
		setReservadoFiel("  ");
	}
	
	
	public String getTipoRegistro() {
		return tipoRegistro;
	}

	public void setTipoRegistro(String tipoRegistro) {
		this.tipoRegistro = Util.formatString(tipoRegistro,1);
	}

	public String getNumeroLiquidacion() {
		return numeroLiquidacion;
	}

	public void setNumeroLiquidacion(String numeroLiquidacion) {
		this.numeroLiquidacion = Util.formatString(numeroLiquidacion, 8);
	}

	public String getFechaPago() {
		return fechaPago;
	}

	/**
	 * Unlike the other setters, this skips formatString, so the width is the input's length plus
	 * two: 10 for an eight-character date.
	 */
	public void setFechaPago(String fechaPago) {
		this.fechaPago = fechaPago+"  ";
	}

	public String getFormaPago() {
		return formaPago;
	}

	public void setFormaPago(String formaPago) {
		this.formaPago = Util.formatString(formaPago,2);
	}

	public String getImporte() {
		return importe;
	}

	public void setImporte(String importe) {
		this.importe = Util.formatString(importe,13);
	}

	public String getReservadoFiel() {
		return reservadoFiel;
	}

	public void setReservadoFiel(String reservadoFiel) {
		this.reservadoFiel = Util.formatString(reservadoFiel,167);
	}

	/**
	 * Fields are concatenated in this order with no separators.
	 */
	public String toString () {
		return tipoRegistro + numeroLiquidacion + fechaPago + formaPago + importe + reservadoFiel +  "\n";
	}


}
