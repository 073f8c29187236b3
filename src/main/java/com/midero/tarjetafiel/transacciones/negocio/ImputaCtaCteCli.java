/*
 * Holds one imputation between two client current accounts: an id, the CtaCteCliente that imputes,
 * the CtaCteCliente that receives the imputation, and the imputed amount. The class has no logic.
 * Every field is set and read only through plain accessors, and none is initialized, so all start
 * null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Esta tabla me describe:
 * - cuentaCtaCteId_in  Identificacion de la cuenta corriente 
 * - cuentaCtaCteId_out Imputación a otra cuenta corriente
 * - importe_int        Importe
 */
public class ImputaCtaCteCli {
	
	private Long id;
	private com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente ctaCteClienteImputa;
	private com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente ctaCteClienteImputado;
	/**
	 * Stored as a Double, so the amount is binary floating point and may be null.
	 */
	private Double importeImputado;
	
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	
	public CtaCteCliente getCtaCteClienteImputa() {
		return ctaCteClienteImputa;
	}
	public void setCtaCteClienteImputa(CtaCteCliente ctaCteClienteImputa) {
		this.ctaCteClienteImputa = ctaCteClienteImputa;
	}
	public CtaCteCliente getCtaCteClienteImputado() {
		return ctaCteClienteImputado;
	}
	public void setCtaCteClienteImputado(CtaCteCliente ctaCteClienteImputado) {
		this.ctaCteClienteImputado = ctaCteClienteImputado;
	}
	
	public Double getImporteImputado() {
		return importeImputado;
	}
	public void setImporteImputado(Double importeImputado) {
		this.importeImputado = importeImputado;
	}

}
