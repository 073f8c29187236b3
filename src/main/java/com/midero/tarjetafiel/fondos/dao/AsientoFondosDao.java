/*
 * Contract through which a funds ledger entry gets written to storage.
 */
package com.midero.tarjetafiel.fondos.dao;

import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;

public interface AsientoFondosDao {

	public void grabarAsiento(AsientoFondos asiento);
}
