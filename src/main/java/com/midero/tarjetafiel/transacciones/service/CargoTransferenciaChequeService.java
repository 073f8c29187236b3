package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.util.Date;

public interface CargoTransferenciaChequeService {

	/**
	 * Has the same shape as registrarCargoTransferenciaBancaria: the last date is the billing date
	 * given to the charge.
	 */
	public  void registrarCargoTransferenciaCheque(CodComercio comercio,
			Concepto cargoTransferenciaChequeConcepto, Operador operador,
			LiqComercio liquidacionComercio,Date fechaFacturacion)throws Exception;


}
