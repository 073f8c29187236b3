/*
 * Declares save, read, update and delete operations on LiquidacionClientes records and a Filtro
 * listing. It also declares settlement steps: clearing, shifting billing dates, building a
 * judicial LiqCliente and confirming. It adds three BigDecimal amount queries keyed by a
 * liqCliente id. Only some methods declare LiquidacionClientesException;
 * limpiarLiquidacionesParticulares, actualizarFechaFacturacionItemsNoLiquidados and
 * confirmarLiquidacion declare none.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionClientesException;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public interface LiquidacionClientesService
{
	public abstract void grabarLiquidacionClientes(LiquidacionClientes liquidacionClientes) throws LiquidacionClientesException;

	public abstract LiquidacionClientes leerLiquidacionClientes(Long liquidacionClientesId) throws LiquidacionClientesException;

	public abstract void borrarLiquidacionClientes(Long liquidacionClientesId) throws LiquidacionClientesException;

	public abstract void borrarLiquidacionClientes(LiquidacionClientes liquidacionClientes) throws LiquidacionClientesException;

	public abstract void actualizarLiquidacionClientes(LiquidacionClientes liquidacionClientes) throws LiquidacionClientesException;

	public abstract List getLiquidacionClientes(Filtro filter) throws LiquidacionClientesException;
	public abstract void limpiarLiquidacionesParticulares();
	/**
	 * fechaCierre and dia arrive as separate arguments, and nothing in the signature ties dia to
	 * the day of fechaCierre.
	 */
	public abstract void actualizarFechaFacturacionItemsNoLiquidados(Date fechaCierre,
			int dia);
	/**
	 * It returns a LiqCliente, not a LiquidacionClientes, built from a client id.
	 */
	public LiqCliente generarLiquidacionJudicialCliente(Long idCliente) throws LiquidacionClientesException;
	/**
	 * It pairs a Long id with a String idLiquidaciones whose format the signature does not fix.
	 * The primitive boolean result is never null.
	 */
	public boolean confirmarLiquidacion(Long idLiquidacion, String idLiquidaciones);
	/**
	 * BigDecimal keeps the decimal amounts exact, unlike double.
	 */
	public BigDecimal getIVALiqCliente(Long idLiqCliente)throws LiquidacionClientesException;
	public abstract BigDecimal getImporteSeguroVida(Long idLiqCliente) throws LiquidacionClientesException;
	public BigDecimal getImportesItemsCtaCte(Long idLiqCliente)throws LiquidacionClientesException;

}
