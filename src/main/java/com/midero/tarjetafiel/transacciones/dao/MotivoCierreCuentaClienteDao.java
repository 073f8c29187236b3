/*
 * Declares persistence for MotivoCierreCuentaCliente: save, find by Long id, update, delete by id
 * or by entity, and a Filtro listing that returns a raw List needing casts.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.MotivoCierreCuentaCliente;

import java.util.List;

public interface MotivoCierreCuentaClienteDao {

	public void grabarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente motivoCierreCuentaCliente);

	public MotivoCierreCuentaCliente buscarMotivoCierreCuentaCliente(Long id);

	public void borrarMotivoCierreCuentaCliente(Long id);

	public void borrarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente motivoCierreCuentaCliente);

	public void actualizarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente motivoCierreCuentaCliente);

	public List listarTodos(Filtro filtro);

}
