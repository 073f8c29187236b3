package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.util.List;

public interface LiqComercioDao {

	public void grabarLiqComercio(LiqComercio liqComercio);

	public LiqComercio buscarLiqComercio(Long id);

	public void borrarLiqComercio(Long id);

	public void borrarLiqComercio(LiqComercio liqComercio);

	public void actualizarLiqComercio(LiqComercio liqComercio);

	public List listarTodos(Filtro filtro);

	/**
	 * This method takes a liquidation id while getLiqComercio takes a LiqComercio id. Both are Long,
	 * so mixing them up still compiles.
	 */
	public LiqComercio getMaxLiqComercioLiquidacion(Long idLiquidacion);
	
	public Long getMaximoId();
	
	public LiqComercio getLiqComercio (Long idLiqComercio);
}
