package com.midero.tarjetafiel.commons.util;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

public class Fecha {

	public static Date addDias(Date fecha, int dias) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		cal.add(Calendar.DAY_OF_MONTH, dias);
		return cal.getTime();
	}

	/** fecha plus meses months; a day past the month's end becomes its last day. */
	public static Date addMeses(Date fecha, int meses) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		cal.add(Calendar.MONTH, meses);
		return cal.getTime();
	}

	/** Calendar days between inicio and fin, in either order; the time of day doesn't count. */
	public static int calcularDiferenciaDias(Date inicio, Date fin) {
		return (int) Math.abs(diaAbsoluto(fin) - diaAbsoluto(inicio));
	}

	private static long diaAbsoluto(Date fecha) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(fecha);
		long local = cal.getTimeInMillis() + cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		return Math.floorDiv(local, 24L * 60 * 60 * 1000);
	}

	/**
	 * Moves cal to the next date with day diaPago (the same date when it already is that day), in
	 * this month or the next; in a shorter month, its last day. Returns cal.
	 */
	public static Calendar proximaFechaLiquidacion(int diaPago, Calendar cal) {
		if (cal.get(Calendar.DAY_OF_MONTH) > diaPago) {
			cal.set(Calendar.DAY_OF_MONTH, 1);
			cal.add(Calendar.MONTH, 1);
		}
		cal.set(Calendar.DAY_OF_MONTH, Math.min(diaPago, cal.getActualMaximum(Calendar.DAY_OF_MONTH)));
		return cal;
	}

	/**
	 * The billing date of instalment number cuota for pay day diaPago: cuota 1 is the next date with
	 * that day from now (today when it is today), each later one a month after.
	 */
	public static Timestamp getFechaPago(int diaPago, int cuota) {
		Calendar cal = Calendar.getInstance();
		for (int i = 1; i <= cuota; i++) {
			proximaFechaLiquidacion(diaPago, cal);
			if (i < cuota) {
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		return new Timestamp(cal.getTimeInMillis());
	}
}
