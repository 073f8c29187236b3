/*
 * Persistence for EtapaVersion, keyed by its Long id: save, find, update, delete by id or by
 * object, and two queries returning raw Lists, one driven by a Filtro and one by a PlanVersion.
 */
package com.midero.tarjetafiel.cobranzas.dao;

import java.util.List;

import com.midero.tarjetafiel.cobranzas.negocio.EtapaVersion;
import com.midero.tarjetafiel.cobranzas.negocio.PlanVersion;
import com.midero.tarjetafiel.commons.filtros.Filtro;

public interface EtapaVersionDao {

	public void grabarEtapaVersion(EtapaVersion pObject);

	public EtapaVersion buscarEtapaVersion(Long id);

	public void borrarEtapaVersion(Long id);

	public void borrarEtapaVersion(EtapaVersion pObject);

	public void actualizarEtapaVersion(EtapaVersion pObject);

	public List listarTodos(Filtro filtro);

	public List getEtapasVersionByFiltro(PlanVersion planVersion);
}
