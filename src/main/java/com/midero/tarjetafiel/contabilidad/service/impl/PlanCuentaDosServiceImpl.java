/*
 * Passes both reads to the injected PlanCuentaDosDao and wraps any exception it throws in a
 * PlanCuentaDosException with a Spanish message, keeping the original as cause.
 */
package com.midero.tarjetafiel.contabilidad.service.impl;

import java.util.List;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.contabilidad.dao.PlanCuentaDosDao;
import com.midero.tarjetafiel.contabilidad.exception.PlanCuentaDosException;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;
import com.midero.tarjetafiel.contabilidad.service.PlanCuentaDosService;

public class PlanCuentaDosServiceImpl implements PlanCuentaDosService {

	/**
	 * Must be set through setPlanCuentaDosDao before use; if it is null, the NullPointerException
	 * is caught and wrapped like any other failure.
	 */
	private PlanCuentaDosDao planCuentaDosDao;

	public PlanCuentaDos leerPlanCuenta(Long id) throws PlanCuentaDosException {
		try {
			// With the Hibernate DAO, an unknown id returns null rather than throwing.
			return planCuentaDosDao.buscarPlanCuenta(id);
		} catch (Exception e) {
			throw new PlanCuentaDosException("La cuenta no pudo ser leida.", e);
		}
	}

	public List getPlanCuenta(Filtro filtro) throws PlanCuentaDosException {
		try {
			return planCuentaDosDao.listarTodos(filtro);
		} catch (Exception e) {
			throw new PlanCuentaDosException("Las cuentas no pudieron ser listadas.", e);
		}
	}

	public void setPlanCuentaDosDao(PlanCuentaDosDao planCuentaDosDao) {
		this.planCuentaDosDao = planCuentaDosDao;
	}
}
