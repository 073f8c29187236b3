/*
 * Read-only contract for PlanCuenta: a filtered list, returned as a raw List, and a lookup by id,
 * with both reporting failures as PlanCuentaException.
 */
package com.midero.tarjetafiel.general.service.viejo;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.exception.viejo.PlanCuentaException;
import com.midero.tarjetafiel.general.negocio.viejo.PlanCuenta;

import java.util.List;

public interface PlanCuentaService {
	public List getPlanCuentas(Filtro filtro) throws PlanCuentaException;
	
	public PlanCuenta leerPlanCuenta(Long id) throws PlanCuentaException ;

}
