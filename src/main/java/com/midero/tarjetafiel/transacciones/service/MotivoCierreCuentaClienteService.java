/*
 * Declares save, read, update and delete operations on MotivoCierreCuentaCliente records, plus a
 * listing driven by a Filtro. Every method declares MotivoCierreCuentaClienteException, so each
 * caller must catch or rethrow it.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.MotivoCierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.negocio.MotivoCierreCuentaCliente;

import java.util.List;

public interface MotivoCierreCuentaClienteService
{   
	public abstract void grabarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente motivoCierreCuentaCliente) throws MotivoCierreCuentaClienteException;
	public abstract MotivoCierreCuentaCliente leerMotivoCierreCuentaCliente(Long motivoCierreCuentaClienteId) throws MotivoCierreCuentaClienteException;
	public abstract void borrarMotivoCierreCuentaCliente(Long motivoCierreCuentaClienteId) throws MotivoCierreCuentaClienteException;
	public abstract void borrarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente motivoCierreCuentaCliente) throws MotivoCierreCuentaClienteException;
	public abstract void actualizarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente motivoCierreCuentaCliente) throws MotivoCierreCuentaClienteException;
	/**
	 * The raw List returns its entries as Object, so the caller must cast each one to
	 * MotivoCierreCuentaCliente.
	 */
	public abstract List getMotivoCierreCuentaCliente(Filtro filter) throws MotivoCierreCuentaClienteException;
}
