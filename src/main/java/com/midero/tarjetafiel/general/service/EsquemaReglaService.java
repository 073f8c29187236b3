/*
 * Declares save, read, delete, update and filtered listing for EsquemaRegla entities, with
 * failures surfaced through the checked EsquemaReglaException.
 */
package com.midero.tarjetafiel.general.service;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.EsquemaReglaException;
import com.midero.tarjetafiel.general.negocio.EsquemaRegla;

import java.util.List;

public interface EsquemaReglaService {

	void grabarEsquemaRegla(EsquemaRegla esquemaRegla)
			throws EsquemaReglaException;

	EsquemaRegla leerEsquemaRegla(Long id) throws EsquemaReglaException;

	void borrarEsquemaRegla(Long id) throws EsquemaReglaException;

	/**
	 * Deleting by entity and deleting by Long id are separate overloads, so a literal null
	 * argument is ambiguous between them and will not compile.
	 */
	void borrarEsquemaRegla(EsquemaRegla esquemaRegla)
			throws EsquemaReglaException;

	void actualizarEsquemaRegla(EsquemaRegla esquemaRegla)
			throws EsquemaReglaException;

	public List getEsquemaRegla(Filtro filtro)
			throws EsquemaReglaException;

}
