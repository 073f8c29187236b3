/*
 * Declares one operation that registers the summary charge for a client, taking the same four
 * arguments as the eco charge contract; it may throw any Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

public interface CargoResumenServices {
	
	public  void registrarCargoResumen(ClienteLiquidacion cliente,Concepto cargoMensualConcepto,Operador operador, LiqCliente liquidacionCliente)throws Exception;

}
