/*
 * Fronts a ProvinciaDao. Saves, deletes and updates run inside a TransactionTemplate built from
 * the injected manager. Listing, counting, reading by key and the listarProvinciasArgentinas query
 * call the DAO directly and map failures to ProvinciaException or ProvinciaNotFoundException.
 * Because the template is created only in setTransactionManager, that setter must run before the
 * write methods, and the reads need only the DAO.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ProvinciaDao;
import com.midero.tarjetafiel.general.exception.ProvinciaException;
import com.midero.tarjetafiel.general.exception.ProvinciaNotFoundException;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.general.service.ProvinciaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ProvinciaServiceImpl implements ProvinciaService {
	private ProvinciaDao	provinciaDao;
	
	private PlatformTransactionManager transactionManager;
	/**
	 * Built in setTransactionManager and null before it; each write method calls execute on it.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarProvincia(Provincia pObject) throws ProvinciaException {
		final Provincia p= pObject;

		// Commits after a normal return and rolls back on a runtime exception, which reaches the
		// caller unwrapped.
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				provinciaDao.grabarProvincia(p);
				
			}
		});

	}

	/**
	 * Any exception from the DAO is rethrown as ProvinciaException with the original as cause.
	 */
	public List getProvincia(Filtro filtro) throws ProvinciaException{
		try {
			return provinciaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de provincia no pudo ser leida.";
			throw new ProvinciaException(msg, e);
		}
	}


	/**
	 * Same wrapping as getProvincia but returns the DAO's count for the filter; an exception never
	 * yields a partial count.
	 */
	public int countProvincia(Filtro filtro) throws ProvinciaException{
		try {
			return provinciaDao.count(filtro);
		} catch (Exception e) {
			String msg = "La lista de provincias no pudo ser leida.";
			throw new ProvinciaException(msg, e);
		}
	}
	
	/**
	 * The narrower catch must come first to compile; a missing row gives
	 * ProvinciaNotFoundException, other errors ProvinciaException, and a null result is passed
	 * back.
	 */
	public Provincia leerProvincia(Long id) throws ProvinciaException {
		Provincia result = null;
		try {
			result = provinciaDao.buscarProvincia(id);
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Provincia no existe en la base de datos.";
			throw new ProvinciaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La provincia no pudo leerse desde la base de datos.";
			throw new ProvinciaException(msg, e);
		}
	}

	public void borrarProvincia(final Long id) throws ProvinciaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				provinciaDao.borrarProvincia(id);
			}
		});
	}
	
	public void borrarProvincia(final Provincia pObject)throws ProvinciaException{
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				provinciaDao.borrarProvincia(pObject);
			}
		});
	
	}
	
	
	/**
	 * The parameter is final so the anonymous callback can read it; the callback ignores its
	 * TransactionStatus and relies on exceptions alone for rollback.
	 */
	public void actualizarProvincia(final Provincia pObject) throws ProvinciaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				provinciaDao.actualizarProvincia(pObject);				
			}
		});
	}
	
	

	public ProvinciaDao getProvinciaDao() {
		return provinciaDao;
	}

	public void setProvinciaDao(ProvinciaDao provinciaDao) {
		this.provinciaDao = provinciaDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Replaces both the manager and the template built from it, keeping the two consistent.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(this.transactionManager);
	}

	/**
	 * Uses the same two-branch mapping as leerProvincia, but both branches carry the same message,
	 * so only the exception type tells a retrieval failure from any other error.
	 */
	public List listarProvinciasArgentinas() throws ProvinciaException {
		List result = null;
		try {
			result = provinciaDao.listarProvinciasArgentinas();
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "Error en la base de datos.";
			throw new ProvinciaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "Error en la base de datos.";
			throw new ProvinciaException(msg, e);
		}
	}

}
