package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.transacciones.service.GestorLiquidacionClienteService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Builds and holds the candidate liquidation dates of one client. crearFechasParaLiquidar replaces
 * fechasPosiblesDeLiquidacion on every call, and redimensionarArrayFechas compacts that array in
 * place.
 */
public class GestorLiquidacionCliente implements Negocio {
	
	
	//Contenedor de las fechas en las que se puede liquidar
	//
	//Sera siempre la unica instancia a las fechas de liquidacion 
	//posibles para el cliente
	public LiquidacionClientes[] fechasPosiblesDeLiquidacion = null;
	public List diasFeriados;

	private static final Logger log = Logger.getLogger(GestorLiquidacionCliente.class);
	
	
	

	
	/**
	 * Guarda en el campo fechasPosiblesDeLiquidacion en array de liquidaciones 
	 * posibles para esperar la liquidacion de un cliente (posible ya que no se sabe 
	 * que comercion realizo compras con el)
	 * 
	 * @param listaDeDiasDeCierre Una lista con los dias de cierre por cada contrato que tenga el cliente
	 * @param gestorLiqClteService Se utiliza su metodo para saber si la liquidacion de un cierto cierre ya se realizo
	 * @throws Exception En caso de que la lista sea nula o vacia
	 */
	public void crearFechasParaLiquidar(List listaDeDiasDeCierre, GestorLiquidacionClienteService gestorLiqClteService) throws Exception{
		
		// An empty list is rejected with an exception instead of yielding an empty array.
		if(listaDeDiasDeCierre == null || listaDeDiasDeCierre.size() == 0){
			throw new Exception("La lista de dias de Cierre esta vac\u00c3\u00ada o es nula.");
		}
		
		int diaActual = Calendar.getInstance().get(Calendar.DATE);	//Obtenemos el dia actual
		DiaCierreFecha fe;	
		LiquidacionClientes liq;
		Date fechaParaLiquidar;	//Hay que tener en cuenta para este cliente los dias en los que podra presentar comprobantes
		Date ahora = new Date();
		Date fechaCierre;
		Collection fechas = new ArrayList();
		
		/*
		 * A partir de los DIAS de cierre de cada tarjeta del cliente se arman las FECHAS en las que
		 * puede liquidarse (DIA de cierre + 15 dias):
		 * 		- Si el DIA es menor al dia actual, el cierre se toma en este mes.
		 * 		- Si no, el cierre se toma en el mes anterior y, si la fecha para liquidar ya paso,
		 * 		  se le agrega un mes.
		 * Solo se agregan las fechas para liquidar posteriores a hoy cuyo cierre no sea posterior
		 * a hoy y que no hayan sido liquidadas (esFechaYaLiquidada).
		 */
		for(Iterator iter = listaDeDiasDeCierre.iterator(); iter.hasNext();){
			
			// Each element has to be a Long. Any other type throws ClassCastException and aborts
			// the whole call.
			Long dia = (Long)iter.next(); 
			
			// Example with today the 20th: day 10 gives closing on the 10th and liquidation on the
			// 25th of this month. Day 20 gives 35, which getFechaPreparada turns into the 5th of
			// next month.
			if(dia.intValue() < diaActual){
				fechaParaLiquidar = getFechaPreparada(dia.intValue()+15, 0);
				fechaCierre = getFechaPreparada(dia.intValue(), 0);
				if(fechaParaLiquidar.after(ahora) && !gestorLiqClteService.esFechaYaLiquidada(fechaCierre) && !fechaCierre.after(ahora)){
					fe = new DiaCierreFecha(dia.intValue(), fechaParaLiquidar);
					fechas.add(fe);
				}
			}
			else{
				// A closing day equal to today also lands here, so the previous month's closing is
				// used. Example with today the 5th: day 10 gives closing on the 10th of last month
				// and liquidation on the 25th of last month, which the next step moves to the 25th
				// of this month.
				fechaParaLiquidar = getFechaPreparada(dia.intValue()+15, -1);
				fechaCierre = getFechaPreparada(dia.intValue(), -1);
				
				//Si la fecha para liquidar ya esta vencida (tomando como comparacion la fecha actual)
				//agregarle un mes fozadamente
				if(fechaParaLiquidar.before((Calendar.getInstance()).getTime())){
					Calendar c = Calendar.getInstance();
					c.setTime(fechaParaLiquidar);
					c.add(Calendar.MONTH, 1);
					fechaParaLiquidar = c.getTime();
				}
				
				if(fechaParaLiquidar.after(ahora) && !gestorLiqClteService.esFechaYaLiquidada(fechaCierre) && !fechaCierre.after(ahora)){
					fe = new DiaCierreFecha(dia.intValue(), fechaParaLiquidar);
					fechas.add(fe);
				}
			}
			
		}
		
		//Armando las liquidaciones temporales
		int posicion = 0;
		fe = null;
		List tmpLiqCliente = new ArrayList();
		
		for(Iterator iteDiasLiq = fechas.iterator(); iteDiasLiq.hasNext(); ){
			fe = (DiaCierreFecha) iteDiasLiq.next();
			//creo una liquidadcion temporal
			liq = new LiquidacionClientes(
					null,
					fe.getFechaVencimiento(),
					fe.getDiaCierre(),
					"N",
					"N",
					new HashSet(), //lo lleno mas tarde si quiero
					diasFeriados,
					null		//usuario: desconocido en este metodo
				);
			
			if(!liq.getFechaCierrePeriodo().after(ahora)){
				tmpLiqCliente.add(liq);
			}
			posicion++;
		}
		

		//Cargando fechasPosiblesDeLiquidacion
		fechasPosiblesDeLiquidacion = new LiquidacionClientes[tmpLiqCliente.size()];
		for(int i = 0; i < tmpLiqCliente.size(); i++){
			fechasPosiblesDeLiquidacion[i] = (LiquidacionClientes) tmpLiqCliente.get(i);
		}
		
		/*
		 * Uso metodo de Seleccion Directa para ordenar por fecha de liquidacion
		 * de MAYOR a MENOR
		 */
		LiquidacionClientes aux;
		// Exchange sort in descending order, so index 0 ends up holding the latest liquidation
		// date. Equal dates are never swapped, and empty or single-entry arrays skip both loops.
		for(int i = 0; i < fechasPosiblesDeLiquidacion.length-1; i++){
			for(int j = i+1; j < fechasPosiblesDeLiquidacion.length; j++){
				if(fechasPosiblesDeLiquidacion[i].getFechaLiquidacion().compareTo(fechasPosiblesDeLiquidacion[j].
							getFechaLiquidacion()) < 0){
					aux = fechasPosiblesDeLiquidacion[j];
					fechasPosiblesDeLiquidacion[j] = fechasPosiblesDeLiquidacion[i];
					fechasPosiblesDeLiquidacion[i] = aux;
				}
			}
		}
	}
	
	
	
