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
	 * Overloads listarLotesNoCerrados(String). This form also takes commerce, card, a count and a
	 * terminal id.
	 */
	public List listarLotesNoCerrados(Long idComercio, String nroTerminal,String nroTarjeta,int cantidad,Long idTerminal);
	
	/**
	 * Four Date parameters come in a fixed order: desde, hasta, fechaCierre, fechaProceso.
	 * Swapping any of them still compiles.
	 */
	public List listarLotesNoCerradosAvanzado(Long idComercio, String nroTerminal,Date desde,Date hasta, Date fechaCierre, Date fechaProceso);

	public List listarLotesNoCerrados(String nroTerminal);
}
