/*
 * Models one installment charge. The constructor derives the IVA amount from the base and the
 * rate, then computes the billing date from the installment number and closing date through
 * GestorLiquidacionCliente.getFechaModificada. getTotalCuota adds base and IVA.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

import org.apache.log4j.Logger;

public class CuotaCargo {

	private static final Logger log = Logger.getLogger(CuotaCargo.class);
	Double montoCuota;
	Double porcentajeIVA;
	Double montoIVA;
	Date fechaCierreActual;
	Date fechaFacturacionCuota;
	Integer numeroCuota;
	
	public CuotaCargo(){
		
		
	}
	
	public CuotaCargo (Double montoCuota,Double porcentajeIva,Date fechaCierreActual, Integer numeroCuota){
		this.montoCuota = montoCuota;
		this.porcentajeIVA = porcentajeIva;
		// The rate is applied as a plain multiplier, e.g. 100.0 and 0.21 give 21.0 and a total of
		// 121.0. A null argument throws NullPointerException on unboxing.
		this.montoIVA = this.montoCuota * this.porcentajeIVA;
		this.numeroCuota=numeroCuota;
		this.fechaCierreActual = fechaCierreActual;
		// Must run after numeroCuota and fechaCierreActual are assigned, because it reads both.
		this.establecerFechaFacturacion();
	}
	
	public Double getTotalCuota(){
		return  montoCuota + montoIVA;
	}
	
	/**
	 * Passes numeroCuota minus one, so installment 1 passes 0 and installment 3 passes 2. Setters
	 * recompute neither this date nor montoIVA, so call this again after changing either input.
	 */
	public void establecerFechaFacturacion(){
		this.fechaFacturacionCuota = GestorLiquidacionCliente.getFechaModificada(0, numeroCuota-1, fechaCierreActual);
	}
	
	public Double getMontoCuota() {
		return montoCuota;
	}
	public void setMontoCuota(Double montoCuota) {
		this.montoCuota = montoCuota;
	}
	public Double getPorcentajeIVA() {
		return porcentajeIVA;
	}
	public void setPorcentajeIVA(Double porcentajeIVA) {
		this.porcentajeIVA = porcentajeIVA;
	}
	public Double getMontoIVA() {
		return montoIVA;
	}
	public void setMontoIVA(Double montoIVA) {
		this.montoIVA = montoIVA;
	}

	public Date getFechaCierreActual() {
		return fechaCierreActual;
	}

	public void setFechaCierreActual(Date fechaCierreActual) {
		this.fechaCierreActual = fechaCierreActual;
	}

	public Date getFechaFacturacionCuota() {
		return fechaFacturacionCuota;
	}

	public void setFechaFacturacionCuota(Date fechaFacturacionCuota) {
		this.fechaFacturacionCuota = fechaFacturacionCuota;
	}

	public Integer getNumeroCuota() {
		return numeroCuota;
	}

	public void setNumeroCuota(Integer numeroCuota) {
		this.numeroCuota = numeroCuota;
	}
	
	
	
}
