/*
 * Declares one parameterless method that returns a raw, unfiltered List.
 */
package com.midero.tarjetafiel.transacciones.dao;

import java.util.List;

public interface TipoAsesorComercialDao {

	public List listTipoAsesorComecial(); 
	
}
