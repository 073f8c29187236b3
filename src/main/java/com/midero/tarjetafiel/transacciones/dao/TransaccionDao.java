/*
 * Declares persistence for Transaccion: single-record create, read, update and delete,
 * Filtro-based listing, and a set of batch updates that record conciliation outcomes, taking the
 * operator as an Operador or as a Long id and the ids to update as a List or a String.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface TransaccionDao {

	public void grabarTransaccion(Transaccion transaccion);
	
	public Transaccion buscarTransaccion(Long id);
	
	public void borrarTransaccion(Long id);
	
	public void borrarTransaccion(Transaccion transaccion);
	
	public void actualizarTransaccion(Transaccion transaccion);
	
	/**
	 * Single-entity form; a batch overload below takes a List, an operator id and a lot date
	 * instead.
	 */
	public void actualizarTransaccionManual(Transaccion transaccion);
	
	public List listarTodos(Filtro filtro);
	
	public Map listarSeleccion(Filtro filtro);

	/**
	 * Selection bounded by an Integer range of codAut values rather than by a Filtro; the Map's
	 * key and value types are not fixed by this signature.
	 */
	public Map listarSeleccionACompararConPosnet(Integer codAutMinimo, Integer codAutMaximo);
	
	public void actualizarRechazadosManuales(List rejected, Operador operador);

	public void actualizarConciliadosManuales(List accepted, Operador operador);
	
	public void actualizarTransaccionManual(List transacciones, Long idOperador, Date fechaLote);

	public Map listarSeleccionACompararConPosnetCargaManual(Date fechaDesde, Date fechaHasta, String codComercio);

	public void actualizarRechazadosAutomaticos(ResultadoConciliacion resultadoConciliacion, String idNoConciliados);

	public void updateConciliadosEnCtasCtes(ResultadoConciliacion resultadoConciliacion);

	public List listarTransaccionConciliacion(Long codComercio, Long codAut);
	
	/**
	 * idConciliados is a String while fechaLote is a Date, so they are not interchangeable.
	 */
	public void actualizarEstados(String idConciliados, Date fechaLote);	
	
	

	public void actualizarConciliados(Operador operador, String idConciliados, LoteComercio loteComercio);
	
	public void asociarClienteYListaPrecioATransaccion(Transaccion transaccion);
	
}
