package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioException;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;

import java.util.Date;
import java.util.List;

public interface LoteComercioService
{   
	public abstract void grabarLoteComercio(LoteComercio loteComercio) throws LoteComercioException;
	public abstract LoteComercio leerLoteComercio(Long loteComercioId) throws LoteComercioException;
	public abstract void borrarLoteComercio(Long loteComercioId) throws LoteComercioException;
	public abstract void borrarLoteComercio(LoteComercio loteComercio) throws LoteComercioException;
	public abstract void actualizarLoteComercio(LoteComercio loteComercio) throws LoteComercioException;
	public abstract List getLoteComercio(Filtro filter) throws LoteComercioException;
	/**
	 * These listing overloads declare no checked exception. This form takes its date range as
	 * Strings.
	 */
	public abstract List listarLotesNoCerrados(Long cliente, String fechaDesde, String fechaHasta, int numero, Long idLote);
	/**
	 * Overload filtering by moneda alone.
	 */
	public abstract List listarLotesNoCerrados(String moneda);
	/**
	 * Takes java.util.Date bounds, unlike the String dates of the first overload.
	 */
	public abstract List listarLotesNoCerradosAvanzado(Long cliente, String numeroLote,
			Date fechaInicio, Date fechaFin, Date fechaLiquidacion, Date fechaLimite);
	
}
