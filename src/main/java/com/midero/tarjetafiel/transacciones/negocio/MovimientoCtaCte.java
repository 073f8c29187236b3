package com.midero.tarjetafiel.transacciones.negocio;

import java.sql.Timestamp;
import java.util.Date;

/**
 * Negocio MovimientoCtaCte
 * <br>
 *
 */
public class MovimientoCtaCte {

    // Atributos
    /**
     * id de la transaccion
     */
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
     * fecha contable de la transaccion
     */
    private Date fechaContable;
    /**
     * la descripcion de la sucursal de la transaccion
     */
    private String sucDescripcion;
    /**
     * importe por cuota de la transaccion
     */
    private Double importeCuota;
    /**
     * cantidad de cuotas
     */
    private Integer cantidadCuotas;
    /**
     * descripcion del concepto de la transaccion
     */
    private String descripcionConcepto;
    /**
     * codigo del concepto de la transaccion
     */
    private Long codigoConcepto;
    /**
     * saldo acumulado de la transaccion
     */
    private Double saldoAcumulado = 0.0d;
    /**
     * es impuestos de la transaccion
     */
    private  Character esImpuesto;


    /**
     * importe total de cuotas de la transaccion
     */
    private Double importeTotCuotas;
    
    /**
     * id del tipo de detalle de conepto de la transaccion
     */
     private Long idTipoConcDetalle;
          
    /**
     * cutoa de la transaccion
     */
    private String cuota;
    
    /**
     * estado de impacto de la transaccion
     */
    private String estadoImpacto;
     
    /**
     * debe de la transaccion
     */
    private Double debe;
    /**
     * haber de la transaccion
     */
    private Double haber;
    /**
     * descripcion de movimiento de la transaccion
     */
    private String descripcion_movimiento;
    /**
     * color de la transaccion
     */
    private Integer color;
    
    public Integer getColor() {
		return color;
	}
	public void setColor(Integer color) {
		this.color = color;
	}
	public Long getIdTipoConcDetalle() {
		return idTipoConcDetalle;
	}
	public void setIdTipoConcDetalle(Long idTipoConcDetalle) {
		this.idTipoConcDetalle = idTipoConcDetalle;
	}
	/**
     * timestamp de la transaccion
     */
    private Timestamp timestamp = null;
    /**
     * nro de cuota de la transaccion
     */
    private Integer nroCuota;

    /**
     * id de la liquidacion del cliente de la transaccion
     */
    private Long idLiqCliente;
    
    private String clienteMovimiento;
    private String comercioMoviento;

    /**
     * Stays false until setEsTitular is called.
     */
    private boolean esTitular;
    private Long idCtaCte;
  
    
    private String descripcionConceptoDetalle;
    
    
	public Long getIdCtaCte() {
		return idCtaCte;
	}
	public void setIdCtaCte(Long idCtaCte) {
		this.idCtaCte = idCtaCte;
	}		
    public Character getEsImpuesto() {
        return esImpuesto;
    }

    public void setEsImpuesto(Character esImpuesto) {
        this.esImpuesto = esImpuesto;
    }
    
    

    public Long getIdTransaccion() {
        return idTransaccion;
    }

     public void setIdTransaccion(Long idTransaccion) {
        this.idTransaccion = idTransaccion;
    }

    public String getSucDescripcion() {
        return sucDescripcion;
    }

    public void setSucDescripcion(String sucDescripcion) {
        this.sucDescripcion = sucDescripcion;
    }

    public Double getImporteCuota() {
        return importeCuota;
    }

    public void setImporteCuota(Double importeCuota) {
        this.importeCuota = importeCuota;
    }

    public Integer getCantidadCuotas() {
        return cantidadCuotas;
    }

    public void setCantidadCuotas(Integer cantidadCuotas) {
        this.cantidadCuotas = cantidadCuotas;
    }

    /**
     * saldoAcumulado starts at 0.0 rather than null, so reading it before any setter gives zero.
     */
    public Double getSaldoAcumulado() {
        return saldoAcumulado;
    }

    public void setSaldoAcumulado(Double saldoAcumulado) {
        this.saldoAcumulado = saldoAcumulado;
    }

