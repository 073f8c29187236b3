/*
 * Provides save, list, read, update and delete operations for Rubro objects, passing each one to
 * the injected RubroDao. Writes run inside a TransactionTemplate callback, so each DAO call
 * commits or rolls back on its own. Reads call the DAO directly, without the template, and turn
 * any failure into RubroException. A retrieval failure for a missing row becomes the more specific
 * RubroNotFoundException. setTransactionManager must run before any write, because it is what
 * builds the template.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.RubroDao;
import com.midero.tarjetafiel.general.exception.RubroException;
import com.midero.tarjetafiel.general.exception.RubroNotFoundException;
import com.midero.tarjetafiel.general.negocio.Rubro;
import com.midero.tarjetafiel.general.service.RubroService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class RubroServiceImpl implements RubroService {

	private RubroDao rubroDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created only by setTransactionManager and null until then, so a write made before that call
	 * fails with a NullPointerException.
	 */
	private TransactionTemplate transactionTemplate;
	
	public void grabarRubro(final Rubro pObject) throws RubroException {
		// If the DAO throws a runtime exception, the template rolls the transaction back and
		// rethrows the exception unchanged. It is not wrapped in RubroException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				rubroDao.grabarRubro(pObject);
			}
		});
	}
	
	public List getRubro(Filtro filtro) throws RubroException {
		try{	
			// Any exception from the DAO, checked or unchecked, is wrapped under one fixed
			// message, so callers only have to handle RubroException.
			return rubroDao.listarTodos(filtro);
		}catch (Exception e){
			String msg = "La lista de rubro no pudo ser leida.";
			throw new RubroException(msg,e);
		}
	}
	public Rubro leerRubro(Long id) throws RubroException {
	    Rubro result = null;
				
		try {
		    result = rubroDao.buscarRubro(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
		    String msg = "La Rubro no existe en la base de datos.";
		    throw new RubroNotFoundException(msg, ex);
		} catch (Exception e) {
		    String msg = "La rubro no pudo leerse desde la base de datos.";
		    throw new RubroException(msg, e);
		}

		// Returns whatever the DAO gave back, null included, without any check.
		return result;
	}

	public void borrarRubro(final Long id) throws RubroException {		
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				rubroDao.borrarRubro(id);
			}
		});
	}

	public void borrarRubro(final Rubro pObject) throws RubroException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				rubroDao.borrarRubro(pObject);
			}
		});
	}
	public void actualizarRubro(final Rubro pObject) throws RubroException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				rubroDao.actualizarRubro(pObject);
			}
		});
	}
	
	public RubroDao getRubroDao() {
		return rubroDao;
	}

	public void setRubroDao(RubroDao rubroDao) {
		this.rubroDao = rubroDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replacing the manager also replaces the template, so every write after this call runs
		// under the new manager.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
