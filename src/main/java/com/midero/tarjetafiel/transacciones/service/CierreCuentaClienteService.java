package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.CierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.negocio.CierreCuentaCliente;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;

import java.util.List;

/**
 * CRUD for CierreCuentaCliente plus a confirmation step. All methods declare
 * CierreCuentaClienteException as the only checked exception.
 */
public interface CierreCuentaClienteService {

	public void grabarCierreCuentaCliente(
			CierreCuentaCliente objCierreCuentaCliente)
			throws CierreCuentaClienteException;

	public CierreCuentaCliente leerCierreCuentaCliente(Long id)
			throws CierreCuentaClienteException;

	public void borrarCierreCuentaCliente(Long id)
			throws CierreCuentaClienteException;

	public void borrarCierreCuentaCliente(
			CierreCuentaCliente objCierreCuentaCliente)
			throws CierreCuentaClienteException;

	public void actualizarCierreCuentaCliente(
			CierreCuentaCliente cierreCuentaCliente) throws CierreCuentaClienteException;

	public List getCierreCuentaCliente(Filtro filtro)
			throws CierreCuentaClienteException;

	/**
	 * Takes the titular, its additional clients, the historical record and the operator. The
	 * additional clients arrive as a raw List, so this signature does not fix their element type.
	 */
	public void confirmarCierreCuentaCliente(ClienteTransaccion titular,
			List adic, CierreCuentaCliente historico, Operador operador) throws CierreCuentaClienteException;
}
