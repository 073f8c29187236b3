/*
 * Fetches one Operador by its codigo, which is its id.
 */
package com.midero.tarjetafiel.operador.dao;

import com.midero.tarjetafiel.operador.negocio.Operador;

public interface OperadorDao {

	public Operador buscarOperador(Long codigo);

}
