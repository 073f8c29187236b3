/*
 * Holds the values of one summary record: totalpagar, pagominimo, cuota3, cuota6 and
 * pendientecancelar as Doubles, vencimiento and cierre as strings, and liquidacion as a Long, all
 * read and written through plain accessors with no checks or derived values.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

public class UltimoResumenCuenta implements Negocio{

	private Double totalpagar;
	private Double pagominimo;
	private String vencimiento;
	private String cierre;
	private Double cuota3;
	private Double cuota6;
	private Long liquidacion;
	private Double pendientecancelar;
	
	/**
	 * Fixed at 0 for every instance, so the id cannot tell two instances apart.
	 */
	public Long getId() {
		return 0L;
	}
	
	
	/**
	 * Always an empty string, whatever the fields hold.
	 */
	public String getLabel() {
		return "";
	}


	public Double getTotalpagar() {
		return totalpagar;
	}

	public void setTotalpagar(Double totalpagar) {
		this.totalpagar = totalpagar;
	}

	public Double getPagominimo() {
		return pagominimo;
	}

	public void setPagominimo(Double pagominimo) {
		this.pagominimo = pagominimo;
	}

	public String getVencimiento() {
		return vencimiento;
	}

	public void setVencimiento(String vencimiento) {
		this.vencimiento = vencimiento;
	}

	public String getCierre() {
		return cierre;
	}

	public void setCierre(String cierre) {
		this.cierre = cierre;
	}

	public Double getCuota3() {
		return cuota3;
	}

	public void setCuota3(Double cuota3) {
		this.cuota3 = cuota3;
	}

	public Double getCuota6() {
		return cuota6;
	}

	public void setCuota6(Double cuota6) {
		this.cuota6 = cuota6;
	}

	public Long getLiquidacion() {
		return liquidacion;
	}

	public void setLiquidacion(Long liquidacion) {
		this.liquidacion = liquidacion;
	}

	public Double getPendientecancelar() {
		return pendientecancelar;
	}

	public void setPendientecancelar(Double pendientecancelar) {
		this.pendientecancelar = pendientecancelar;
	}
	
	
}
