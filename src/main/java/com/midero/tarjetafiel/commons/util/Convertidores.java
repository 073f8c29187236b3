package com.midero.tarjetafiel.commons.util;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class Convertidores {

	/** The elements of the set in a new list; null gives an empty list. */
	public static List setToList(Set set) {
		return set == null ? new ArrayList() : new ArrayList(set);
	}

	/** The elements of the list in a new set; null gives an empty set. */
	public static Set listToSet(List list) {
		return list == null ? new LinkedHashSet() : new LinkedHashSet(list);
	}

	/** Pads texto on the left with relleno up to largo characters; longer or null text throws. */
	public static String completarIzquierda(String texto, char relleno, int largo) throws Exception {
		return rellenar(texto, relleno, largo, true);
	}

	/** Pads texto on the right with relleno up to largo characters; longer or null text throws. */
	public static String completarDerecha(String texto, char relleno, int largo) throws Exception {
		return rellenar(texto, relleno, largo, false);
	}

	/** The number padded on the left with the first character of relleno up to largo characters. */
	public String completarALaIzquierda(int valor, int largo, String relleno) throws Exception {
		return rellenar(String.valueOf(valor), relleno.charAt(0), largo, true);
	}

	private static String rellenar(String texto, char relleno, int largo, boolean izquierda) throws Exception {
		if (texto == null) {
			throw new Exception("Valor nulo");
		}
		if (texto.length() > largo) {
			throw new Exception("El valor '" + texto + "' supera los " + largo + " caracteres");
		}
		StringBuffer sb = new StringBuffer(largo);
		for (int i = texto.length(); i < largo; i++) {
			sb.append(relleno);
		}
		return izquierda ? sb.append(texto).toString() : texto + sb;
	}
}
