/*
 * Declares persistence for LiquidacionClientes along with a confirmation step and three
 * per-liquidation amount queries. The amount queries return BigDecimal, which suits exact money
 * arithmetic. Each amount query takes a liquidation id as a Long.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;

import java.math.BigDecimal;
import java.util.List;

public interface LiquidacionClientesDao {

	public void grabarLiquidacionClientes(LiquidacionClientes liquidacionClientes);

	public LiquidacionClientes buscarLiquidacionClientes(Long id);

	public void borrarLiquidacionClientes(Long id);

	public void borrarLiquidacionClientes(LiquidacionClientes liquidacionClientes);

	public void actualizarLiquidacionClientes(LiquidacionClientes liquidacionClientes);

	public List listarTodos(Filtro filtro);
	
	public void borrarLiqParticularesNoConfirmadas();
	
	/**
	 * The first argument is a single Long, but the liquidation ids arrive as one String, and the
	 * boolean result reports the outcome.
	 */
	public boolean confirmarLiquidacion(Long idLiquidacionClientes,String  idLiquidaciones);
	
	public BigDecimal getIVALiqCliente (Long idLiquidacion);
	
	public BigDecimal getImporteSeguroVida (Long idLiquidacion);
	
	public BigDecimal getImportesItemsCtaCte (Long idLiquidacion);

}
