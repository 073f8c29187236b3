/*
 * Holds one item as a plain data carrier: a transaction detail text, a date, a voucher number, an
 * installment position and count, an amount, a concept code, a group and an optional account
 * reference. Values come in through the eight-argument constructor or the setters and go out
 * through the getters; no method computes or validates anything.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.math.BigDecimal;
import java.util.Date;

public class ItemLiquidacion implements Negocio {

	private String detalleTransaccion;
	private Date fecha;
	private long comprobante;
	private int cuota;
	private int cantCuotas;
	private BigDecimal importe;
	private int codigoConcepto;
	private int grupo;
	/**
	 * Neither constructor sets this field, so it stays null until setIdCtaCte is called. As a Long
	 * rather than a primitive it can stand for no value.
	 */
	private Long idCtaCte;
	
	public ItemLiquidacion(){
		
	}

	/**
	 * Sets every field but idCtaCte. cuota and cantCuotas are stored exactly as given, with
	 * nothing relating one to the other.
	 */
	public ItemLiquidacion(String detalleTransaccion, Date fecha, long comprobante,
			int cuota, int cantCuotas, BigDecimal importe, int codigoConcepto, int grupo) {
		super();
		this.detalleTransaccion = detalleTransaccion;
		this.fecha = fecha;
		this.comprobante = comprobante;
		this.cuota = cuota;
		this.cantCuotas = cantCuotas;
		this.importe = importe;
		this.codigoConcepto = codigoConcepto;
		this.grupo = grupo;
	}

	public String getDetalleTransaccion() {
		return detalleTransaccion;
	}

	public void setDetalleTransaccion(String detalleTransaccion) {
		this.detalleTransaccion = detalleTransaccion;
	}

	public Date getFecha() {
		return fecha;
	}

	public void setFecha(Date fecha) {
		this.fecha = fecha;
	}

	public long getComprobante() {
		return comprobante;
	}

	public void setComprobante(long comprobante) {
		this.comprobante = comprobante;
	}

	public int getCuota() {
		return cuota;
	}

	public void setCuota(int cuota) {
		this.cuota = cuota;
	}

	public int getCantCuotas() {
		return cantCuotas;
	}

	public void setCantCuotas(int cantCuotas) {
		this.cantCuotas = cantCuotas;
	}

	public BigDecimal getImporte() {
		return importe;
	}

	public void setImporte(BigDecimal importe) {
		this.importe = importe;
	}

	public int getCodigoConcepto() {
		return codigoConcepto;
	}

	public void setCodigoConcepto(int codigoConcepto) {
		this.codigoConcepto = codigoConcepto;
	}

	public int getGrupo() {
		return grupo;
	}

	public void setGrupo(int grupo) {
		this.grupo = grupo;
	}

	/**
	 * Returns null, as getLabel does, so this type supplies neither an identity nor a label
	 * through the Negocio methods.
	 */
	@Override
	public Long getId() {
		return null;
	}

	@Override
	public String getLabel() {
		return null;
	}

	public Long getIdCtaCte() {
		return idCtaCte;
	}

	public void setIdCtaCte(Long idCtaCte) {
		this.idCtaCte = idCtaCte;
	}

}
