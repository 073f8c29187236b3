package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.util.Date;

public interface CargoTransferenciaBancariaService {

	/**
	 * Takes the merchant, concept, operator and merchant settlement plus an incoming date. The
	 * cheque variant takes a transaction date instead.
	 */
	public  void registrarCargoTransferenciaBancaria(CodComercio comercio,
			Concepto cargoTransferenciaBancariaConcepto, Operador operador,
			LiqComercio liquidacionComercio,Date fechaIncoming)throws Exception;


}
