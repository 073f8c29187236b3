/*
 * Declares CRUD for Liquidacion, a raw-List filtered listing, a listing of undelivered
 * liquidations for one Empresa, and a query for the highest id.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.Empresa;
import com.midero.tarjetafiel.transacciones.negocio.Liquidacion;

import java.util.List;

public interface LiquidacionDao {

	public void grabarLiquidacion(Liquidacion liquidacion);

	public Liquidacion buscarLiquidacion(Long id);

	public void borrarLiquidacion(Long id);

	public void borrarLiquidacion(Liquidacion liquidacion);

	public void actualizarLiquidacion(Liquidacion liquidacion);

	public List listarTodos(Filtro filtro);
	
	public List listarLiquidacionesNoEntregadasFlex (Empresa empresa);
	
	/**
	 * Returns a Long wrapper, so unboxing it into a primitive long throws NullPointerException if
	 * the value is null.
	 */
	public Long getMaximoId ();

}