    public String getDescripcionConcepto() {
        return descripcionConcepto;
    }

    public void setDescripcionConcepto(String descripcionConcepto) {
        this.descripcionConcepto = descripcionConcepto;
    }

    public Long getCodigoConcepto() {
        return codigoConcepto;
    }

    public void setCodigoConcepto(Long codigoConcepto) {
        this.codigoConcepto = codigoConcepto;
    }

    public Date getFechaFacturacion() {
        return fechaFacturacion;
    }

    public void setFechaFacturacion(Date fechaFacturacion) {
        this.fechaFacturacion = fechaFacturacion;
    }

    public Date getFechaContable() {
        return fechaContable;
    }

    public void setFechaContable(Date fechaContable) {
        this.fechaContable = fechaContable;
    }

   
    public Integer getNroCuota() {
        return nroCuota;
    }

    public void setNroCuota(Integer nroCuota) {
        this.nroCuota = nroCuota;
    }

    /**
     * @return la fecha real, tomada del timestamp si esta cargado
     */
    public Date getFechaReal() {
    	// A set timestamp wins over the field, and fechaReal is overwritten with a new Date of the
    	// same millis on every call. For example, after setTimestamp with 1000 ms this returns a
    	// Date of 1000 ms even if setFechaReal stored another date earlier.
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
        // A null date leaves the previous timestamp in place, so getFechaReal keeps returning the
        // earlier date instead of null.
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

    /**
     * @return idliqcliente
     */
    public Long getIdLiqCliente() {
        return idLiqCliente;
    }

    public void setIdLiqCliente(Long idLiqCliente) {
        this.idLiqCliente = idLiqCliente;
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

	/**
	 * @return Returns the EsTitular.
	 */
	public boolean isEsTitular() {
		return esTitular;
	}

	/**
	 * @param idTitular The id Titular to set.
	 */
	public void setEsTitular(Long idTitular) {
		// The flag is derived from whether an id is present. Null means titular, and any non-null
		// id, including 0, means not titular.
		if(idTitular == null){
			esTitular = true;
		} else {
			esTitular = false;
		}
	}
	
    public String getDescripcionConceptoDetalle() {
        return descripcionConceptoDetalle;
    }

    public void setDescripcionConceptoDetalle(String descripcionConceptoDetalle) {
        this.descripcionConceptoDetalle = descripcionConceptoDetalle;
    }
    public Double getImporteTotCuotas() {
        return importeTotCuotas;
    }

    public void setImporteTotCuotas(Double importeTotCuotas) {
        this.importeTotCuotas = importeTotCuotas;
    }
    
   
    public Double getDebe() {
        return debe;
    }

    public void setDebe(Double debe) {
        this.debe = debe;
    }
    
    /**
     * debe and haber are independent values; nothing here derives one from the other or from
     * saldoAcumulado.
     */
    public void setHaber(Double haber) {
        this.haber = haber;
    }

    public Double getHaber() {
        return haber;
    }

    public String getCuota() {
        return cuota;
    }

    public void setCuota(String cuota) {
        this.cuota = cuota;
    }
    
    public String getEstadoImpacto() {
        return estadoImpacto;
    }

    /**
     * Traduce los codigos C, P y X a su descripcion; otros valores quedan como vienen.
     */
    public void setEstadoImpacto(String estadoImpacto) {
  		// The argument must not be null. The description is what gets stored, so getEstadoImpacto
  		// returns the description rather than the code. Passing a description back in leaves it
  		// unchanged, because unmatched values are stored as given.
  		if(estadoImpacto.equals("C")){
  			estadoImpacto = "Conciliado";
  		}else if(estadoImpacto.equals("P")){
  			estadoImpacto = "Pendiente";
  		}else if(estadoImpacto.equals("X")){
  			estadoImpacto = "Rechazado Autom.";
  		}
        this.estadoImpacto = estadoImpacto;
    }
    
    
    public String getDescripcion_movimiento() {
        return descripcion_movimiento;
    }

    public void setDescripcion_movimiento(String descripcion_movimiento) {
  		
        this.descripcion_movimiento = descripcion_movimiento;
    }

}
