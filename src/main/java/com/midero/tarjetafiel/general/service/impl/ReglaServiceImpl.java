/*
 * Service over a ReglaDao. The save, the two deletes and the update each run one DAO call in a
 * TransactionTemplate, while listing and reading call the DAO directly and convert failures into
 * ReglaException. setTransactionManager creates the template, so it has to be called before any
 * write method.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ReglaDao;
import com.midero.tarjetafiel.general.exception.ReglaException;
import com.midero.tarjetafiel.general.exception.ReglaNotFoundException;
import com.midero.tarjetafiel.general.negocio.Regla;
import com.midero.tarjetafiel.general.service.ReglaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ReglaServiceImpl implements ReglaService {
	private ReglaDao	reglaDao;
	
	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager assigns it; the write methods dereference it directly.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarRegla(Regla pObject) throws ReglaException {
		final Regla r = pObject;

		// The template commits on normal return and rolls back on a runtime exception, which is
		// not converted to ReglaException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				reglaDao.grabarRegla(r);
				
			}
		});

	}

	/**
	 * Any exception, checked or not, is wrapped with its cause in ReglaException.
	 */
	public List getRegla(Filtro filtro) throws ReglaException {
		try {
			return reglaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de reglas no pudo ser leida.";
			throw new ReglaException(msg, e);
		}
	}


	/**
	 * Retrieval failures are caught before the general case, as the compiler requires, and become
	 * ReglaNotFoundException; a null from the DAO is returned unchanged.
	 */
	public Regla leerRegla(Long id) throws ReglaException {
		Regla result = null;
		try {
			result = reglaDao.buscarRegla(id);
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Regla no existe en la base de datos.";
			throw new ReglaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La Regla no pudo leerse desde la base de datos.";
			throw new ReglaException(msg, e);
		}
	}

	public void borrarRegla(final Long id) throws ReglaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				reglaDao.borrarRegla(id);
			}
		});
	}
	
	/**
	 * Deletes by entity rather than by key; the parameter is final so the anonymous callback can
	 * use it.
	 */
	public void borrarRegla(final Regla pObject)throws ReglaException{
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				reglaDao.borrarRegla(pObject);
			}
		});
	
	}
	
	
	public void actualizarRegla(final Regla pObject) throws ReglaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				reglaDao.actualizarRegla(pObject);				
			}
		});
	}
	
	

	public ReglaDao getReglaDao() {
		return reglaDao;
	}

	public void setReglaDao(ReglaDao reglaDao) {
		this.reglaDao = reglaDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Each call rebuilds the template from the new manager, so both fields always refer to the
	 * same manager.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(this.transactionManager);
	}
}
