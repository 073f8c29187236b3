// Stand-in for the transaction processor's instalment calculator. An instance is one instalment
// (capital, interest and IVA on the interest); getInstance() gives the calculator.
// Fixed instalment (capital + interest) over the given day gaps: the interest of instalment k is
// balance * tna/100/365 * difDia[k]; IVA is that interest * iva (the IVA parameter is a fraction, 0.21).
// Amounts rounded to 2 decimals, the last instalment's capital takes what is left of the balance.
package com.visionis.transaccionador.negocio;

import java.io.Serializable;

public class Cuota implements Serializable {

	private static final long serialVersionUID = 1L;

	private int nroCuota;
	private Integer cantidadCuota;
	private double capital;
	private double interes;
	private double iva;

	public static Cuota getInstance() {
		return new Cuota();
	}

	/**
	 * The instalments that repay montoTotal - suPago - totalIntereses in cantCuotas instalments,
	 * at the annual rate tna (percent, null = none), IVA rate iva (a fraction) on the interest, with
	 * difDia[k] days before instalment k+1.
	 */
	public Cuota[] calcularCuotas(double montoTotal, double suPago, double totalIntereses, int cantCuotas,
			double iva, Double tna, int[] difDia) {
		double saldo = redondear(montoTotal - suPago - totalIntereses);
		Cuota[] cuotas = new Cuota[Math.max(cantCuotas, 0)];
		double importe = cuotaFija(saldo, cantCuotas, tna, difDia);
		for (int k = 0; k < cuotas.length; k++) {
			Cuota c = new Cuota();
			c.nroCuota = k + 1;
			c.cantidadCuota = new Integer(cantCuotas);
			c.interes = redondear(saldo * tasa(tna, difDia[k]));
			c.capital = (k == cuotas.length - 1) ? saldo : redondear(importe - c.interes);
			c.iva = redondear(c.interes * iva);
			saldo = redondear(saldo - c.capital);
			cuotas[k] = c;
		}
		return cuotas;
	}

	/** The fixed instalment (capital + interest, no IVA) that repays montoTotal as above. */
	public double calculoCuotaFechaFija(double montoTotal, int cantCuotas, Double tna, int[] difDia) {
		return redondear(cuotaFija(montoTotal, cantCuotas, tna, difDia));
	}

	private static double cuotaFija(double monto, int cantCuotas, Double tna, int[] difDia) {
		if (cantCuotas <= 0) {
			return 0;
		}
		// monto = C * sum of the discount factors to each due date
		double descuento = 1, suma = 0;
		for (int k = 0; k < cantCuotas; k++) {
			descuento = descuento / (1 + tasa(tna, difDia[k]));
			suma += descuento;
		}
		return monto / suma;
	}

	private static double tasa(Double tna, int dias) {
		return tna == null ? 0 : tna.doubleValue() / 100 / 365 * dias;
	}

	private static double redondear(double valor) {
		return Math.round(valor * 100) / 100.0;
	}

	public int getNroCuota() {
		return nroCuota;
	}

	public Integer getCantidadCuota() {
		return cantidadCuota;
	}

	public double getCapital() {
		return capital;
	}

	public double getInteres() {
		return interes;
	}

	public double getIva() {
		return iva;
	}

	public double getTotalCuota() {
		return capital + interes + iva;
	}
}
