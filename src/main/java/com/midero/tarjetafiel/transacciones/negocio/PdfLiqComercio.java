/*
 * Gathers the data for one merchant liquidation document: merchant identity and tax details, money
 * totals as BigDecimal, dates and lists already held as text, and the related Liquidacion. Values
 * arrive either through the long positional constructor or one by one through setters; nothing is
 * computed or checked here. As a Negocio it exposes idPdfLiqComercio as its id and guardarEn as
 * its label.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;

public class PdfLiqComercio  implements Negocio {

	/**
	 * Not set by either constructor, so it is null until setIdPdfLiqComercio is called; getId
	 * returns it.
	 */
	private Long idPdfLiqComercio;
	private String guardarEn;
	private String responsableComercio;
	private String urlImagen;
	private BigDecimal totalTransacciones;
	private BigDecimal arancel;
	private BigDecimal aceleramiento;
	/**
	 * Dates here are plain strings, kept in whatever format the caller supplies.
	 */
	private String fechaLiquidacion;
	private String nombreComercial;
	private String domicilioLegal;
	private BigDecimal codigoComercio;
	private String cuit;
	private String categoriaIva;
	private String inscIngBrutos;
	private BigDecimal iva;
	private BigDecimal totalLiquidacion;
	private BigDecimal cargosVarios;
	/**
	 * Retenciones, pagos and periodos are each held as a single string, not as collections or
	 * amounts.
	 */
	private String retenciones;
	private String pagos;
	private String periodos;
	private Liquidacion liquidacion;
	/**
	 * Left out of the full constructor, so it stays null unless set through its setter.
	 */
	private String liquidacionCero;
	
	
	/**
	 * Leaves every field null; callers fill the object through setters.
	 */
	public PdfLiqComercio() {
	}

	/**
	 * Parameters come in alphabetical order with liquidacion last, unlike the field order; many
	 * share type String or BigDecimal, so swapping two of them still compiles and stores values in
	 * the wrong fields.
	 */
	public PdfLiqComercio(BigDecimal aceleramiento, BigDecimal arancel,
			BigDecimal cargosVarios, String categoriaIva,
			BigDecimal codigoComercio, String cuit, String domicilioLegal,
			String fechaLiquidacion, String guardarEn, String inscIngBrutos,
			BigDecimal iva, String nombreComercial, String pagos,
			String periodos, String responsableComercio, String retenciones,
			BigDecimal totalLiquidacion, BigDecimal totalTransacciones,
			String urlImagen, Liquidacion liquidacion) {
		// Explicit call to Object's constructor; it does nothing beyond what an implicit call
		// would.
		super();
		this.aceleramiento = aceleramiento;
		this.arancel = arancel;
		this.cargosVarios = cargosVarios;
		this.categoriaIva = categoriaIva;
		this.codigoComercio = codigoComercio;
		this.cuit = cuit;
		this.domicilioLegal = domicilioLegal;
		this.fechaLiquidacion = fechaLiquidacion;
		this.guardarEn = guardarEn;
		this.inscIngBrutos = inscIngBrutos;
		this.iva = iva;
		this.nombreComercial = nombreComercial;
		this.pagos = pagos;
		this.periodos = periodos;
		this.responsableComercio = responsableComercio;
		this.retenciones = retenciones;
		this.totalLiquidacion = totalLiquidacion;
		this.totalTransacciones = totalTransacciones;
		this.urlImagen = urlImagen;
		this.liquidacion = liquidacion;
		// Explicitly null, same as the default, so a fully built object still has no id until
		// setIdPdfLiqComercio is called.
		this.idPdfLiqComercio = null;
	}

	/**
	 * @return Returns the guardarEn.
	 */
	public String getGuardarEn() {
		return guardarEn;
	}

	/**
	 * @param guardarEn The guardarEn to set.
	 */
	public void setGuardarEn(String guardarEn) {
		this.guardarEn = guardarEn;
	}

	/**
	 * @return Returns the responsableComercio.
	 */
	public String getResponsableComercio() {
		return responsableComercio;
	}

	/**
	 * @param responsableComercio The responsableComercio to set.
	 */
	public void setResponsableComercio(String responsableComercio) {
		this.responsableComercio = responsableComercio;
	}

	/**
	 * @return Returns the urlImagen.
	 */
	public String getUrlImagen() {
		return urlImagen;
	}
	public void setUrlImagen(String urlImagen) {
		this.urlImagen = urlImagen;
	}

	/**
	 * Amount fields are BigDecimal, so arithmetic on them must go through its methods, and any of
	 * them may be null.
	 */
	public BigDecimal getTotalTransacciones() {
		return totalTransacciones;
	}
	public void setTotalTransacciones(BigDecimal totalTransacciones) {
		this.totalTransacciones = totalTransacciones;
	}
	
	
	public BigDecimal getArancel() {
		return arancel;
	}
	public void setArancel(BigDecimal arancel) {
		this.arancel = arancel;
	}
	public BigDecimal getAceleramiento() {
		return aceleramiento;
	}
	public void setAceleramiento(BigDecimal aceleramiento) {
		this.aceleramiento = aceleramiento;
	}

	/**
	 * @return Returns the fechaLiquidacion.
	 */
	public String getFechaLiquidacion() {
		return fechaLiquidacion;
	}
	public void setFechaLiquidacion(String fechaLiquidacion) {
		this.fechaLiquidacion = fechaLiquidacion;
	}
	/**
	 * @return Returns the nombreComercial.
	 */
	public String getNombreComercial() {
		return nombreComercial;
	}
	public void setNombreComercial(String nombreComercial) {
		this.nombreComercial = nombreComercial;
	}

	public String getDomicilioLegal() {
		return domicilioLegal;
	}
	public void setDomicilioLegal(String domicilioLegal) {
		this.domicilioLegal = domicilioLegal;
	}


	/**
	 * codigoComercio is a BigDecimal rather than a string, so leading zeros cannot be kept in it.
	 */
	public BigDecimal getCodigoComercio() {
		return codigoComercio;
	}
	public void setCodigoComercio(BigDecimal codigoComercio) {
		this.codigoComercio = codigoComercio;
	}
	public String getCuit() {
		return cuit;
	}
	public void setCuit(String cuit) {
		this.cuit = cuit;
	}
	public String getCategoriaIva() {
		return categoriaIva;
	}
	public void setCategoriaIva(String categoriaIva) {
		this.categoriaIva = categoriaIva;
	}

	public String getInscIngBrutos() {
		return inscIngBrutos;
	}
	public void setInscIngBrutos(String inscIngBrutos) {
		this.inscIngBrutos = inscIngBrutos;
	}

	/**
	 * @return Returns the iva.
	 */
	public BigDecimal getIva() {
		return iva;
	}
	public void setIva(BigDecimal iva) {
		this.iva = iva;
	}

	/**
	 * @return Returns the totalLiquidacion.
	 */
	public BigDecimal getTotalLiquidacion() {
		return totalLiquidacion;
	}
	public void setTotalLiquidacion(BigDecimal totalLiquidacion) {
		this.totalLiquidacion = totalLiquidacion;
	}

	/**
	 * @return Returns the cargosVarios.
	 */
	public BigDecimal getCargosVarios() {
		return cargosVarios;
	}
	public void setCargosVarios(BigDecimal cargosVarios) {
		this.cargosVarios = cargosVarios;
	}

	public String getRetenciones() {
		return retenciones;
	}
	public void setRetenciones(String retenciones) {
		this.retenciones = retenciones;
	}
	public String getPagos() {
		return pagos;
	}
	public void setPagos(String pagos) {
		this.pagos = pagos;
	}
	public String getPeriodos() {
		return periodos;
	}
	public void setPeriodos(String periodos) {
		this.periodos = periodos;
	}
	
	/**
	 * Negocio id; same value as getIdPdfLiqComercio.
	 */
	public Long getId() {
		return idPdfLiqComercio;
	}
	
	/**
	 * The label is the guardarEn value, which the full constructor takes as its ninth argument.
	 */
	public String getLabel() {
		return guardarEn;
	}

	/**
	 * Replaces the related Liquidacion reference; no copy is made and null is accepted.
	 */
	public void setLiquidacion(Liquidacion liquidacion) {
		this.liquidacion = liquidacion;
	}
	
	public Liquidacion getLiquidacion() {
		return liquidacion;
	}
	
	/**
	 * Only way to give the object an id, since neither constructor sets one.
	 */
	public void setIdPdfLiqComercio(Long idPdfLiqComercio) {
		this.idPdfLiqComercio = idPdfLiqComercio;
	}

	/**
	 * @return Returns the idPdfLiqComercio.
	 */
	public Long getIdPdfLiqComercio() {
		return idPdfLiqComercio;
	}

	/**
	 * @return Returns the liquidacionCero.
	 */
	public String getLiquidacionCero() {
		return liquidacionCero;
	}

	/**
	 * @param liquidacionCero The liquidacionCero to set.
	 */
	public void setLiquidacionCero(String liquidacionCero) {
		this.liquidacionCero = liquidacionCero;
	}


}
