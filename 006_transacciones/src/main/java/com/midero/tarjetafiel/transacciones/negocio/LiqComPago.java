package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;

import java.util.Date;

/**
 * Payment made against a merchant settlement. Payments sort by fecha, and equality is also decided
 * by fecha.
 */
public class LiqComPago implements Comparable {

	private Long idLiqComPago;	
	private Date fecha;	
	private Double importe;	
	private String descripcion;	
	private Long numero;	
	private LiqComercio liquidacion;
	private Liquidacion liquidacionCuit;
	private Movimiento movimiento; 

	

	/**
	 * importe starts at zero rather than null, so sums over new payments need no null check; all
	 * other fields start null.
	 */
	public LiqComPago() {
		this(null,null,new Double(0),null,null,null,null);
	}

	public LiqComPago(Long idLiqComPago, Date fecha, Double importe,String descripcion, 
			Long numero, LiqComercio liquidacion, Liquidacion liquidacionCuit) {
		super();
		this.idLiqComPago = idLiqComPago;
		this.fecha = fecha;
		this.importe = importe;
		this.descripcion = descripcion;
		this.numero = numero;
		this.liquidacion = liquidacion;
		this.liquidacionCuit = liquidacionCuit;
	}

	public Long getIdLiqComPago() {
		return idLiqComPago;
	}

	public void setIdLiqComPago(Long idLiqComPago) {
		this.idLiqComPago = idLiqComPago;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public void setDescripcion(String descripcion) {
		this.descripcion = descripcion;
	}

	public Long getNumero() {
		return numero;
	}

	public void setNumero(Long numero) {
		this.numero = numero;
	}

	public LiqComercio getLiquidacion() {
		return liquidacion;
	}

	public void setLiquidacion(LiqComercio liquidacion) {
		this.liquidacion = liquidacion;
	}

	
	public Liquidacion getLiquidacionCuit() {
		return liquidacionCuit;
	}

	public void setLiquidacionCuit(Liquidacion liquidacionCuit) {
		this.liquidacionCuit = liquidacionCuit;
	}

	/**
	 * Orders by fecha, earliest first. Any exception, such as a null fecha or an argument that is
	 * not a LiqComPago, returns -1.
	 */
	public int compareTo(Object arg0) {
		try{
			return this.fecha.compareTo(((LiqComPago)arg0).getFecha());
		}catch(Exception e){
			return -1;
		}		
	}
	
	/**
	 * Two payments with the same fecha are equal whatever their amount or id. The argument must be
	 * a LiqComPago with a non-null fecha.
	 */
	@Override
	public boolean equals(Object o) {
		if(((LiqComPago)o).getFecha().compareTo(this.fecha)==0)
			return true;
		return false;
	}
	
}
