/*
 * Declares two date-range listings of transactions, for client and merchant sides, with bounds
 * passed as Strings, and two deletions of the movements linked to one transaction id.
 */
package com.midero.tarjetafiel.transacciones.dao;

import java.util.List;

public interface RegenerarMovimientoCtaCteTransaccionDao {

	public List listarTransaccionesNoImputadasCliente( String fechaDesde, String fechaHasta);
	
	public List listarTransaccionesNoImputadasComercio( String fechaDesde, String fechaHasta);
	
	public void eliminarMovimientosTransaccionesCliente(Long idTransaccion);
	
	public void eliminarMovimientosTransaccionesComercio(Long idTransaccion);
}
