/*
 * Declares save, find, and delete by id or entity for PdfLiqComercio. It has no update method, and
 * listing is by two ids instead of a Filtro.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.transacciones.negocio.PdfLiqComercio;

import java.util.List;

public interface PdfLiqComercioDao {

	public void grabarPdfLiqComercio(PdfLiqComercio pdfLiqComercio);

	public PdfLiqComercio buscarPdfLiqComercio(Long id);

	public void borrarPdfLiqComercio(Long id);

	public void borrarPdfLiqComercio(PdfLiqComercio pdfLiqComercio);

	/**
	 * Both ids are Long, commerce first and liquidation second, so swapping them still compiles.
	 */
	public List listarTodos(Long idComercio, Long idLiquidacion);

}
