package com.midero.tarjetafiel.transacciones.service;

import java.util.Date;

/**
 * Every calculation returns void, so results show only as side effects. None declares a checked
 * exception.
 */
public interface CalculoInteresComService {
	
	
	 public void calcularInteresCompensatorio(Date pDesdeCalculoIntComp,
             Date pHastaCalculoIntComp,
             Date pFechaCierreCalculoIntComp,
             com.midero.tarjetafiel.operador.negocio.Operador operador,
             Integer nroCuota,
             Date fechaVencimiento);

	
	 /**
	  * Takes the same parameters as calcularInteresCompensatorio: a date range, a closing date,
	  * the operator, an installment number and a due date.
	  */
	 public void calcularInteresPunitorios( Date pDesdeCalculoIntComp,
             Date pHastaCalculoIntComp,
             Date pFechaCierreCalculoIntComp,
             com.midero.tarjetafiel.operador.negocio.Operador operador,
             Integer nroCuota,
             Date fechaVencimiento);
	 
	
	 /**
	  * Unlike the two methods above, this variant takes no due date.
	  */
	 public void calcularInteresCompesnatorioVencimientos(Date pDesdeCalculoIntComp,
			 											Date pHastaCalculoIntComp,
			 											Date pFechaCierreCalculoIntComp,
			 											com.midero.tarjetafiel.operador.negocio.Operador operador,
			 											Integer nroCuota );
	 
	
	
	 /**
	  * Takes a Double propuesta and a cantidadCuotas instead of a single installment number.
	  */
	 public void calcularInteresCompesnatorio30Dias(Date pDesdeCalculoIntComp,
											 		Date pHastaCalculoIntComp,
													Date pFechaCierreCalculoIntComp,
													com.midero.tarjetafiel.operador.negocio.Operador operador,
													Double propuesta,
													Integer cantidadCuotas);
	 
	 public void setCalculoInteresRealizado(Date pDesdeCalculoIntComp);
	 
}
