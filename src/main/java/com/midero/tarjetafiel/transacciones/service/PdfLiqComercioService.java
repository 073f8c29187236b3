/*
 * Declares save, read, two delete overloads and a listing for PdfLiqComercio records; every method
 * throws a plain Exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.PdfLiqComercio;

import java.util.List;

public interface PdfLiqComercioService {
	
	public void grabarPdfLiqComercio(PdfLiqComercio pdfLiqComercio) throws Exception;

	public PdfLiqComercio leerPdfLiqComercio(Long idPdfLiqComercio) throws Exception;

	public void borrarPdfLiqComercio(Long idPdfLiqComercio) throws Exception;

	public void borrarPdfLiqComercio(PdfLiqComercio pdfLiqComercio) throws Exception;

	/**
	 * Filters on both idLiquidacion and idComercio and returns a raw, untyped List.
	 */
	public List getPdfLiqComercio(Long idLiquidacion, Long idComercio) throws Exception;
	
}
