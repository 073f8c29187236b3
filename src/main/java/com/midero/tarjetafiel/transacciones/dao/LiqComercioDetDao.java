/*
 * Declares save, lookup, update and delete for LiqComercioDet. Delete is overloaded by Long id or
 * by entity, and the filtered listing returns a raw List that callers cast.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioDet;

import java.util.List;

public interface LiqComercioDetDao {

	public void grabarLiqComercioDet(LiqComercioDet liqComercio);

	public LiqComercioDet buscarLiqComercioDet(Long id);

	public void borrarLiqComercioDet(Long id);

	public void borrarLiqComercioDet(LiqComercioDet liqComercio);

	public void actualizarLiqComercioDet(LiqComercioDet liqComercio);

	public List listarTodos(Filtro filtro);
}
