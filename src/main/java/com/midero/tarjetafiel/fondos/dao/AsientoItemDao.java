/*
 * Contract through which one line of a funds entry gets written.
 */
package com.midero.tarjetafiel.fondos.dao;

import com.midero.tarjetafiel.fondos.negocio.AsientoItem;

public interface AsientoItemDao {

	public void grabarAsientoItem(AsientoItem asientoItem);
}
