/*
 * Builds a fixed-layout text token for a cash advance. The numeric inputs are formatted to fixed
 * widths, the current date is added twice, and literal filler blocks sit between the fields. The
 * token is assembled only when the card number is exactly 20 characters long; otherwise the
 * constructor throws AdelantoEnEfectivoException. The no-argument constructor leaves every field
 * unset.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.transacciones.exception.AdelantoEnEfectivoException;
import com.visionis.transaccionador.negocio.Cuota;

import java.util.Calendar;
import java.util.List;

public class AdelantoEnEfectivo implements Negocio{

	private int caja;
	private String codigoComercio;
	private String importe;
	private String nroTarjeta;
	private String cuotas;
	private String listaPrecio;
	private String usuario;
	private String moneda;
	private String token ;
	private List<Cuota> cuotasList;
	private Double importeAdelanto;
	
	
	/**
	 * Passes each numeric argument to completarALaIzquierda with a fixed width: commerce 13,
	 * amount 15, installments 2, price list 1, currency 3 and user 10. caja and the card number
	 * are stored as given.
	 */
	public AdelantoEnEfectivo(int codigoComercio, int caja, int importe, String nroTarjeta, int cuotas, int listaPrecio, int codigoUsuario, int moneda) throws AdelantoEnEfectivoException{
		this.caja =caja;
		this.nroTarjeta =nroTarjeta;
		Convertidores conv = new Convertidores();
		try
		{
			this.codigoComercio =conv.completarALaIzquierda(codigoComercio, 13, "000");
			this.importe =conv.completarALaIzquierda(importe, 15, "000");
			this.cuotas =conv.completarALaIzquierda(cuotas, 2, "000");
			this.listaPrecio =conv.completarALaIzquierda(listaPrecio, 1, "000");
			this.moneda =conv.completarALaIzquierda(moneda, 3, "000");
			this.usuario= conv.completarALaIzquierda(codigoUsuario, 10, "000");			
		}catch(Exception e){
			e.printStackTrace();
		}
		
		if (validar()){
			// The fields are concatenated in a fixed order, so each field's position depends on
			// every earlier segment keeping its exact width. The card number adds 20 characters,
			// getFechaReal 6 and getFechaOriginalOperacion 4.
			token = getCodigoComercio()+"000000000000000380"+getNroTarjeta()+getFechaReal()+getCuotas()+getImporte()+"00000000000000000000000"+getMoneda()+"000000000000000000000000000000000000000000000000000"+getFechaOriginalOperacion()+"00000"+getListaPrecio()+"0000000000000000002"+getUsuario()+"0000000000";
		}
		else{
			throw new AdelantoEnEfectivoException("Los parametros para construir el adelanto en efectivo no son correctos.");
		}	
	}
	
	public AdelantoEnEfectivo(){
		
	}
	
	public static void main(String args[]){
		try {
			AdelantoEnEfectivo tokenDeCaja = new AdelantoEnEfectivo(2020, 1, 1300, "85421365484567895462", 9, 6, 1212, 32);
			System.out.println("la longitud del token es "+tokenDeCaja.getToken().length());
			System.out.println(tokenDeCaja.getToken());
		} catch (AdelantoEnEfectivoException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the card number's length is checked. A null card number makes length() throw a
	 * NullPointerException instead of returning false.
	 */
	public boolean validar (){
		if (this.nroTarjeta.length()!=20) return false;
		return true;		
	}
	
	/**
	 * Returns the current month and day as MMDD, each zero-padded. For example, month 3 and day 5
	 * give 0305; one is added because Calendar months start at 0.
	 */
	public String getFechaOriginalOperacion(){
		String mes = "";
		String dia = "";
		Calendar calendar = Calendar.getInstance();
		if((calendar.get(Calendar.MONTH)+1)<10){
			mes = "0"+String.valueOf(calendar.get(Calendar.MONTH)+1);
		}else{
			mes = String.valueOf(calendar.get(Calendar.MONTH)+1);
		}
		if(calendar.get(Calendar.DATE)<10){
			dia = "0"+String.valueOf(calendar.get(Calendar.DATE));
		}else{
			dia = String.valueOf(calendar.get(Calendar.DATE));
		}
		String aux = mes+dia;
		return aux;
	}
	
	/**
	 * Same MMDD as getFechaOriginalOperacion, followed by the last two digits of a four-digit
	 * year, giving six characters.
	 */
	public String getFechaReal(){
		String mes = "";
		String dia = "";
		Calendar calendar = Calendar.getInstance();
		if((calendar.get(Calendar.MONTH)+1)<10){
			mes = "0"+String.valueOf(calendar.get(Calendar.MONTH)+1);
		}else{
			mes = String.valueOf(calendar.get(Calendar.MONTH)+1);
		}
		if(calendar.get(Calendar.DATE)<10){
			dia = "0"+String.valueOf(calendar.get(Calendar.DATE));
		}else{
			dia = String.valueOf(calendar.get(Calendar.DATE));
		}
		String aux = mes+dia+String.valueOf(calendar.get(Calendar.YEAR)).substring(2);
		return aux;
	}

	/**
	 * getId and getLabel both return null here.
	 */
	public Long getId() {
		return null;
	}

	public String getLabel() {
		return null;
	}

	public String getCuotas() {
		return cuotas;
	}

	public void setCuotas(String cuotas) {
		this.cuotas = cuotas;
	}

	public int getCaja() {
		return caja;
	}

	public String getImporte() {
		return importe;
	}

	public String getListaPrecio() {
		return listaPrecio;
	}

	public String getMoneda() {
		return moneda;
	}

	public String getNroTarjeta() {
		return nroTarjeta;
	}

	public String getUsuario() {
		return usuario;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getCodigoComercio() {
		return codigoComercio;
	}

	public List<Cuota> getCuotasList() {
		return cuotasList;
	}

	public Double getImporteAdelanto() {
		return importeAdelanto;
	}

	public void setCaja(int caja) {
		this.caja = caja;
	}

	public void setCuotasList(List<Cuota> cuotasList) {
		this.cuotasList = cuotasList;
	}

	public void setImporteAdelanto(Double importeAdelanto) {
		this.importeAdelanto = importeAdelanto;
	}
	
	
}
