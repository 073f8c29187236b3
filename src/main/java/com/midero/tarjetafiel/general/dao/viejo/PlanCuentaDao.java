/*
 * Declares a lookup of one PlanCuenta by Long id and an untyped List listing narrowed by a Filtro.
 */
package com.midero.tarjetafiel.general.dao.viejo;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.negocio.viejo.PlanCuenta;

import java.util.List;

public interface PlanCuentaDao {
	
	PlanCuenta buscarPlanCuenta(Long idPlanCuenta);

	List listarTodos(Filtro filtro);
}
