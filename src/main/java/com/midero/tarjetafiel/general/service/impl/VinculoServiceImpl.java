/*
 * Provides create, read, update and delete operations for Vinculo entities by delegating to an
 * injected VinculoDao. Writes, including both delete overloads, run inside a TransactionTemplate
 * callback, and unchecked DAO exceptions roll back the transaction and propagate as they are.
 * Reads skip the template and wrap their failures in VinculoException, or in
 * VinculoNotFoundException when Hibernate cannot retrieve the object. setTransactionManager must
 * run before any write, because it is what creates the template.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.VinculoDao;
import com.midero.tarjetafiel.general.exception.VinculoException;
import com.midero.tarjetafiel.general.exception.VinculoNotFoundException;
import com.midero.tarjetafiel.general.negocio.Vinculo;
import com.midero.tarjetafiel.general.service.VinculoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class VinculoServiceImpl implements VinculoService {

	private VinculoDao vinculoDao;

	private PlatformTransactionManager transactionManager;
	/**
	 * Derived from transactionManager by its setter. It stays null until that setter has run.
	 */
	private TransactionTemplate transactionTemplate; 
	

	public void grabarVinculo(final Vinculo pObject) throws VinculoException {
	
		// The callback runs on the calling thread inside a new or joined transaction. Because arg0
		// is ignored, the callback can only trigger a rollback by throwing.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
					vinculoDao.grabarVinculo(pObject);
				}
			});
	}

	public List getVinculo(Filtro filtro) throws VinculoException {
		try {
			// The filter is passed through unchanged. Any exception, checked or unchecked, is
			// rethrown as VinculoException so callers see a single failure type.
			return vinculoDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de Vinculo no pudo ser leida.";
			throw new VinculoException(msg, e);
		}
	}

	public Vinculo leerVinculo(Long id) throws VinculoException {
		Vinculo result = null;
		
		try {
			// The narrower Hibernate retrieval failure has to be caught before the general
			// Exception clause. Otherwise the not-found case could never be told apart from other
			// read errors.
			result = vinculoDao.buscarVinculo(id);						
		}	
		catch (HibernateObjectRetrievalFailureException ex){
			String msg = "La Vinculo no existe en la base de datos.";
			throw new VinculoNotFoundException(msg, ex);
		}
		catch (Exception e) {
			String msg = "La Vinculo no pudo leerse desde la base de datos.";
			throw new VinculoException(msg, e);
		}
		return result;
	}

	public void borrarVinculo(final Long id) throws VinculoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
				TransactionStatus arg0) {
				vinculoDao.borrarVinculo(id);
			}
		});
	}

	public void borrarVinculo(final Vinculo pObject) throws VinculoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
				TransactionStatus arg0) {
				vinculoDao.borrarVinculo(pObject);
			}
		});
	}

	public void actualizarVinculo(final Vinculo pObject) throws VinculoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(
				TransactionStatus arg0) {
				vinculoDao.actualizarVinculo(pObject);
			}
		});
	}


	
	public VinculoDao getVinculoDao() {
		return vinculoDao;
	}
	public void setVinculoDao(VinculoDao vinculoDao) {
		this.vinculoDao = vinculoDao;
	}
	
	/**
	 * @return the transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	/**
	 * @param transactionManager the transactionManager to set
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// A new template is built on every call and bound to the manager just set.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}	
}
