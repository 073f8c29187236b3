/*
 * Declares one operation that registers the eco charge for a client, given the client, the monthly
 * charge concept, the operator and the client settlement; it may throw any Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

public interface CargoEcoServices {
	
	public  void registrarCargoEco(ClienteLiquidacion cliente,Concepto cargoMensualConcepto,Operador operador, LiqCliente liquidacionCliente)throws Exception;


}
