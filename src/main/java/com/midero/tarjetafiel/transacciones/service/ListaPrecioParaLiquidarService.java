/*
 * Declares save, lookup, update and delete operations on ListaPrecioParaLiquidar records. It has
 * no Filtro listing. Every method declares plain Exception, so callers cannot narrow what they
 * catch.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioParaLiquidar;

import java.util.Date;

public interface ListaPrecioParaLiquidarService
{   
	public abstract void grabarListaPrecioParaLiquidar(ListaPrecioParaLiquidar listaPrecioParaLiquidar) throws Exception;
	/**
	 * The lookup key is a ListaPrecio, a cuotas count and a date. The result is a boxed Boolean.
	 */
	public abstract Boolean buscarListaPrecioParaLiquidar(ListaPrecio listaPrecio,Integer cuotas,Date fechaLiquidacion) throws Exception;
	/**
	 * It uses the same key without the date and returns a single record.
	 */
	public ListaPrecioParaLiquidar buscarUltimaListaPrecioParaLiquidar(ListaPrecio listaPrecio,Integer cuotas) throws Exception;
	public abstract void borrarListaPrecioParaLiquidar(Long listaPrecioParaLiquidarId) throws Exception;
	public abstract void borrarListaPrecioParaLiquidar(ListaPrecioParaLiquidar listaPrecioParaLiquidar) throws Exception;
	public abstract void actualizarListaPrecioParaLiquidar(ListaPrecioParaLiquidar listaPrecioParaLiquidar) throws Exception;
}
