/*
 * Declares save, id lookup, update, delete by id or by entity, and a filtered raw-List listing for
 * LiquidacionListasPrecios. Elements of the listing must be cast by the caller.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionListasPrecios;

import java.util.List;

public interface LiquidacionListasPreciosDao {

	public void grabarLiquidacionListasPrecios(LiquidacionListasPrecios liquidacionListasPrecios);

	public LiquidacionListasPrecios buscarLiquidacionListasPrecios(Long id);

	public void borrarLiquidacionListasPrecios(Long id);

	public void borrarLiquidacionListasPrecios(LiquidacionListasPrecios liquidacionListasPrecios);

	public void actualizarLiquidacionListasPrecios(LiquidacionListasPrecios liquidacionListasPrecios);

	public List listarTodos(Filtro filtro);

}
