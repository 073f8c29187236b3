/*
 * Holds one detail line under a LiqComercioLP: payment date, installment total, deferral days,
 * arancel, aceleramiento and promoComercio. Apart from accessors, it offers a copying constructor
 * that duplicates another detail's date and amounts without its id or parent. getId returns the
 * same id as getIdLiqComercioDet.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.util.Date;

public class LiqComercioDet implements Negocio {
	
	private Long idLiqComercioDet;
	
	private LiqComercioLP liqComercioLp;
	private Date fechaPago; 
	private BigDecimal totalCuotas;
	private BigDecimal arancel; 
	private BigDecimal aceleramiento;
	private BigDecimal promoComercio;
	
	private Integer diasDiferimiento;
	
	/**
	 * promoComercio is not a constructor parameter, so it starts null and is set only through this
	 * setter.
	 */
	public BigDecimal getPromoComercio() {
		return promoComercio;
	}

	public void setPromoComercio(BigDecimal promoComercio) {
		this.promoComercio = promoComercio;
	}

	/**
	 * The parameter order differs from the field order: diasDiferimiento comes before arancel and
	 * aceleramiento, so swapping those arguments still compiles only if the types match.
	 */
	public LiqComercioDet(Long idLiqComercioDet,
			LiqComercioLP liqComercioLp, Date fechaPago,
			BigDecimal totalCuotas, Integer diasDiferimiento,
			BigDecimal arancel, BigDecimal aceleramiento) {
		super();
		this.idLiqComercioDet = idLiqComercioDet;
		this.liqComercioLp = liqComercioLp;
		this.fechaPago = fechaPago;
		this.totalCuotas = totalCuotas;
		this.diasDiferimiento = diasDiferimiento;
		this.arancel = arancel;
		this.aceleramiento = aceleramiento;
	}
	
	public LiqComercioDet(){
		this(null,null,null,null,null,null, null);
	}

	/**
	 * Copies fechaPago, totalCuotas, diasDiferimiento, arancel and aceleramiento, but leaves id,
	 * liqComercioLp and promoComercio null. The Date object is shared, not cloned, so mutating it
	 * through one detail changes the other. A null det throws NullPointerException.
	 */
	public LiqComercioDet(LiqComercioDet det){
		this(null,null,det.getFechaPago(), det.getTotalCuotas(), det.getDiasDiferimiento(), det.getArancel(), det.getAceleramiento()); 
	}

	public LiqComercioDet(Long id){
		this(id,null,null,null,null,null, null);
	}
	
	public Date getFechaPago() {
		return fechaPago;
	}
	public void setFechaPago(Date fechaPago) {
		this.fechaPago = fechaPago;
	}
	public Long getIdLiqComercioDet() {
		return idLiqComercioDet;
	}
	public void setIdLiqComercioDet(Long idLiqComercioDet) {
		this.idLiqComercioDet = idLiqComercioDet;
	}
	
	public BigDecimal getTotalCuotas() {
		return totalCuotas;
	}

	public void setTotalCuotas(BigDecimal totalCuotas) {
		this.totalCuotas = totalCuotas;
	}

	public Long getId() {
		return idLiqComercioDet;
	}

	/**
	 * Returns null, so any caller that shows labels must handle a null value.
	 */
	public String getLabel() {
		return null;
	}

	/**
	 * @return el diasDiferimiento
	 */
	public Integer getDiasDiferimiento() {
		return diasDiferimiento;
	}

	/**
	 * @param diasDiferimiento el diasDiferimiento a confgurar
	 */
	public void setDiasDiferimiento(Integer diasDiferimiento) {
		this.diasDiferimiento = diasDiferimiento;
	}

	/**
	 * @return el liqComercioLp
	 */
	public LiqComercioLP getLiqComercioLp() {
		return liqComercioLp;
	}

	/**
	 * @param liqComercioLp el liqComercioLp a confgurar
	 */
	public void setLiqComercioLp(LiqComercioLP liqComercioLp) {
		this.liqComercioLp = liqComercioLp;
	}

	/**
	 * @return el aceleramiento
	 */
	public BigDecimal getAceleramiento() {
		return aceleramiento;
	}

	/**
	 * @param aceleramiento el aceleramiento a confgurar
	 */
	public void setAceleramiento(BigDecimal aceleramiento) {
		this.aceleramiento = aceleramiento;
	}

	/**
	 * @return el arancel
	 */
	public BigDecimal getArancel() {
		return arancel;
	}

	/**
	 * @param arancel el arancel a confgurar
	 */
	public void setArancel(BigDecimal arancel) {
		this.arancel = arancel;
	}

}
