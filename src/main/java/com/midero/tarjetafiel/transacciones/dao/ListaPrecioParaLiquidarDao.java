/*
 * Declares persistence for ListaPrecioParaLiquidar keyed by a ListaPrecio and an installment
 * count. It has no filtered listing, unlike its sibling DAOs. The check takes a date and returns a
 * Boolean, while the latest-entry lookup takes no date.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioParaLiquidar;

import java.util.Date;

public interface ListaPrecioParaLiquidarDao {

	public void grabarListaPrecioParaLiquidar(ListaPrecioParaLiquidar listaPrecioParaLiquidar);

	/**
	 * The installments are an Integer and the liquidation date a Date. A Boolean wrapper may be
	 * null.
	 */
	public Boolean buscarListaPrecioParaLiquidar(ListaPrecio listaPrecio, Integer cuotas, Date fechaLiquidacion);

	/**
	 * Takes the same price list and Integer installment count as buscarListaPrecioParaLiquidar but
	 * no date, and returns an entity instead of a Boolean.
	 */
	public ListaPrecioParaLiquidar buscarUltimaListaPrecioParaLiquidar(ListaPrecio listaPrecio, Integer cuotas);
	
	public void borrarListaPrecioParaLiquidar(Long id);

	public void borrarListaPrecioParaLiquidar(ListaPrecioParaLiquidar listaPrecioParaLiquidar);

	public void actualizarListaPrecioParaLiquidar(ListaPrecioParaLiquidar listaPrecioParaLiquidar);

	
}
