package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.CtaCteClienteException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovTransaccionCliCom;

import java.util.Date;
import java.util.List;

/**
 * The saldo queries return Double rather than BigDecimal, so results carry binary floating-point
 * rounding. Unboxing a null Double throws NullPointerException.
 */
public interface CtaCteClienteService {

	public void grabarCtaCteCliente(CtaCteCliente ctaCteCliente) throws CtaCteClienteException;

	public CtaCteCliente leerCtaCteCliente(Long id) throws CtaCteClienteException;

	public void borrarCtaCteCliente(Long id) throws CtaCteClienteException;

	/**
	 * Overload taking the entity instead of its Long id.
	 */
	public void borrarCtaCteCliente(CtaCteCliente ctaCteCliente) throws CtaCteClienteException;

	public void actualizarCtaCteCliente(CtaCteCliente ctaCteCliente) throws CtaCteClienteException;

	/**
	 * Raw List result; callers cast elements themselves.
	 */
	public List getCtaCteCliente(Filtro filtro) throws CtaCteClienteException;

	/**
	 * Devuelve el acumulado entre impactados y facturados en la tabla ctaCteCliente
	 * teniendo como coindición de busqueda solo la fecha de impactación menor a la parametrizada.
	 * Fundamentalmente para calcular saldoInicial.
	 * @param fecha: fecha de impactabcion o facturacion menor a fecha de vencimiento desde que se consulta.
	 * @param idCuenta: cliente que se esta queriendo consultar en su composición de saldo.
	 * @return el total facturado, menos mora (o el total impactado menos mora si no se facturó).
	 * @throws Exception
	 */
	public Double getSaldoAnteriorComposicionSaldo(Date fecha, Long idCuenta) throws Exception;

	/**
	 * Devuelve el acumulado de la tabla ctaCteCliente que correspondan al cliente
	 * pasado como parametro y teniendo todos los estados de facturación.
	 * Fundamentalmente para saldo vigente del cliente.
	 * @param idCuenta
	 * @return el saldo tal cual, incluido mora, solo mora, suma de impactado o suma de facturado
	 * según lo indique el estado de facturación del último corte del cliente.
	 * @throws CtaCteClienteException
	 */
	public Double getSaldoAbsolutoCtaCte(Long idCuenta) throws CtaCteClienteException;

	/**
	 * Takes only a Filtro, so the signature fixes nothing about which rows are affected.
	 */
	public void actualizarConciliados(Filtro filtro) throws CtaCteClienteException ;

	/**
	 * Deprecated overload keyed by idLiqCliente; the replacement below takes a LiqCliente and puts
	 * montoPago first. Both take montoPago as a primitive double and declare no checked exception.
	 */
	@Deprecated
	public void imputarLasCtaCteClientes(Long idLiqCliente, double montoPago) ;


	/**
	 * Imputa el monto del pago en la cta cte del cliente de la liquidación recibida como parámetro.
	 * @param montoPago
	 * @param liqCliente
	 */
	public void imputarLasCtaCteClientes(double montoPago, LiqCliente liqCliente) ;


	/**
	 *   Todos los mov de la ctaCteCliente que correspondan al rango (si se requiere) y estados de
	 *   conciliación y forma de busqueda (vencimiento o impactación) recibidos por parámetros.
	 */
	public List getMovimientosCtaCte (Date fecha, Long idCliente, Long idCuenta, Long idOperador, int mostrarConciliados) throws CtaCteClienteException ;


	/**
	 *  El mismo comportamiento que getMovimientosCtaCte, pero sin tomar el Date para hacer la consulta.
	 */
	public List getMovimientosPendientes (Long idCliente) throws CtaCteClienteException;

	/**
	 * Takes no parameters and declares no checked exception; the result is a Long wrapper, not a
	 * long.
	 */
	public Long getSequenciaTransaccion();



	/**
	 * Devuelve una vector con los fecha_transaccion de las liquidacionesParticular del cliente recibido
	 * que correspondan al rango de fecha recibido por parámetro.
	 * @param idCliente
	 * @param desde
	 * @param hasta
	 */
	public List listarPagosARevertir(Long idCliente, Date desde, Date hasta) throws CtaCteClienteException ;

	/**
	 * Devuelve la fecha de facturación de la primera cuota de la transacción recibida.
	 * @param idTransaccion
	 */
	public Date getFechaFacturacion(Long idTransaccion) throws Exception ;


	/**
	 * Valida si el cliente recibido como párametro, tiene items impactados pero nó facturados.
	 * @param idCliente
	 */
	public Boolean hayItemsNoConciliados(Long idCliente);


	/**
	 * Reimputa la cuenta del cliente recibido como parámetro, sin recalcular los intereses
	 * de los items ingresados.
	 * @param idClienteReimputar: cliente a reimputar.
	 */
	public void reimputarCuentaSinCalculoMora(Long idClienteReimputar) ;

	/**
	 * Consiste en aplicar correción de la fecha de facturación de todos
	 * los items del cliente según el día de pago y la fecha del próximo cierre
	 * recibidos por parámetro.
	 * @param idCliente
	 * @param diaDePago
	 * @param fechaProximoCierre
	 */
	public void corregirFechaFacturacionLiquidacionParticular(Long idCliente, Long diaDePago, Date fechaProximoCierre) ;

	/**
	 * Para el cliente recibido, si tiene una deuda igual a la priemra cuota de diferecia
	 * entonces se actualiza: la fecha de utlimo pago, el importe impactado/cliente liquidado y
	 * todo los impactado en la cta cte de cada item que estuviera en mora.
	 * @param idCliente
	 */
	public void corregirImportesImputacion(Long idCliente) ;


	/**
	 * Crea los conceptoCuota para el último resumen propio de la cuota recibida en el parametro cuota
	 * que todavía no fue pagado y además que se hayan generado por la deuda de la cuota y no por el seguro de vida o similar.
	 */
	public void guardarItemsConceptoCuotas(ConceptoCuota cuota, Operador operador, Long idCliente) ;



	/* Devuelve los detalles de los movimientos de comercio de la transacción recibida por parámetro. */
	public List getDetallesMovimientoComercio(Long idTransaccion) throws CtaCteClienteException;

	/**
	 * Returns a single MovTransaccionCliCom for one transaction id, while
	 * getDetallesMovimientoComercio returns a raw List per comercio.
	 */
	public MovTransaccionCliCom getDetallesTransaccionCliCom(Long idTransaccion) throws CtaCteClienteException;

}
