package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CtaCteComercioException;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;

import java.util.Date;
import java.util.List;

/**
 * Uses the same method names as CtaCteClienteService for actualizarConciliados,
 * getSequenciaTransaccion and getMovimientosCtaCte, but is keyed by idComercio.
 */
public interface CtaCteComercioService {

	public void grabarCtaCteComercio(CtaCteComercio ctaCteComercio) throws CtaCteComercioException;

	public CtaCteComercio leerCtaCteComercio(Long id) throws CtaCteComercioException;

	public void borrarCtaCteComercio(Long id) throws CtaCteComercioException;

	/**
	 * Overload taking the entity instead of its Long id.
	 */
	public void borrarCtaCteComercio(CtaCteComercio ctaCteComercio) throws CtaCteComercioException;

	public void actualizarCtaCteComercio(CtaCteComercio ctaCteComercio) throws CtaCteComercioException;

	public List getCtaCteComercio(Filtro filtro) throws CtaCteComercioException;

	public void actualizarConciliados(Filtro filtro) throws CtaCteComercioException ;

	/**
	 * Takes no parameters and declares no checked exception.
	 */
	public Long getSequenciaTransaccion();


	/**
	 * @param mostrarConciliados: 1 mostrar, 0 no mostrar, 2 muestra todos.
	 */
	public List getMovimientosCtaCte (Date fecha, Long idComercio, int mostrarConciliados) throws CtaCteComercioException ;



	/**
	 * Devuelve los saldos de los comercios proveedores que se necesite para la composición de saldos
	 * en un rago comprendido entre la fecha pasada por parámetroy la última liquidación realizada.
	 * @param fecha
	 * @param idComercio
	 */
	public List getCompSaldoComercio(Date fecha, Long idComercio, int mostrarConciliados) throws CtaCteComercioException;


	/**
	 * Consulta los cupones que no tienen asociado operador en el comercio indicado en el parametro,
	 * agrupados por el código de autorizacion.
	 * @param idComercio
	 * @param idAbsolute
	 */
	public List getDetallesMovimientoCtaCte(Long idComercio, Long idAbsolute) throws CtaCteComercioException ;



	/**
	 * Same parameters as getMovimientosCtaCte. mostrarConciliados is a plain int, so the 0, 1 and
	 * 2 values listed above are not enforced and any other int compiles.
	 */
	public List getMovimientosContables(Date fecha, Long idComercio, int mostrarConciliados) throws CtaCteComercioException ;


	/**
	 * @param idCupon: valor de bdts_'cupon.id'.
	 */
	public List getDetallesRELMovimientoCtaCte(Long idCupon) throws CtaCteComercioException ;

	/**
	 * Takes idCodComercio rather than idComercio; the result is a raw List.
	 */
	public List getCeroMovimientoCtaCte(Long idCodComercio) throws CtaCteComercioException;


}
