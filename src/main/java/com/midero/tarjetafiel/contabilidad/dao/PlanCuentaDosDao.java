/*
 * Contract for reading accounts: one by its id, or every account a Filtro selects.
 */
package com.midero.tarjetafiel.contabilidad.dao;

import java.util.List;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;

public interface PlanCuentaDosDao {

	public PlanCuentaDos buscarPlanCuenta(Long id);

	public List listarTodos(Filtro filtro);
}
