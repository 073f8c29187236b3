/*
 * Provides save, list, read, update and delete for SucTelefono objects by delegating to
 * SucTelefonoDao. Each write runs its single DAO call inside a TransactionTemplate callback,
 * giving one transaction per call. Reads call the DAO directly. They rethrow a missing-row
 * retrieval failure as SucTelefonoNotFoundException and any other failure as SucTelefonoException.
 * setTransactionManager creates the template, so it must run before any write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucTelefonoDao;
import com.midero.tarjetafiel.general.exception.SucTelefonoException;
import com.midero.tarjetafiel.general.exception.SucTelefonoNotFoundException;
import com.midero.tarjetafiel.general.negocio.SucTelefono;
import com.midero.tarjetafiel.general.service.SucTelefonoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class SucTelefonoServiceImpl implements SucTelefonoService {

	private SucTelefonoDao suctelefonoDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Stays null until setTransactionManager creates it; every write method calls execute on it.
	 */
	private TransactionTemplate transactionTemplate;
	
	public void grabarSucTelefono(final SucTelefono pObject) throws SucTelefonoException {
		// If the DAO throws a runtime exception, the template rolls back and rethrows it unchanged
		// instead of as SucTelefonoException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				suctelefonoDao.grabarSucTelefono(pObject);
			}
		});
	}
	
	public List getSucTelefono(Filtro filtro) throws SucTelefonoException {
		try{	
			// The filter is passed to the DAO as given. Any exception, checked or not, is wrapped
			// under one message.
			return suctelefonoDao.listarTodos(filtro);
		}catch (Exception e){
			String msg = "La lista de suctelefono no pudo ser leida.";
			throw new SucTelefonoException(msg,e);
		}
	}
	public SucTelefono leerSucTelefono(Long id) throws SucTelefonoException {
	    SucTelefono result = null;
				
		try {
		    result = suctelefonoDao.buscarSucTelefono(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
		    String msg = "La SucTelefono no existe en la base de datos.";
		    throw new SucTelefonoNotFoundException(msg, ex);
		} catch (Exception e) {
		    String msg = "La suctelefono no pudo leerse desde la base de datos.";
		    throw new SucTelefonoException(msg, e);
		}

		// Whatever the DAO returned, null included, goes back to the caller unchecked.
		return result;
	}

	public void borrarSucTelefono(final Long id) throws SucTelefonoException {		
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				// Deletes by identifier in its own transaction. The next overload gives the DAO
				// the whole object instead.
				suctelefonoDao.borrarSucTelefono(id);
			}
		});
	}

	public void borrarSucTelefono(final SucTelefono pObject) throws SucTelefonoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				suctelefonoDao.borrarSucTelefono(pObject);
			}
		});
	}
	public void actualizarSucTelefono(final SucTelefono pObject) throws SucTelefonoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				suctelefonoDao.actualizarSucTelefono(pObject);
			}
		});
	}
	
	public SucTelefonoDao getSucTelefonoDao() {
		return suctelefonoDao;
	}

	public void setSucTelefonoDao(SucTelefonoDao suctelefonoDao) {
		this.suctelefonoDao = suctelefonoDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// A new template is built on every call, so the manager set most recently governs all
		// later writes.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
