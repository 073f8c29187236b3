/*
 * Carries the outcome of reconciling an ArchivoPosnet against a LoteComercio: accepted, rejected
 * and reconciled transaction lists, counters for reconciled, rejected and not-found items, and
 * three transaction maps filled through setters. The full constructor sets most values at once,
 * while the no-arg constructor leaves lists and maps null and counters at zero for later setters.
 * The not-reconciled total is derived from the rejected and not-found counters.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.HashMap;
import java.util.List;

public class ResultadoConciliacion {

	private ArchivoPosnet archivoPosnet;
	private LoteComercio loteComercio;

	List listaDeTransaccionesAceptadas;
	List listaDeTransaccionesRechazadas;
	List listaDeTransaccionesConciliadas;

	/**
	 * Counters default to zero, which the no-arg constructor keeps until setConciliados or
	 * setRechazados is called; noEncontrados has no setter, so only the full constructor changes
	 * it.
	 */
	int conciliados = 0;
	int rechazados = 0;
	int noEncontrados = 0;

	/**
	 * Filled by the full constructor as rechazados + noEncontrados, e.g. 3 + 2 gives 5.
	 */
	int totalNoConciliados;
	
	/**
	 * These three maps stay null unless their setters are called, so callers of the getters must
	 * handle null.
	 */
	private HashMap transaccionesConciliadas;
	private HashMap transaccionesConciliadasCliente; // cliente
	private HashMap transaccionesConError;


	/**
	 * Keeps the caller's list references rather than copies, so later changes to those lists show
	 * through the getters; the three maps are not set here and stay null.
	 */
	public ResultadoConciliacion(ArchivoPosnet archivoPosnet,
			LoteComercio loteComercio, List listaDeTransaccionesAceptadas,
			List listaDeTransaccionesRechazadas, int conciliados,
			int rechazados, int noEncontrados,
			List listaDeTransaccionesConciliadas) {
		super();
		this.archivoPosnet = archivoPosnet;
		this.loteComercio = loteComercio;
		this.listaDeTransaccionesAceptadas = listaDeTransaccionesAceptadas;
		this.listaDeTransaccionesRechazadas = listaDeTransaccionesRechazadas;
		this.listaDeTransaccionesConciliadas = listaDeTransaccionesConciliadas;
		this.conciliados = conciliados;
		this.rechazados = rechazados;
		this.noEncontrados = noEncontrados;
		this.totalNoConciliados = rechazados + noEncontrados;
	}

	public ResultadoConciliacion() {
	}

	/**
	 * @return the archivoPosnet
	 */
	public ArchivoPosnet getArchivoPosnet() {
		return archivoPosnet;
	}

	/**
	 * @return the conciliados
	 */
	public int getConciliados() {
		return conciliados;
	}

	/**
	 * @return the listaDeTransaccionesAceptadas
	 */
	public List getListaDeTransaccionesAceptadas() {
		return listaDeTransaccionesAceptadas;
	}

	/**
	 * @return the listaDeTransaccionesRechazadas
	 */
	public List getListaDeTransaccionesRechazadas() {
		return listaDeTransaccionesRechazadas;
	}

	/**
	 * @return the loteComercio
	 */
	public LoteComercio getLoteComercio() {
		return loteComercio;
	}

	/**
	 * @return the rechazados
	 */
	public int getRechazados() {
		return rechazados;
	}

	public int getNoEncontrados() {
		return noEncontrados;
	}

	/**
	 * @return the listaDeTransaccionesConciliadas
	 */
	public List getListaDeTransaccionesConciliadas() {
		return listaDeTransaccionesConciliadas;
	}

	/**
	 * @param listaDeTransaccionesConciliadas the listaDeTransaccionesConciliadas to set
	 */
	public void setListaDeTransaccionesConciliadas(
			List listaDeTransaccionesConciliadas) {
		this.listaDeTransaccionesConciliadas = listaDeTransaccionesConciliadas;
	}

	public void setTransaccionesConciliadas(HashMap transaccionesConciliadas) {
		this.transaccionesConciliadas = transaccionesConciliadas;
	}
	
	public HashMap getTransaccionesConciliadas() {
		return transaccionesConciliadas;
	}


	public HashMap getTransaccionesConciliadasCliente() {
		return transaccionesConciliadasCliente;
	}

	public void setTransaccionesConciliadasCliente(
			HashMap transaccionesConciliadasCliente) {
		this.transaccionesConciliadasCliente = transaccionesConciliadasCliente;
	}

	public HashMap getTransaccionesConError() {
		return transaccionesConError;
	}

	public void setTransaccionesConError(HashMap transaccionesConError) {
		this.transaccionesConError = transaccionesConError;
	}
	
	/**
	 * @param conciliados the conciliados to set
	 */
	public void setConciliados(int conciliados) {
		this.conciliados = conciliados;
	}

	/**
	 * @param rechazados the rechazados to set
	 */
	public void setRechazados(int rechazados) {
		this.rechazados = rechazados;
	}

	/**
	 * @return the totalNoConciliados
	 */
	public int getTotalNoConciliados() {
		// Sums noEncontrados and rechazados on each call instead of reading totalNoConciliados, so
		// a later setRechazados is reflected; e.g. 4 rejected and 1 not found give 5.
		return this.noEncontrados + this.rechazados;
	}

	/**
	 * @param totalNoConciliados the totalNoConciliados to set
	 */
	public void setTotalNoConciliados(int totalNoConciliados) {
		this.totalNoConciliados = totalNoConciliados;
	}

}
