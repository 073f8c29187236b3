package com.midero.tarjetafiel.commons.util;

import java.util.GregorianCalendar;

public class Util {

	/**
	 * valor fitted to a fixed width: digits padded with zeros on the left, other text with spaces on
	 * the right, longer values cut to the width; null gives spaces.
	 */
	public static String formatString(String valor, int largo) {
		if (valor == null) {
			valor = "";
		}
		if (valor.length() >= largo) {
			return valor.substring(0, largo);
		}
		boolean numero = valor.matches("\\d+");
		StringBuffer sb = new StringBuffer(largo);
		for (int i = valor.length(); i < largo; i++) {
			sb.append(numero ? '0' : ' ');
		}
		return numero ? sb.append(valor).toString() : valor + sb;
	}

	/** texto padded on the right with relleno, or cut, to largo characters; null gives only relleno. */
	public static String autoCompletarString(String texto, Character relleno, int largo) {
		StringBuffer sb = new StringBuffer(texto == null ? "" : texto);
		while (sb.length() < largo) {
			sb.append(relleno.charValue());
		}
		return sb.substring(0, largo);
	}

	/** The code without the spaces around it and the zeros on its left ("000123 " gives "123"). */
	public static String quitarRelleno(String codigo) {
		String s = codigo.trim();
		int i = 0;
		while (i < s.length() - 1 && s.charAt(i) == '0') {
			i++;
		}
		return s.substring(i);
	}

	/** 29 in leap years, 28 otherwise. */
	public static int ultimoDiaFebrero(int anio) {
		return new GregorianCalendar().isLeapYear(anio) ? 29 : 28;
	}
}
