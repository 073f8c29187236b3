/*
 * Lists SucursalFormaPago rows through an injected SucursalFormaPagoDao, narrowed by a Filtro. The
 * query runs without a transaction, and any failure is rethrown as SucursalFormaPagoException with
 * the original as its cause.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucursalFormaPagoDao;
import com.midero.tarjetafiel.general.exception.SucursalFormaPagoException;
import com.midero.tarjetafiel.general.service.SucursalFormaPagoService;

import java.util.List;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

public class SucursalFormaPagoServiceImpl implements SucursalFormaPagoService {
	
	private SucursalFormaPagoDao sucursalFormaPagoDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;

	/* LISTAR TODOS */
	public List getSucursalFormaPago(Filtro filtro) throws SucursalFormaPagoException {
		try {
			// Any failure in the DAO, checked or runtime, is caught below and rethrown wrapped
			// with the message that follows.
			return sucursalFormaPagoDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg="La lista de sucursalFormaPago no pudo ser leida.";
			throw new SucursalFormaPagoException(msg, e);
		}
	}
	/* SETTER Y GETTERS */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Builds a new template from the given manager each time this setter is called.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	public SucursalFormaPagoDao getSucursalFormaPagoDao() {
		return sucursalFormaPagoDao;
	}
	public void setSucursalFormaPagoDao(SucursalFormaPagoDao sucursalFormaPagoDao) {
		this.sucursalFormaPagoDao = sucursalFormaPagoDao;
	}

}
