package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

/**
 * All fields start as null. The two dates are kept as plain strings, with no format enforced here.
 */
public class DisponibleCliente implements Negocio{

	private Double limitecredito;
	private Double limitecreditoAdelanto;
	private Double saldototal;
	private Double disponible;
	private String proximocierre;
	private String proximovencimiento;

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getId()
	 */
	public Long getId() {		
		return 0l;
	}

	/**
	 * @see com.midero.tarjetafiel.commons.interfaces.Negocio#getLabel()
	 */
	public String getLabel() {		
		return "";
	}

	/**
	 * @return Returns the limitecredito.
	 */
	public Double getLimitecredito() {
	    return limitecredito;
	}

	/**
	 * @param limitecredito
	 *            The limitecredito to set.
	 * @see #getLimitecredito
	 */
	public void setLimitecredito(Double limitecredito) {
	    this.limitecredito = limitecredito;
	}

	/**
	 * @return Returns the saldototal.
	 */
	public Double getSaldototal() {
	    return saldototal;
	}

	/**
	 * @param saldototal
	 *            The saldototal to set.
	 * @see #getSaldototal
	 */
	public void setSaldototal(Double saldototal) {
	    this.saldototal = saldototal;
	}

	/**
	 * @return Returns the disponible.
	 */
	public Double getDisponible() {
	    return disponible;
	}

	/**
	 * @param disponible
	 *            The disponible to set.
	 * @see #getDisponible
	 */
	public void setDisponible(Double disponible) {
	    this.disponible = disponible;
	}

	/**
	 * @return Returns the proximocierre.
	 */
	public String getProximocierre() {
	    return proximocierre;
	}

	/**
	 * @param proximocierre
	 *            The proximocierre to set.
	 * @see #getProximocierre
	 */
	public void setProximocierre(String proximocierre) {
	    this.proximocierre = proximocierre;
	}

	/**
	 * @return Returns the proximovencimiento.
	 */
	public String getProximovencimiento() {
	    return proximovencimiento;
	}

	/**
	 * @param proximovencimiento
	 *            The proximovencimiento to set.
	 * @see #getProximovencimiento
	 */
	public void setProximovencimiento(String proximovencimiento) {
	    this.proximovencimiento = proximovencimiento;
	}

	/**
	 * @return Returns the limitecreditoAdelanto.
	 */
	public Double getLimitecreditoAdelanto() {
	    return limitecreditoAdelanto;
	}

	/**
	 * @param limitecreditoAdelanto
	 *            The limitecreditoAdelanto to set.
	 * @see #getLimitecreditoAdelanto
	 */
	public void setLimitecreditoAdelanto(Double limitecreditoAdelanto) {
	    this.limitecreditoAdelanto = limitecreditoAdelanto;
	}
    
}
