/*
 * Declares one update operation on a LiqComPago record, with no checked exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.LiqComPago;

public interface LiqComPagoService
{   
	public abstract void actualizarLiqComPago(LiqComPago liqComPago);
}
