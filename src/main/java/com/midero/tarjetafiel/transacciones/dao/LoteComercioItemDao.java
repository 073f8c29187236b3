package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;

import java.util.List;

public interface LoteComercioItemDao {

	public void grabarLoteComercioItem(LoteComercioItem loteComercioItem);

	public LoteComercioItem buscarLoteComercioItem(Long id);

	public void borrarLoteComercioItem(Long id);

	public void borrarLoteComercioItem(LoteComercioItem loteComercioItem);

	public void actualizarLoteComercioItem(LoteComercioItem loteComercioItem);

	public List listarTodos(Filtro filtro);

	/**
	 * The two String arguments come in the order fechaDesde then fechaHasta. The authorization
	 * code and the item id are Long.
	 */
	public List itemsPorCodAutorizacion(Long codAut, String fechaDesde,String fechaHasta, Long idLoteComercioItem);
	
	public void rechazarItem(Long id);
	
	/**
	 * Looks up by a transaction id, not by the item's own id, though both are Long.
	 */
	public LoteComercioItem buscarLoteComercioItemPorIdTransaccion (Long id);
}
