/*
 * Service contract for reading accounts, one by id or a filtered list, with failures reported as
 * the checked PlanCuentaDosException.
 */
package com.midero.tarjetafiel.contabilidad.service;

import java.util.List;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.contabilidad.exception.PlanCuentaDosException;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;

public interface PlanCuentaDosService {

	public PlanCuentaDos leerPlanCuenta(Long id) throws PlanCuentaDosException;

	public List getPlanCuenta(Filtro filtro) throws PlanCuentaDosException;
}
