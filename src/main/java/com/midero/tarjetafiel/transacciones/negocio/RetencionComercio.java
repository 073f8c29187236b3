package com.midero.tarjetafiel.transacciones.negocio;

/**
 * Merchant withholding row: period, PDF link, description and amount.
 */
public class RetencionComercio {

	private String periodo;
	private String urlPdf;
	private String descripcionRetencion;
	/**
	 * A Double, so it can be null and carries binary floating-point rounding.
	 */
	private Double monto;
	
	/**
	 * Public fields outside the constructors and accessors. They default to 0 and are set directly
	 * by callers.
	 */
	public int elementos;
	public int indice;
	
	public RetencionComercio(){
		
	}
	
	/**
	 * Leaves elementos and indice at 0.
	 */
	public RetencionComercio(String periodo, String urlPdf,
			String descripcionRetencion, Double monto) {
		super();
		this.periodo = periodo;
		this.urlPdf = urlPdf;
		this.descripcionRetencion = descripcionRetencion;
		this.monto = monto;
	}
	/**
	 * @return the periodo
	 */
	public String getPeriodo() {
		return periodo;
	}
	/**
	 * @param periodo the periodo to set
	 */
	public void setPeriodo(String periodo) {
		this.periodo = periodo;
	}
	/**
	 * @return the urlPdf
	 */
	public String getUrlPdf() {
		return urlPdf;
	}
	/**
	 * @param urlPdf the urlPdf to set
	 */
	public void setUrlPdf(String urlPdf) {
		this.urlPdf = urlPdf;
	}
	/**
	 * @return the descripcionRetencion
	 */
	public String getDescripcionRetencion() {
		return descripcionRetencion;
	}
	/**
	 * @param descripcionRetencion the descripcionRetencion to set
	 */
	public void setDescripcionRetencion(String descripcionRetencion) {
		this.descripcionRetencion = descripcionRetencion;
	}
	/**
	 * @return the monto
	 */
	public Double getMonto() {
		return monto;
	}
	/**
	 * @param monto the monto to set
	 */
	public void setMonto(Double monto) {
		this.monto = monto;
	}

	
}