	/**
	 * Tomo la fecha actual y le modifico el dia!!
	 * @param diaRequerido 
	 * @param cantDeMesesAgregar 
	 * @return 
	 */
	public Date getFechaPreparada(int diaRequerido, int cantDeMesesAgregar){
		// Starts from now, so the result keeps the current time of day and is a few milliseconds
		// later than any Date the caller created earlier.
		Calendar fecha = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so 1 is February. Day 29 or 30 is clamped to February's
		// last day. The test uses the current month, so it only applies when no months are added.
		if(fecha.get(Calendar.MONTH) == 1 && cantDeMesesAgregar == 0 && (diaRequerido == 30 || diaRequerido == 29) ){
			
			GregorianCalendar cal = new GregorianCalendar();
			if(cal.isLeapYear(fecha.get(Calendar.YEAR)))
				diaRequerido = 29;
			else
				diaRequerido = 28;
		}
		
		if(diaRequerido <= 30){
			fecha.set(Calendar.DATE, 1);
			// Months are added from the first day and the day is then limited to the target month.
			// Day 30 in January plus one month becomes the last day of February.
			fecha.add(Calendar.MONTH, cantDeMesesAgregar);
			fecha.set(Calendar.DATE, Math.min(diaRequerido, fecha.getActualMaximum(Calendar.DATE)));
		}
		else{
			// Days above 30 wrap into the next month: 35 becomes 5 and 31 becomes 1. If that day
			// is already behind today, one extra month is added.
			diaRequerido = (diaRequerido % 30);
			fecha.set(Calendar.DATE, diaRequerido);
			
			//Chequeando que la fecha aun no ha pasado y 
			//hay que agregarle un mes forzadamente
			if(diaRequerido < Calendar.getInstance().get(Calendar.DATE))
				cantDeMesesAgregar++;
			
			fecha.add(Calendar.MONTH, cantDeMesesAgregar);
		}
		return fecha.getTime();
	}


			

