/*
 * Reads PlanCuenta records through PlanCuentaDao, either a list filtered by a Filtro or a single
 * record by id, and rewraps any exception as PlanCuentaException with a message and the original
 * as cause. The DAO has to be injected through setPlanCuentaDao before either read is called.
 */
package com.midero.tarjetafiel.general.service.viejo.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.viejo.PlanCuentaDao;
import com.midero.tarjetafiel.general.exception.viejo.PlanCuentaException;
import com.midero.tarjetafiel.general.negocio.viejo.PlanCuenta;
import com.midero.tarjetafiel.general.service.viejo.PlanCuentaService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;

/**
 * Both reads call the DAO directly; neither runs inside a transaction template.
 */
public class PlanCuentaServiceImpl implements PlanCuentaService {

	private PlanCuentaDao planCuentaDao;
	private PlatformTransactionManager transactionManager;
	
	@Override
	public List getPlanCuentas(Filtro filtro) throws PlanCuentaException {
		try {
			// The list comes back exactly as the DAO builds it; only exceptions are translated.
			return planCuentaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de Planes de Cuenta no pudo ser leida.";
			throw new PlanCuentaException(msg, e);
		}
	}
	
	/**
	 * There is no separate not-found case. Every DAO failure, of any kind, becomes
	 * PlanCuentaException.
	 */
	@Override
	public PlanCuenta leerPlanCuenta(Long id) throws PlanCuentaException{
		PlanCuenta result = null;
		try {
			result = planCuentaDao.buscarPlanCuenta(id);
			
		} catch (Exception e) {
			String msg = "El PlanCuenta no pudo leerse desde la base de datos.";
			throw new PlanCuentaException(msg, e);
		}
		// A null from the DAO is returned unchanged rather than turned into an exception.
		return result;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		// Only stores the manager; unlike the Vehiculo and Vinculo services, no
		// TransactionTemplate is built here.
		this.transactionManager = transactionManager;
	}
	public PlanCuentaDao getPlanCuentaDao() {
		return planCuentaDao;
	}
	public void setPlanCuentaDao(PlanCuentaDao planCuentaDao) {
		this.planCuentaDao = planCuentaDao;
	}
	
}
