/*
 * Declares save, read, update, delete and filtered listing of Transaccion, plus operations that
 * select transactions for comparison, mark them rejected or conciliated, and list them by commerce
 * and codAut. Only the persistence methods, getTransaccion,
 * actualizarTransaccionManual(Transaccion) and listarTransaccionConciliacion declare
 * TransaccionException. The remaining operations declare no checked exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.TransaccionException;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface TransaccionService {
	public void grabarTransaccion(Transaccion transaccion)
			throws TransaccionException;

	public Transaccion leerTransaccion(Long transaccionId)
			throws TransaccionException;

	public void borrarTransaccion(Long transaccionId)
			throws TransaccionException;

	public void borrarTransaccion(Transaccion transaccion)
			throws TransaccionException;

	public void actualizarTransaccion(Transaccion transaccion)
			throws TransaccionException;
	
	public List getTransaccion(Filtro filtro) throws TransaccionException;
	
	/**
	 * idNoConciliados arrives as a single String rather than as a collection of ids.
	 */
	public void actualizarRechazadosAutomaticos(ResultadoConciliacion resultadoConciliacion, String idNoConciliados);
	
	/**
	 * Takes a minimum and a maximum codAut as Integer and returns a raw Map.
	 */
	public Map listarSeleccionACompararConPosnet(Integer codAutMinimo, Integer codAutMaximo);
	
	/**
	 * Manual rejection and manual conciliation both take a raw List of transactions and the
	 * Operador performing the change.
	 */
	public void actualizarRechazadosManuales(List transacciones, Operador operador);
	
	public void actualizarConciliadosManuales(List transacciones, Operador operador);
	
	/**
	 * Overloaded: this form takes one Transaccion and can throw TransaccionException, while the
	 * list form below takes a user id and a lot date and declares no exception.
	 */
	public void actualizarTransaccionManual(Transaccion transaccion) throws TransaccionException;
	
	/**
	 * Actualiza las transacciones seleccionadas para comparar en el filtro de busqueda manual
	 * Actualiza el campo tranEnCalculDeDeb.
	 */
	public void actualizarTransaccionManual(List transacciones, Long usuarioId, Date fechaLote);
	
	/**
	 * Takes a Date range plus a commerce code as a String, and returns a raw Map rather than a
	 * List.
	 */
	public Map listarSeleccionACompararConPosnetCargaManual(Date desde, Date hasta, String codigoComercio);
	
	/**
	 * Here the commerce code is a Long, whereas the manual selection above takes it as a String.
	 */
	public List listarTransaccionConciliacion(Long codComercio, Long codAut) throws TransaccionException;
}
