/*
 * Recomputes billing dates for manually reconciled transactions and groups them by date in two
 * maps: one keyed by the customer-side date (a Date) holding [id, pay day] pairs, and one keyed by
 * the merchant-side date as a "dd/MM/yyyy" string holding transaction ids.
 * corregirFechaConciliacion moves a reconciliation date to the customer's pay day, while
 * corregirFechasComercio asks the merchant's current price-list version for the next billing date
 * given the installment count. Both log the change through the LoggerTrans passed in and only
 * append to the maps, so repeated calls on one instance accumulate until a setter replaces a map.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.util.Util;
import com.midero.tarjetafiel.transacciones.logs.LoggerTrans;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Corrige las fechas de facturacion de las transacciones conciliadas en forma
 * manual, agrupandolas por fecha.
 */
public class ConciliacionManual {

	/**
	 * Transacciones conciliadas en forma manual, agrupadas por fecha
	 */

	private HashMap transaccionesConciliadas = new HashMap();
	/**
	 * Keys come from cal.getTime(), which keeps the time of day of fechaConciliacion, so two
	 * transactions landing on the same day with different times are grouped under different keys.
	 */
	public HashMap transaccionesConciliadasCliente = new HashMap();
	
	
	/**
	 * Transacciones Conciliadas
	 */

	private List listaDeTransaccionesAceptadas;

	/**
	 * Resultado de la conciliacion
	 */
	private ResultadoConciliacion resultadoConciliacion;


	/**
	 * Moves fechaConciliacion to day diaPago of its own month, or of the next month if that day
	 * has already passed. Example: 20 March with diaPago 10 gives 20 > 10, so April, then day 10,
	 * which is 10 April. The pair [id, diaPago] is filed under that date.
	 */
	public void corregirFechaConciliacion(
			Transaccion transaccion,
			Date fechaConciliacion, 
			LoggerTrans loggerTrans,
			Date fechaAntesModif,
			int diaPago) {
		
		Calendar cal = Calendar.getInstance();
		cal.setTime(fechaConciliacion);
		
		int diaFechaConc = cal.get(Calendar.DAY_OF_MONTH);
			
		/*Si el dia de pago ya paso, se pasa al mes siguiente*/
		if (diaFechaConc > diaPago)
		{
			// Calendar.add clamps the day when the next month is shorter, e.g. 31 January plus one
			// month gives the last day of February.
			cal.add(Calendar.MONTH,1);		
		}
		
		/*Debo extraer el mes ya que en FEBRERO no puedo salir del mes*/
		int mesFechaConc = cal.get(Calendar.MONTH)+1;
		
		// The month read just above is 1-based, so 2 means February; pay days 29 to 31 are
		// replaced by February's last day for that year. Example: 31 January with diaPago 30 moves
		// to February, and the day becomes 28 or 29.
		if (diaPago > 28 && mesFechaConc == 2)
		{
			cal.set(Calendar.DAY_OF_MONTH,Util.ultimoDiaFebrero(cal.get(Calendar.YEAR)));
		}else{
			// With the default lenient Calendar, a pay day larger than the month's length rolls
			// forward, e.g. day 31 in April becomes 1 May.
			cal.set(Calendar.DAY_OF_MONTH,diaPago);
		}
		
		String msg = "id trans: " +transaccion.getIdTranascciones()+ " fecha original: " +fechaAntesModif + "fecha modificada " + cal.getTime() + " diaPago:" + diaPago;
		loggerTrans.setMensaje(LoggerTrans.TIPO_INFO,"cambioFechaFactCtaCteCliente", msg);
					
		// Index 0 holds the transaction id and index 1 the pay day used for the new date.
		Long [] fechasCorregida = new Long[2];
		fechasCorregida[0] = transaccion.getIdTranascciones();
		fechasCorregida[1] = new Long(diaPago);
		if (transaccionesConciliadasCliente.get(cal.getTime()) == null){
			transaccionesConciliadasCliente.put(cal.getTime(), new ArrayList());
			((ArrayList)transaccionesConciliadasCliente.get(cal.getTime())).add(fechasCorregida);
		}else{
			((ArrayList)transaccionesConciliadasCliente.get(cal.getTime())).add(fechasCorregida);
		}
	}

