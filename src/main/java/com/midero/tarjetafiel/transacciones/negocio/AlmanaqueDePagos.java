package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;
import com.midero.tarjetafiel.transacciones.exception.ConstructorException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class AlmanaqueDePagos implements Negocio{

	private int[] fechasLiquidacion;
	private int[] fechaPagoReal;
	private static final Logger log = Logger.getLogger(AlmanaqueDePagos.class);
	
	/**
	 * The same list that getFechasDePagoComoLista returns.
	 */
	public List fechasDePagoComoLista;
	
	
	/**
	 * 
	 * @param ciclos
	 * @param dias, desde la fecha de liquidación hasta la fecha de pago
	 * @param fecha
	 * @throws ConstructorException
	 */
	public AlmanaqueDePagos(int ciclos, int dias, int fecha) throws ConstructorException{

		// ciclos must divide 30 so the days are evenly spaced; ciclos 0 throws ArithmeticException
		// here.
		if ((30%ciclos)!=0)
			throw new ConstructorException("Los ciclos pueden ser 1, 2, 3, 5, 6, 10, 15 o 30");
		
		// Accepted range is 1 to 364.
		if ((dias<1)||(dias>=365))
			throw new ConstructorException("La cantidad dias debe estar comprendida entre 1 y 365");
		
		if ((fecha<1)||(fecha>30))
			throw new ConstructorException("La fecha debe estar comprendida entre 1 y 30");
		
		//Genero el objeto que contiene un array con las fechas de pago.
		fechasDePagoComoLista = new ArrayList();
		
		//arrays con las fechas de liquidación y las fechas de pago reales
		//sea, decir, la fecha de liquidación + un lapso de lapso de dias request.
		this.fechasLiquidacion = new int[ciclos];
		this.fechaPagoReal = new int[ciclos];
		
		int primerDiaDelMes =0 ; //este es el dia con menor valor entre todos los dias de liquidación.
		int diasEntreMedio = 30 / ciclos;
		
		int i = 0;
		// Steps back from fecha by 30/ciclos to the smallest positive day; e.g. ciclos 3, fecha 25
		// steps by 10 and gives 5.
		while (fecha - i*diasEntreMedio>0) {//recorro teniendo como referencia la fecha original para obtener el primer dia de liquidacion del mes.
			primerDiaDelMes =  fecha - i*diasEntreMedio; 
			i++;
		}
		
		String liqui = "";
		String real = "";
		//Genero los array con las fechas de pago.
		for(i = 0; i<ciclos;i++){
			// With that example the liquidation days are 5, 15 and 25, in ascending order.
			fechasLiquidacion[i] =  primerDiaDelMes+i*diasEntreMedio;
			// Payment days past 30 wrap into the next month, e.g. liquidation 25 plus dias 10
			// gives 5.
			fechaPagoReal[i] = ((fechasLiquidacion[i] + dias - 1) % 30) + 1;
			fechasDePagoComoLista.add(new FechasLiquidacionPago (fechasLiquidacion[i], fechaPagoReal[i]));
			liqui = liqui + String.valueOf(fechasLiquidacion[i] + "-");
			real = real + String.valueOf(fechaPagoReal[i] + "-");
		}
		
		
		
		log.info("FECHAS PAGO REAL " + real);
		log.info("FECHAS LIQUIDACION " + liqui);
		
		
	}
	
	public Long getId() {	
		return null;
	}

	public String getLabel() {
		return null;
	}

	public List getFechasDePagoComoLista(){
		return fechasDePagoComoLista;
	}
	
	/**
	 * Inner, non-static class, so instances are tied to the AlmanaqueDePagos that built them.
	 */
	public class FechasLiquidacionPago{
		public Integer fechaLiquidacion;
		public Integer fechaPago;
		
		public FechasLiquidacionPago(int fecLiq, int fecPago) {
			this.fechaLiquidacion = new Integer(fecLiq);
			this.fechaPago = new Integer(fecPago);
		}
		public Integer getFechaLiquidacion() {
			return fechaLiquidacion;
		}
		public void setFechaLiquidacion(Integer fechaLiquidacion) {
			this.fechaLiquidacion = fechaLiquidacion;
		}
		public Integer getFechaPago() {
			return fechaPago;
		}
		public void setFechaPago(Integer fechaPago) {
			this.fechaPago = fechaPago;
		}
		
		
	}
	
	public int[] getFechasLiquidacion() {
		return fechasLiquidacion;
	}

	public void setFechasLiquidacion(int[] fechasLiquidacion) {
		this.fechasLiquidacion = fechasLiquidacion;
	}
	
}
