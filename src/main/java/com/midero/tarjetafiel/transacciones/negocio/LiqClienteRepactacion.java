/*
 * Holds one refinancing entry of a client settlement: minimum amount, installment number and
 * amount, balance, amount to refinance, an installment list and an importe, all tied to a
 * LiqCliente. Apart from accessors, its only logic is identity: equals and getId rest on
 * idLiqClienteRepactacion alone.
 */
package com.midero.tarjetafiel.transacciones.negocio;

import com.midero.tarjetafiel.commons.interfaces.Negocio;

import java.util.List;

public class LiqClienteRepactacion implements Negocio{
	private Long idLiqClienteRepactacion;
	private Double montoMinimo;
	private Integer nroCuota;
	private Double montoCuota;
	private LiqCliente liqCliente;
	private Double saldo;
	private Double importeRefinanciar;
	/**
	 * Raw List, so this class does not fix the element type.
	 */
	private List cuotas;
	private Double importe;
	private String Refinancia;
	
	public String getRefinancia() {
		return Refinancia;
	}

	public void setRefinancia(String refinancia) {
		Refinancia = refinancia;
	}

	/**
	 * Sets only the id, montoMinimo, nroCuota, montoCuota and liqCliente. Saldo,
	 * importeRefinanciar, cuotas, importe and Refinancia stay null until their setters run.
	 */
	public LiqClienteRepactacion(Long idLiqClienteRepactacion,
			Double montoMinimo, Integer nroCuota, Double montoCuota,
			LiqCliente liqCliente) {
		super();
		this.idLiqClienteRepactacion = idLiqClienteRepactacion;
		this.montoMinimo = montoMinimo;
		this.nroCuota = nroCuota;
		this.montoCuota = montoCuota;
		this.liqCliente =liqCliente;
		
	}
	
	public LiqClienteRepactacion(){
		// Every field starts null, so unboxing a numeric getter's result before its setter runs
		// throws NullPointerException.
		this(null,null,null,null,null);
	}
	
	
	
	/**
	 * Equal only to another LiqClienteRepactacion whose id equals this one's, and every other
	 * field is ignored. getId is called on the other object first, so that object's id must be
	 * non-null.
	 */
	public boolean equals(Object obj) {
		boolean result=false;
		if (obj instanceof LiqClienteRepactacion){
			LiqClienteRepactacion aux=(LiqClienteRepactacion)obj;
			if(aux.getId().equals(this.idLiqClienteRepactacion))
				result=true;
		}
		return result;
	}

	/**
	 * Returns the same value as getIdLiqClienteRepactacion, and equals reads it from the object
	 * being compared.
	 */
	public Long getId() {
		return this.idLiqClienteRepactacion;
	}

	public String getLabel() {
		return "implementar getLabel()";
	}

	public Long getIdLiqClienteRepactacion() {
		return idLiqClienteRepactacion;
	}

	public void setIdLiqClienteRepactacion(Long idLiqClienteRepactacion) {
		this.idLiqClienteRepactacion = idLiqClienteRepactacion;
	}

	public Double getMontoCuota() {
		return montoCuota;
	}

	public void setMontoCuota(Double montoCuota) {
		this.montoCuota = montoCuota;
	}

	public Double getMontoMinimo() {
		return montoMinimo;
	}

	public void setMontoMinimo(Double montoMinimo) {
		this.montoMinimo = montoMinimo;
	}

	public Integer getNroCuota() {
		return nroCuota;
	}

	public void setNroCuota(Integer nroCuota) {
		this.nroCuota = nroCuota;
	}

	public LiqCliente getLiqCliente() {
		return liqCliente;
	}

	public void setLiqCliente(LiqCliente liqCliente) {
		this.liqCliente = liqCliente;
	}
	
	public List getCuotas() {
		return cuotas;
	}

	public void setCuotas(List cuotas) {
		this.cuotas = cuotas;
	}
	
	public Double getSaldo() {
		return saldo;
	}

	public void setSaldo(Double saldo) {
		this.saldo = saldo;
	}
	
	public Double getImporteRefinanciar() {
		return importeRefinanciar;
	}

	public void setImporteRefinanciar(Double importeRefinanciar) {
		this.importeRefinanciar = importeRefinanciar;
	}
	
	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}
	
}