	/**
	 * Works only when the transaction has a ComercioListaPrecio; otherwise nothing is computed,
	 * logged or grouped. fechaLote is the starting point for the next billing date.
	 */
	public void corregirFechasComercio (
			Transaccion transaccion, 
			Date fechaLote, 
			ListaPrecioParaLiquidarService listaPrecioParaLiquidarService,
			LoggerTrans loggerTrans,
			Date fechaAntesModif){
		
		// The formatted string is the map key, so every transaction whose computed date falls on
		// the same calendar day shares one list regardless of time.
		SimpleDateFormat simpleDateFormat =  new SimpleDateFormat("dd/MM/yyyy");
		String fecha;
		
		if (transaccion.getComercioListaPrecio() != null){
			transaccion.getComercioListaPrecio().getCodComercio();
			transaccion.getComercioListaPrecio().getListaPrecio();
			
			ListaPrecio listaPrecio = transaccion.getComercioListaPrecio().getListaPrecio();
		
			listaPrecio.armarListaPrecio();
			ListaPrecioVersion listaPrecioVersion = listaPrecio.getVersionVigente();//Version vigente, con el ciclo y los dias del comercio
			
	   		int cuota = Integer.valueOf(transaccion.getCantCuotas()).intValue();
			Calendar calendario= Calendar.getInstance();
			calendario.setTime(fechaLote);

			// Passes the version's cycle, its settlement day parsed from a String, its day count
			// and the installment count; a non-numeric settlement day throws
			// NumberFormatException.
			Date proxFecha = listaPrecioVersion.getProximaFechaDeFacturacion(listaPrecioVersion.getComCiclo().intValue(),Integer.parseInt(listaPrecioVersion.getFechaLiquidacion()),listaPrecioVersion.getComDias().intValue(), cuota, calendario);
			fecha = simpleDateFormat.format(proxFecha);
			
			String msg = "id trans: " +transaccion.getIdTranascciones()+ " fecha original: " +fechaAntesModif + "fecha modificada " + fecha+ " idComercioListaPrecio:" +transaccion.getIdComercioListaPrecio()+ "lista precio: "+ listaPrecioVersion.getListaPrecio().getIdListaprecios();
			loggerTrans.setMensaje(LoggerTrans.TIPO_INFO,"cambioFechaFactCtaCteComercio", msg);
		
			// The first transaction for a date creates the list; both branches then append the id
			// in call order.
			if (transaccionesConciliadas.get(fecha) == null){
				transaccionesConciliadas.put(fecha, new ArrayList());
				((ArrayList)transaccionesConciliadas.get(fecha)).add(transaccion.getIdTranascciones());
			}
				else
			{
				((ArrayList)transaccionesConciliadas.get(fecha)).add(transaccion.getIdTranascciones());
			}
		}
	}
	
	
	/**
	 * @return the listaDeTransaccionesAceptadas
	 */
	public List getListaDeTransaccionesAceptadas() {
		return listaDeTransaccionesAceptadas;
	}

	/**
	 * @param listaDeTransaccionesAceptadas
	 *            the listaDeTransaccionesAceptadas to set
	 */
	public void setListaDeTransaccionesAceptadas(List listaDeTransaccionesAceptadas) {
		this.listaDeTransaccionesAceptadas = listaDeTransaccionesAceptadas;
	}

	/**
	 * @return the resultadoConciliacion
	 */
	public ResultadoConciliacion getResultadoConciliacion() {
		return resultadoConciliacion;
	}

	/**
	 * @param resultadoConciliacion
	 *            the resultadoConciliacion to set
	 */
	public void setResultadoConciliacion(ResultadoConciliacion resultadoConciliacion) {
		this.resultadoConciliacion = resultadoConciliacion;
	}
	/**
	 * @return the transaccionesConciliadas
	 */
	public HashMap getTransaccionesConciliadas() {
		return transaccionesConciliadas;
	}
	/**
	 * @param transaccionesConciliadas the transaccionesConciliadas to set
	 */
	public void setTransaccionesConciliadas(HashMap transaccionesConciliadas) {
		// Replacing the map changes where later corregirFechasComercio calls append.
		this.transaccionesConciliadas = transaccionesConciliadas;
	}

	/**
	 * @return the transaccionesConciliadasCliente
	 */
	public HashMap getTransaccionesConciliadasCliente() {
		return transaccionesConciliadasCliente;
	}

	/**
	 * @param transaccionesConciliadasCliente the transaccionesConciliadasCliente to set
	 */
	public void setTransaccionesConciliadasCliente(
			HashMap transaccionesConciliadasCliente) {
		this.transaccionesConciliadasCliente = transaccionesConciliadasCliente;
	}

}
