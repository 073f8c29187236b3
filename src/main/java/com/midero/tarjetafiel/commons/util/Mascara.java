/*
 * Pairs a value of any type with its label; the constructor sets both once, and no setter can
 * change them afterwards.
 */
package com.midero.tarjetafiel.commons.util;

import java.io.Serializable;

/**
 * A code and the text shown for it.
 */
public class Mascara implements Serializable {

	private static final long serialVersionUID = 1L;

	private Object valor;
	private String label;

	public Mascara(Object valor, String label) {
		this.valor = valor;
		this.label = label;
	}

	public Object getValor() {
		return valor;
	}

	public String getLabel() {
		return label;
	}
}
