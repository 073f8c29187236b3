/*
 * Declares persistence operations for CtaCteClienteAux entries, plus a sellos step that takes a
 * Concepto, an account id, a LiqCliente and a BigDecimal total and returns a BigDecimal amount.
 * Every method reports failure through the checked CtaCteClienteAuxException, so callers handle a
 * single exception type.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.exception.CtaCteClienteAuxException;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;

import java.math.BigDecimal;
import java.util.List;

public interface CtaCteClienteAuxService {

	public void grabarCtaCteClienteAux(CtaCteClienteAux ctaCteClienteAux) throws CtaCteClienteAuxException;

	public CtaCteClienteAux leerCtaCteClienteAux(Long id) throws CtaCteClienteAuxException;

	//Para impactar el sello en la cuenta corriente del cliente y en el liquidacionCliente y devolver el monto del impuesto del sello.

	public BigDecimal impactarSellos(Concepto concepto, Long idCuenta, LiqCliente liqCliente, BigDecimal totalCliente) throws CtaCteClienteAuxException;

	/**
	 * Deletion has two overloads, by Long id or by the entity itself.
	 */
	public void borrarCtaCteClienteAux(Long id) throws CtaCteClienteAuxException;

	public void borrarCtaCteClienteAux(CtaCteClienteAux ctaCteClienteAux) throws CtaCteClienteAuxException;

	public void actualizarCtaCteClienteAux(CtaCteClienteAux ctaCteClienteAux) throws CtaCteClienteAuxException;

	/**
	 * Returns a raw List whose element type this signature does not fix.
	 */
	public List getCtaCteClienteAux(Filtro filtro) throws CtaCteClienteAuxException;
}
