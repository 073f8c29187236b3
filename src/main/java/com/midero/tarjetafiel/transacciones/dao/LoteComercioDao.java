package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercio;

import java.util.Date;
import java.util.List;

public interface LoteComercioDao {

	public void grabarLoteComercio(LoteComercio loteComercio);

	public LoteComercio buscarLoteComercio(Long id);

	public void borrarLoteComercio(Long id);

	public void borrarLoteComercio(LoteComercio loteComercio);

	public void actualizarLoteComercio(LoteComercio loteComercio);

	public List listarTodos(Filtro filtro);

	/**
	 * Overloads listarLotesNoCerrados(String). This form also takes a lot number, a commerce code,
	 * an origin and an operator id.
	 */
	public List listarLotesNoCerrados(Long nroLote, String codComercio,String tipoLote,int origen,Long idOperador);
	
	/**
	 * Four Date parameters come in a fixed order: fechaRealDesde, fechaRealHasta, fechaCargaDesde,
	 * fechaCargaHasta.
	 * Swapping any of them still compiles.
	 */
	public List listarLotesNoCerradosAvanzado(Long nroLote, String codComercio,Date fechaRealDesde,Date fechaRealHasta, Date fechaCargaDesde, Date fechaCargaHasta);

	public List listarLotesNoCerrados(String tipoLote);
}
