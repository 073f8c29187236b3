package com.midero.tarjetafiel.fondos.dao;

import java.util.List;

import com.midero.tarjetafiel.fondos.negocio.ChequeHistorial;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;

public interface ChequeHistorialDao {

	/** The cheque history rows written for the payment line. */
	public List<ChequeHistorial> buscarChequeHistorial(MovimientoMP movimientoMP);
}
