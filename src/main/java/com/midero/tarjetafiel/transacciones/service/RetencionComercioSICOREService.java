/*
 * Declares two queries over a Timestamp range from tDesde to tHasta; each returns a raw List and
 * throws RetencionComercioSICOREException.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.exception.RetencionComercioSICOREException;

import java.sql.Timestamp;
import java.util.List;

public interface RetencionComercioSICOREService {
	public List obtenerSICORE(Timestamp tDesde, Timestamp tHasta)
	throws RetencionComercioSICOREException;
	public List obtenerRetencionLoteHogarIngBrutos(Timestamp tDesde, Timestamp tHasta)
	throws RetencionComercioSICOREException;
}
