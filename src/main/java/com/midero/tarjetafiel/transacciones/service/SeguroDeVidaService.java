/*
 * Declares a single operation that takes a client liquidation, a concept, an operator, a
 * LiqCliente and an applied BigDecimal amount, and may throw any checked Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

import java.math.BigDecimal;

/**
 * Callers must catch or declare plain Exception, because the method signature names no narrower
 * exception type.
 */
public interface SeguroDeVidaService {

	/**
	 * importeSeguroAplicado is a BigDecimal; equals treats 1.0 and 1.00 as different, compareTo
	 * does not.
	 */
	public void registrarSeguroDeVida(ClienteLiquidacion clienteLiquidacion,Concepto concepto,Operador operador,LiqCliente liqCliente, BigDecimal importeSeguroAplicado) throws Exception ;
	
}
