package com.midero.tarjetafiel.commons.interfaces;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion2.Page;

/**
 * A service that lists its objects by pages. pageNumber starts at 1.
 */
public interface Paginacion {

	public Page getPage(Filtro filtro, int pageNumber, int pageSize) throws Exception;
}
