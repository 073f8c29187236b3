/*
 * Declares two queries over the same Timestamp range, each returning an untyped List whose element
 * type callers must know.
 */
package com.midero.tarjetafiel.transacciones.dao;

import java.sql.Timestamp;
import java.util.List;

public interface RetencionComercioSICOREDao {
	
	
	public List obtenerSICORE(Timestamp fechaDesde, Timestamp fechaHasta);
	public List obtenerRetencionLoteHogarIngBrutos(Timestamp fechaDesde, Timestamp fechaHasta);

}
