/*
 * Declares note and reversal operations keyed by client and transaction ids, plus two listings
 * bounded by Date ranges. The Double amounts and the Operador argument recur across methods.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;

import java.util.Date;
import java.util.List;

public interface NotaCreditoDebitoService
{   
	void notaCreditoConsumo(Long idCliente,Long idTransaccion,Operador operador,String estadoImpacto) throws Exception;
	void notaDebitoAnulacionPago(Long idClienteOrigen,Long idClienteDestino,Long idTransaccion,Operador operador) throws Exception;
	/**
	 * It returns a raw List, so each entry comes back as Object.
	 */
	List buscarCosumosCliente(Long idCliente,Date desde,Date hasta,String estadoImpacto);
	List buscarPagosCliente(Long idCliente,Date desde,Date hasta);
	/**
	 * These two methods declare no checked exception, unlike the others that take an Operador.
	 */
	void notaCreditoIvaCliente(Long idCliente,Double importe,Operador operador);
	void notaDebitoIvaCliente(Long idCliente,Double importe,Operador operador);
	
	/**
	 * It returns a boxed Long and declares plain Exception.
	 */
	Long revertirPagoEnFondos(Long idMovimiento,Operador operador, Long idTransaccion) throws Exception;
}
