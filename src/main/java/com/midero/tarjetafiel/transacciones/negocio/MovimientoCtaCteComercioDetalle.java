package com.midero.tarjetafiel.transacciones.negocio;

import java.util.Date;

public class MovimientoCtaCteComercioDetalle{

	private Double importe;
	/**
	 * saldo starts at 0.0, while importe and the other fields start null.
	 */
	private Double saldo = 0.0d;
	private Long idTransaccion;
	private Date fechaReal;	
	private Date fechaContable;
	private Date fechaFacturacion;
	private String descripcionConcepto;
	private Long codigoConcepto;
	private String estadoImpacto;
	private Long idCtaCteComercio;
	private String codigoAutorizacion;
	/**
	 * This class keeps no timestamp, so the stored date is returned exactly as it was set.
	 */
	public Date getFechaReal() {
		return fechaReal;
	}
	public void setFechaReal(Date fechaReal) {
		this.fechaReal = fechaReal;
	}
	public String getCodigoAutorizacion() {
		return codigoAutorizacion;
	}
	public void setCodigoAutorizacion(String codigoAutorizacion) {
		this.codigoAutorizacion = codigoAutorizacion;
	}
	/**
     * @return Returns the idCtaCteComercio.
     */
    public Long getIdCtaCteComercio() {
        return idCtaCteComercio;
    }
	
	/**
     * @param idCtaCteComercio The idCtaCteComercio to set.
     */
    public void setIdCtaCteComercio(Long idCtaCteComercio) {
        this.idCtaCteComercio = idCtaCteComercio;
    }
	
	/**
     * @return Returns the importe.
     */
    public Double getImporte() {
        return importe;
    }
	/**
     * @param importe The importe to set.
     */
    public void setImporte(Double importe) {
        this.importe = importe;
    }
	
	/**
	 * @return Returns the idTransaccion.
	 */
	public Long getIdTransaccion() {
		return idTransaccion;
	}
	
	/**
	 * @param idTransaccion The idTransaccion to set.
	 */
	public void setIdTransaccion(Long idTransaccion) {
		this.idTransaccion = idTransaccion;
	}
	
	/**
	 * @return Returns the saldo.
	 */
	public Double getSaldo() {
		return saldo;
	}
	/**
	 * @param saldoAcumulado The saldo to set.
	 */
	public void setSaldo(Double saldoAcumulado) {
		// The parameter name differs, but this sets saldo; the class has no saldoAcumulado field.
		this.saldo = saldoAcumulado;
	}
	/**
     * @return Returns the descripcionConcepto.
     */
	public String getDescripcionConcepto() {
        return descripcionConcepto;
    }

	/**
     * @param descripcionConcepto The descripcionConcepto to set.
     */
	public void setDescripcionConcepto(String descripcionConcepto) {
        this.descripcionConcepto = descripcionConcepto;
    }
	
	/**
     * @return Returns the codigoConcepto.
     */
	
	
	public Long getCodigoConcepto() {
        return codigoConcepto;
    }

	/**
     * @param codigoConcepto The codigoConcepto to set.
     */
	public void setCodigoConcepto(Long codigoConcepto) {
        this.codigoConcepto = codigoConcepto;
    }

	/**
	 * @return Returns the fechaFacturacion.
	 */
	public Date getFechaFacturacion() {
		return fechaFacturacion;
	}
	/**
	 * @param fechaFacturacion The fechaFacturacion to set.
	 */
	public void setFechaFacturacion(Date fechaFacturacion) {
		this.fechaFacturacion = fechaFacturacion;
	}
	/**
	 * @return Returns the fechaContable.
	 */
	public Date getFechaContable() {
		return fechaContable;
	}
	
	/**
	 * @param fechaContable The fechaContable to set.
	 */
	
	public void setFechaContable(Date fechaContable) {
		this.fechaContable= fechaContable;
	}
	
	
	
	/**
     * @return Returns the estadoImpacto.
     */
    public String getEstadoImpacto() {
        return estadoImpacto;
    }

    /**
     * @param estadoImpacto The estadoImpacto to set.
     */
    public void setEstadoImpacto(String estadoImpacto) {
  		// The argument must not be null. Only C, P and X are translated; R and every other value
  		// are stored unchanged. So this class and MovimientoCtaCteComercio can show different text
  		// for the same code.
  		if(estadoImpacto.equals("C")){
  			estadoImpacto = "Conciliado";
  		}else if(estadoImpacto.equals("P")){
  			estadoImpacto = "Pendiente";
  		}else if(estadoImpacto.equals("X")){
  			estadoImpacto = "Rechazado Autom.";
  		}
        this.estadoImpacto = estadoImpacto;
    }
	
	


}
