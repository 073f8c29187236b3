/*
 * Declares lookups of TipoCobroExternoNegocio by String suffix or by Long id, and a parameterless
 * listing returned as a raw List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import com.midero.tarjetafiel.transacciones.negocio.TipoCobroExternoNegocio;

import java.util.List;

public interface TipoCobroExternoDao {

	public TipoCobroExternoNegocio buscaSufijo(String sufijo);
	
	public TipoCobroExternoNegocio buscarTipoCobro(Long id);
	
	public List listTipoCobro();
	
}
