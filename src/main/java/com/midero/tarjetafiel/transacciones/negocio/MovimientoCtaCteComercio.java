package com.midero.tarjetafiel.transacciones.negocio;

import java.sql.Timestamp;
import java.util.Date;

public class MovimientoCtaCteComercio{

	private Long idTransaccion;
     /**
     * fecha Real de la transaccion
     */
    private Date fechaReal;
    /**
     * fecha de facturacion de la transaccion
     */
    private Date fechaFacturacion;
    /**
     * saldo de la ctaCte comercio
     */
    private Double saldoAcumulado = 0.0d;
    /**
     * Estado del Impacto
     */
    private String estadoImpacto;
    	private Double debe;
    private Double haber;

    private Double importe;
    /**
     * idLiquidacion is held as text, while the other ids in this class are Long.
     */
    private String idLiquidacion;
    private String descripcionLiquidacion;
    private Long idSucursal;
    private String descripcionSucursal;
    private String idOrigen;
    /**
     * signo is stored as given; nothing in this class applies it to importe.
     */
    private Integer signo;
    private Long idCodComercio;
    private Long idCtaCteComercio;
    private Double saldo;
    
    //CONCEPTO
    private Long idConcepto;
    private String descripcionConcepto;

	public Long getIdConcepto() {
		return idConcepto;
	}
	public void setIdConcepto(Long idConcepto) {
		this.idConcepto = idConcepto;
	}
	public String getDescripcionConcepto() {
		return descripcionConcepto;
	}
	public void setDescripcionConcepto(String descripcionConcepto) {
		this.descripcionConcepto = descripcionConcepto;
	}
	public Double getSaldo() {
		return saldo;
	}
	public void setSaldo(Double saldo) {
		this.saldo = saldo;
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
     * @return Returns the idCodComercio.
     */
    public Long getIdCodComercio() {
        return idCodComercio;
    }
	
	/**
     * @param idCodComercio The idCodComercio to set.
     */
    public void setIdCodComercio(Long idCodComercio) {
        this.idCodComercio = idCodComercio;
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
     * @return Returns the idOrigen.
     */
    public String getIdOrigen() {
        return idOrigen;
    }
	
	/**
     * @param idOrigen The idOrigen to set.
     */
    public void setIdOrigen(String idOrigen) {
        this.idOrigen = idOrigen;
    }
	
	/**
     * @return Returns the signo.
     */
    public Integer getSigno() {
        return signo;
    }
	
	/**
     * @param signo The signo to set.
     */
    public void setSigno(Integer signo) {
        this.signo = signo;
    }
	
	 private Timestamp timestamp = null;
   
    private String clienteMovimiento;
    private String comercioMoviento;

    
   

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
	 * @return Returns the saldoAcumulado.
	 */
	public Double getSaldoAcumulado() {
		// saldoAcumulado starts at 0.0 while saldo starts null. They are separate fields, and
		// nothing here keeps them in step.
		return saldoAcumulado;
	}
	/**
	 * @param saldoAcumulado The saldoAcumulado to set.
	 */
	public void setSaldoAcumulado(Double saldoAcumulado) {
		this.saldoAcumulado = saldoAcumulado;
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
     * @return la fecha real, tomada del timestamp si esta cargado
     */
    public Date getFechaReal() {
    	// A set timestamp wins, and fechaReal is replaced by a Date with the same millis on every
    	// call.
    	if(timestamp != null){
				fechaReal = new Date(timestamp.getTime());
			}
        return fechaReal;
    }

    /**
     * @param fechaReal fecha real; tambien actualiza el timestamp
     */
    public void setFechaReal(Date fechaReal) {
        this.fechaReal = fechaReal;
        // A null date keeps the previous timestamp, so getFechaReal still returns the earlier
        // date.
        if (fechaReal != null){
				timestamp = new Timestamp(fechaReal.getTime());
			}
        
    }

    public Timestamp getTimestamp() {
        return timestamp;
    }

    /**
     * This also changes what getFechaReal returns, because that getter reads the timestamp first.
     */
    public void setTimestamp(Timestamp timestamp) {
        this.timestamp = timestamp;
    }
	public String getClienteMovimiento() {
		return clienteMovimiento;
	}

	public void setClienteMovimiento(String clienteMovimiento) {
		this.clienteMovimiento = clienteMovimiento;
	}

	public String getComercioMoviento() {
		return comercioMoviento;
	}

	public void setComercioMoviento(String comercioMoviento) {
		this.comercioMoviento = comercioMoviento;
	}
	public Double getDebe() {
        return debe;
    }
    public void setDebe(Double debe) {
        this.debe = debe;
    }
    
    public void setHaber(Double haber) {
        this.haber = haber;
    }
    
    public Double getHaber() {
        return haber;
    }
    
    public String getEstadoImpacto() {
        return estadoImpacto;
    }

    /**
     * Traduce los codigos C, P, X y R a su descripcion; otros valores quedan como desconocidos.
     */
    public void setEstadoImpacto(String estadoImpacto) {
  		// The argument must not be null. Unlike the other movement classes, any value other than
  		// C, P, X or R becomes "Estado Desconocido", and that includes the descriptions
  		// themselves. Setting "Conciliado" a second time therefore stores "Estado Desconocido".
  		if(estadoImpacto.equals("C")){
  			estadoImpacto = "Conciliado";
  		}else if(estadoImpacto.equals("P")){
  			estadoImpacto = "Pendiente";
  		}else if(estadoImpacto.equals("X")){
  			estadoImpacto = "Rechazado Autom.";
  		}else if(estadoImpacto.equals("R")){
  			estadoImpacto = "Rechazado";
  		}else{
  			estadoImpacto = "Estado Desconocido";
  		}
        this.estadoImpacto = estadoImpacto;
    }
	/**
	 * @return Returns the idLiquidacion.
	 */
	public String getIdLiquidacion() {
		return idLiquidacion;
	}
	/**
	 * @param idLiquidacion The idLiquidacion to set.
	 */
	public void setIdLiquidacion(String idLiquidacion) {
		this.idLiquidacion = idLiquidacion;
	}
	/**
	 * @return Returns the descripcionLiquidacion.
	 */
	public String getDescripcionLiquidacion() {
		return descripcionLiquidacion;
	}
	/**
	 * @param descripcionLiquidacion The descripcionLiquidacion to set.
	 */
	public void setDescripcionLiquidacion(String descripcionLiquidacion) {
		this.descripcionLiquidacion = descripcionLiquidacion;
	}
	/**
	 * @return Returns the idSucursal.
	 */
	public Long getIdSucursal() {
		return idSucursal;
	}
	/**
	 * @param idSucursal The idSucursal to set.
	 */
	public void setIdSucursal(Long idSucursal) {
		this.idSucursal = idSucursal;
	}
	/**
	 * @return Returns the descripcionSucursal.
	 */
	public String getDescripcionSucursal() {
		return descripcionSucursal;
	}
	/**
	 * @param descripcionSucursal The descripcionSucursal to set.
	 */
	public void setDescripcionSucursal(String descripcionSucursal) {
		this.descripcionSucursal = descripcionSucursal;
	}


    
}
