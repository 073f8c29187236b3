/*
 * Declares persistence for FormaPago records, offering both Filtro-based and unfiltered listings
 * besides save, fetch, update and delete.
 */
package com.midero.tarjetafiel.general.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.FormaPago;

import java.util.List;

public interface FormaPagoDao {

	public void grabarFormaPago(FormaPago formaPago);

	public FormaPago buscarFormaPago(Long id);

	public void borrarFormaPago(Long id);

	public void borrarFormaPago(FormaPago formaPago);

	public void actualizarFormaPago(FormaPago formaPago);

	public List listarTodos(Filtro filtro);

	public List listarTodos();

}
