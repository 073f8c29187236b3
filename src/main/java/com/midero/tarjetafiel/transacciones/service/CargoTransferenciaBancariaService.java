package com.midero.tarjetafiel.transacciones.service;

import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.CodComercio;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercio;

import java.util.Date;

public interface CargoTransferenciaBancariaService {

	/**
	 * Takes the merchant, concept, operator and merchant settlement plus the billing date given
	 * to the charge. The cheque variant takes the same values.
	 */
	public  void registrarCargoTransferenciaBancaria(CodComercio comercio,
			Concepto cargoTransferenciaBancariaConcepto, Operador operador,
			LiqComercio liquidacionComercio,Date fechaFacturacion)throws Exception;


}
