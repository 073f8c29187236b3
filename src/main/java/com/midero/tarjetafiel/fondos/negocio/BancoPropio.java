/*
 * Entity pairing a Banco with an account number; the number is text, so leading zeros are kept.
 * Only banco and numeroCuenta have accessors.
 */
package com.midero.tarjetafiel.fondos.negocio;

import com.midero.tarjetafiel.general.negocio.Banco;

/** One of the company's own bank accounts. */
public class BancoPropio {

	private Long idBancoPropio;
	private Banco banco;
	private String numeroCuenta;

	public Banco getBanco() {
		return banco;
	}

	public void setBanco(Banco banco) {
		this.banco = banco;
	}

	public String getNumeroCuenta() {
		return numeroCuenta;
	}

	public void setNumeroCuenta(String numeroCuenta) {
		this.numeroCuenta = numeroCuenta;
	}
}
