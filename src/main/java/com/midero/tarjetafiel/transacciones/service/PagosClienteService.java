/*
 * Declares save, read, update, delete and filtered listing of PagosCliente, plus a getIva lookup
 * and two registrarPagoJudicialCliente overloads that return a RespuestaImpresion. The two
 * overloads differ only in how the movements arrive: a list of ClienteMovimientoDTO or a single
 * MovimientoClientesDTO. Both also take TotalesMPDTO totals and an Abogado.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.transacciones.dto.ClienteMovimientoDTO;
import com.midero.tarjetafiel.transacciones.dto.MovimientoClientesDTO;
import com.midero.tarjetafiel.transacciones.dto.TotalesMPDTO;
import com.midero.tarjetafiel.transacciones.exception.PagosClienteException;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;

import java.util.List;

public interface PagosClienteService {
	public void grabarPagoCliente(PagosCliente pagosCliente)
			throws PagosClienteException;

	public PagosCliente leerPagoCliente(Long pagosClienteId)
			throws PagosClienteException;

	public void borrarPagoCliente(Long pagosClienteId)
			throws PagosClienteException;

	public void borrarPagoCliente(PagosCliente pagosCliente)
			throws PagosClienteException;

	public void actualizarPagoCliente(PagosCliente pagosCliente)
			throws PagosClienteException;

	public List getPagosClientes(Filtro filtro) throws PagosClienteException;

	/**
	 * Unlike the other members, this one throws a plain Exception rather than
	 * PagosClienteException, and its boxed Double result may need a null check.
	 */
	public Double getIva() throws Exception;

	/**
	 * Takes the movements as a typed list; the overload below takes them wrapped in one
	 * MovimientoClientesDTO.
	 */
	public RespuestaImpresion registrarPagoJudicialCliente(
			List<ClienteMovimientoDTO> movimientosCtaCte,
			TotalesMPDTO totales, Abogado abogado) throws PagosClienteException;
	
	public RespuestaImpresion registrarPagoJudicialCliente(
			MovimientoClientesDTO movimientosCtaCte,
			TotalesMPDTO totales, Abogado abogado) throws PagosClienteException;

}
