/*
 * Entity for a cheque or bank credit: a type letter, number as text, amount, issue date, a Banco,
 * a BancoPropio account and one ChequeEstado.
 */
package com.midero.tarjetafiel.fondos.negocio;

import java.text.SimpleDateFormat;
import java.util.Date;

import com.midero.tarjetafiel.general.negocio.Banco;

/**
 * Cheque or bank credit received or issued. tipo: 'P', 'D', 'T' or 'A' (acreditacion).
 */
public class Cheque {

	private Long idCheque;
	private Character tipo;
	private String numero;
	private Double importe;
	private Date fechaEmision;
	private Banco banco;
	private BancoPropio bancoPropio;
	/**
	 * Holds a single state; the sequence of states a cheque goes through is kept as
	 * ChequeHistorial rows.
	 */
	private ChequeEstado chequeEstado;

	public Character getTipo() {
		return tipo;
	}

	public void setTipo(Character tipo) {
		this.tipo = tipo;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public Double getImporte() {
		return importe;
	}

	public void setImporte(Double importe) {
		this.importe = importe;
	}

	public Date getFechaEmision() {
		return fechaEmision;
	}

	public void setFechaEmision(Date fechaEmision) {
		this.fechaEmision = fechaEmision;
	}

	/** fechaEmision as dd/MM/yyyy, or "" without a date. */
	public String getFechaEmisionFormat() {
		// Creates a new SimpleDateFormat per call, since that class is not thread-safe, and
		// formats in the JVM's default time zone; day and month come zero-padded to two digits,
		// the year in four.
		return fechaEmision == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(fechaEmision);
	}

	public Banco getBanco() {
		return banco;
	}

	public void setBanco(Banco banco) {
		this.banco = banco;
	}

	public BancoPropio getBancoPropio() {
		return bancoPropio;
	}

	public void setBancoPropio(BancoPropio bancoPropio) {
		this.bancoPropio = bancoPropio;
	}

	public ChequeEstado getChequeEstado() {
		return chequeEstado;
	}

	public void setChequeEstado(ChequeEstado chequeEstado) {
		this.chequeEstado = chequeEstado;
	}
}
