/*
 * Declares the service contract for ActividadRubro records: saving, reading by id, deleting by id
 * or by instance, updating and filtered listing, each reporting failure through the checked
 * ActividadRubroException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.ActividadRubroException;
import com.midero.tarjetafiel.general.negocio.ActividadRubro;

import java.util.List;

public interface ActividadRubroService {

	void grabarActividadRubro(ActividadRubro actividadRubro)
			throws ActividadRubroException;

	ActividadRubro leerActividadRubro(Long id) throws ActividadRubroException;

	void borrarActividadRubro(Long id) throws ActividadRubroException;

	void borrarActividadRubro(ActividadRubro actividadRubro)
			throws ActividadRubroException;

	void actualizarActividadRubro(ActividadRubro actividadRubro)
			throws ActividadRubroException;

	/**
	 * Returns a raw List, so the element type is unchecked and callers must cast each element
	 * themselves.
	 */
	public List getActividadRubro(Filtro filtro)
			throws ActividadRubroException;

}
