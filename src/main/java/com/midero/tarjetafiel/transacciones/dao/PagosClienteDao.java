package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;

import java.util.List;

public interface PagosClienteDao {

	public void grabarPagoCliente(PagosCliente pagosCliente);

	public PagosCliente buscarPagosCliente(Long id);

	public void borrarPagosCliente(Long id);

	public void borrarPagosCliente(PagosCliente pagosCliente);

	public void actualizarPagosCliente(PagosCliente pagosCliente);

	public List listarTodos(Filtro filtro);

	/**
	 * Returns a primitive double, so a missing value cannot come back as null. Failures surface
	 * through the declared Exception.
	 */
	public double getIva() throws Exception;
	
	public List getLiqClienteADesimputar(CtaCteCliente item);
	
	/**
	 * The account ids arrive as one String here, while the other lookups in this interface use Long ids.
	 */
	public void eliminarPagosCliente(String idCtasCtesClienteAEliminar); 

	public List getLiquidacionesAReimputar (Long idCliente);
}
