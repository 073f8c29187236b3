/*
 * Represents one payment made on a settlement, with date, amount, description, number and links to
 * a LiqComercio and a Liquidacion. Ordering and equality both look only at fecha. Sorting a list
 * of payments therefore orders them by date, and two payments at the same instant count as equal
 * even when their amounts differ. The no-arg constructor starts importe at 0 rather than null.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.fondos.negocio.Movimiento;

import java.util.Date;

public class LiqComPago implements Comparable {

	private Long idLiqComPago;	
	private Date fecha;	
	private Double importe;	
	private String descripcion;	
	private Long numero;	
	private LiqComercio liquidacion;
	private Liquidacion liquidacionCuit;
	private Movimiento movimiento; 

	

	public LiqComPago() {
		// Delegates to the full constructor with every reference null except importe, which is
		// 0.0, so getImporte can be unboxed on a fresh payment.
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
	 * Orders by fecha, earliest first; a null fecha sorts before any other. An argument that is
	 * not a LiqComPago returns -1.
	 */
	public int compareTo(Object arg0) {
		try{
			Date otra = ((LiqComPago)arg0).getFecha();
			if(this.fecha == null || otra == null)
				return this.fecha == otra ? 0 : (this.fecha == null ? -1 : 1);
			// Date.compareTo works on milliseconds, so two payments on the same day at different
			// times still order by their time of day.
			return this.fecha.compareTo(otra);
		}catch(Exception e){
			return -1;
		}		
	}
	
	/**
	 * Two payments with the same fecha are equal whatever their amount or id. Any other object is
	 * unequal; two null fechas are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if(!(o instanceof LiqComPago))
			return false;
		Date otra = ((LiqComPago)o).getFecha();
		if(this.fecha == null || otra == null)
			return this.fecha == otra;
		// Uses the same millisecond precision and null handling as compareTo. Equals is true
		// exactly when compareTo returns 0 for another LiqComPago.
		if(otra.compareTo(this.fecha)==0)
			return true;
		return false;
	}
	
}
