package com.midero.tarjetafiel.transacciones.service;

import java.util.Date;

/**
 * Every calculation returns void, so results show only as side effects. None declares a checked
 * exception.
 */
public interface CalculoInteresComService {
	
	
	 public void calcularInteresCompensatorio(Date fechaPrimerVencAnterior,
             Date fechaCierreAnterior,
             Date fechaCierre,
             com.midero.tarjetafiel.operador.negocio.Operador operador,
             Integer diaCierre,
             Date fechaVencimiento);

	
	 /**
	  * Takes the same parameters as calcularInteresCompensatorio: the previous first due date,
	  * the previous closing date, the closing date, the operator, the closing day and a due date.
	  */
	 public void calcularInteresPunitorios( Date fechaPrimerVencAnterior,
             Date fechaCierreAnterior,
             Date fechaCierre,
             com.midero.tarjetafiel.operador.negocio.Operador operador,
             Integer diaCierre,
             Date fechaVencimiento);
	 
	
	 /**
	  * Unlike the two methods above, this variant takes no due date.
	  */
	 public void calcularInteresCompesnatorioVencimientos(Date fechaPrimerVencAnterior,
			 											Date fechaCierreAnterior,
			 											Date fechaCierre,
			 											com.midero.tarjetafiel.operador.negocio.Operador operador,
			 											Integer diaCierre );
	 
	
	
	 /**
	  * Takes a Double montoMinimoFact before the closing day, and its dates are the previous
	  * closing date, the closing date and the previous due date, not the order used above.
	  */
	 public void calcularInteresCompesnatorio30Dias(Date fechaCierreAnterior,
											 		Date fechaCierre,
													Date fechaVenAnterior,
													com.midero.tarjetafiel.operador.negocio.Operador operador,
													Double montoMinimoFact,
													Integer diaCierre);
	 
	 public void setCalculoInteresRealizado(Date fechaCierre);
	 
}
