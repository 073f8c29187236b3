/*
 * Declares the standard save, find, update, two-way delete and Filtro listing for OrigenConcepto,
 * with the listing returned as a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.OrigenConcepto;

import java.util.List;

public interface OrigenConceptoDao {

	public void grabarOrigenConcepto(OrigenConcepto origenConcepto);

	public OrigenConcepto buscarOrigenConcepto(Long id);

	public void borrarOrigenConcepto(Long id);

	public void borrarOrigenConcepto(OrigenConcepto origenConcepto);

	public void actualizarOrigenConcepto(OrigenConcepto origenConcepto);

	public List listarTodos(Filtro filtro);

}
