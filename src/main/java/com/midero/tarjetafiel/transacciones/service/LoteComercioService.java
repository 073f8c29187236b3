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
	 * These listing overloads declare no checked exception. This form takes codComercio and
	 * tipoLote as Strings.
	 */
	public abstract List listarLotesNoCerrados(Long nroLote, String codComercio, String tipoLote, int origen, Long idOperador);
	/**
	 * Overload filtering by tipoLote alone.
	 */
	public abstract List listarLotesNoCerrados(String tipoLote);
	/**
	 * Takes java.util.Date bounds; the first overload takes no dates.
	 */
	public abstract List listarLotesNoCerradosAvanzado(Long nroLote, String codComercio,
			Date fechaRealDesde, Date fechaRealHasta, Date fechaCargaDesde, Date fechaCargaHasta);
	
}
