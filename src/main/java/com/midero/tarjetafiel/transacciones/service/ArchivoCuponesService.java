/*
 * Declares three generarArchivo overloads: one over a list of settlement ids that returns nothing,
 * and two for a single settlement, given as a LiqComercio or its Long id, that return a String.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.util.List;

public interface ArchivoCuponesService {

	public void generarArchivo(List<Long> idLiqComercio);

	public String generarArchivo(LiqComercio liqComercio) throws Exception;

	public String generarArchivo(Long idLiqComercio) throws Exception;

}
