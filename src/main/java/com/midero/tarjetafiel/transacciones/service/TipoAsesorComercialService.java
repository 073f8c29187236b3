/*
 * Declares one listing method that returns a raw List and declares no checked exception.
 */
package com.midero.tarjetafiel.transacciones.service;

import java.util.List;

public interface TipoAsesorComercialService {
	public List listTipoAsesorComecial();
}