	/**
	 * Agrega a la fecha dada, la canidad de Dias y Meses especificados
	 * @param fechaDada
	 * @return
	 */	
	public static Date getFechaModificada(int diasAAgregar, int cantDeMesesAgregar, Date fechaDada){
		
		Calendar fecha = Calendar.getInstance(); 	
		
		fecha.setTime(fechaDada);
		
		// Days are added before months, and the order changes the result. January 20 plus 10 days
		// and 1 month gives the last day of February. Adding months first would give February 20
		// plus 10 days, which is early March.
		fecha.add(Calendar.DATE, diasAAgregar);
		fecha.add(Calendar.MONTH, cantDeMesesAgregar);
		return fecha.getTime();
	}
	
	/*
	 * Compacta el array de liquidaciones: a partir del primer null mueve hacia
	 * adelante las liquidaciones no nulas siguientes y recorta el array en la
	 * primera posicion que ya no puede llenarse.
	 */
	public void redimensionarArrayFechas(){
		// Example: [A, null, B, null, C] becomes [A, B, C]. An array with no null keeps its
		// length. Throws NullPointerException if the array was never built.
		int nuevaDimension = fechasPosiblesDeLiquidacion.length;
		
		boolean reemplazar = false;
		LiquidacionClientes liqAux;
		int valorDeJota = 0;
		for(int i = 0; i < fechasPosiblesDeLiquidacion.length; i++){
			// From the first null on, every slot is refilled from the next non-null entry at
			// valorDeJota or beyond, and valorDeJota always stays ahead of i.
			if(fechasPosiblesDeLiquidacion[i] == null || reemplazar){
				if(!reemplazar)
					valorDeJota = i + 1;
					
				reemplazar = true;
				
				liqAux = null;
				//Busca la siguiente liquidacion no nula
				for(int j = valorDeJota; j < fechasPosiblesDeLiquidacion.length; j++){
					if(fechasPosiblesDeLiquidacion[j] != null){
						liqAux = fechasPosiblesDeLiquidacion[j];
						valorDeJota = j + 1;
						break;
					}
				}
				
				//Reemplazar con null o con fecha
				fechasPosiblesDeLiquidacion[i] = liqAux;
				if(liqAux == null || valorDeJota > fechasPosiblesDeLiquidacion.length){
					// No non-null entries remain, so the slots from i on are dropped.
					nuevaDimension = i;
					break;
				}
			}
		}
		
		LiquidacionClientes[] arrayLiqClien = new LiquidacionClientes[nuevaDimension];
		for(int h = 0; h < arrayLiqClien.length; h++)
			arrayLiqClien[h] = fechasPosiblesDeLiquidacion[h];
		
		fechasPosiblesDeLiquidacion = arrayLiqClien;
	}
	
	


	/**
	 * @return the id
	 */
	public Long getId() {
		// Always null.
		return null;
	}


	/**
	 * @return the label
	 */
	public String getLabel() {
		return null;
	}
	
	
	
	
	
	
	
	


	/**
	 * @return the fechasPosiblesDeLiquidacion
	 */
	public LiquidacionClientes[] getFechasPosiblesDeLiquidacion() {
		return fechasPosiblesDeLiquidacion;
	}


	/**
	 * @param fechasPosiblesDeLiquidacion the fechasPosiblesDeLiquidacion to set
	 */
	public void setFechasPosiblesDeLiquidacion(
			LiquidacionClientes[] fechasPosiblesDeLiquidacion) {
		this.fechasPosiblesDeLiquidacion = fechasPosiblesDeLiquidacion;
	}


	/**
	 * @return the diasFeriados
	 */
	public List getDiasFeriados() {
		return diasFeriados;
	}


	/**
	 * @param diasFeriados the diasFeriados to set
	 */
	public void setDiasFeriados(List diasFeriados) {
		this.diasFeriados = diasFeriados;
	}




	/**
	 * Non-static inner class that pairs a closing day with its computed liquidation date.
	 */
	public class DiaCierreFecha{
		
		int diaCierre;
		Date fechaVencimiento;
		
		public DiaCierreFecha(int diaCierreCli, Date fechaVencimientoLiq){
			diaCierre = diaCierreCli;
			fechaVencimiento = fechaVencimientoLiq;
		}
		
		public int getDiaCierre(){
			return diaCierre;
		}
		
		public Date getFechaVencimiento(){
			return fechaVencimiento;
		}
	}
	
}
