package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.transacciones.negocio.Concepto;

import java.math.BigDecimal;
import java.util.Date;

public interface CalculoCuotaServices {

	/**
	 * Returns a BigDecimal array. montoTotal and diaPago are primitives, so they can never
	 * be null.
	 */
	public BigDecimal[] calculoRepactacionLiquidacion(double montoTotal,
			Concepto concepto, long id_cliente, int diaPago,
			Date fechaCierre) throws Exception;

}
