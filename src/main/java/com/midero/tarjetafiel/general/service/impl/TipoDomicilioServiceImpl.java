/*
 * Exposes TipoDomicilio records through TipoDomicilioDao, splitting the work into transactional
 * writes and plain reads. Each write hands the DAO call to a TransactionTemplate callback, which
 * commits on return and rolls back on an unchecked exception. The filtered list and the lookup by
 * id call the DAO straight and wrap its failures in TipoDomicilioException, or in
 * TipoDomicilioNotFoundException when the lookup fails to retrieve the object.
 * setTransactionManager must run first because it creates the template.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoDomicilioDao;
import com.midero.tarjetafiel.general.exception.TipoDomicilioException;
import com.midero.tarjetafiel.general.exception.TipoDomicilioNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoDomicilio;
import com.midero.tarjetafiel.general.service.TipoDomicilioService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoDomicilioServiceImpl implements TipoDomicilioService {

	
	/**
	 * Injected by setTipoDomicilioDao, and every method here delegates to it.
	 */
	private TipoDomicilioDao tipodomicilioDao;
    private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate; 
	
	public void grabarTipoDomicilio(final TipoDomicilio pObject) throws TipoDomicilioException {
		// The template uses its default settings, so the call joins a transaction already open on
		// the thread or else opens a new one.
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodomicilioDao.grabarTipoDomicilio(pObject);
			}
		});
		
	}


	public List getTipoDomicilio(Filtro filtro) throws TipoDomicilioException {
		try {
			return tipodomicilioDao.listarTodos(filtro);
		} catch(Exception e) {
			// Reached for any failure in listarTodos, unchecked ones included.
			String msg = "La lista de tipodomicilio no pudo ser leida.";
			throw new TipoDomicilioException(msg, e);
		}
	}

	public TipoDomicilio leerTipoDomicilio(Long id) throws TipoDomicilioException{
		TipoDomicilio result = null;
		
		try {
			result = tipodomicilioDao.buscarTipoDomicilio(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La TipoDomicilio no existe en la base de datos.";
			throw new TipoDomicilioNotFoundException(msg, ex);
		} catch(Exception e) {
			String msg = "La tipodomicilio no pudo leerse desde la base de datos.";
			throw new TipoDomicilioException(msg, e);
		}
		return result;
	}

	public void borrarTipoDomicilio(final Long id) throws TipoDomicilioException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodomicilioDao.borrarTipoDomicilio(id);
			}
		});						
	}
	
	/**
	 * Deletes by the object itself rather than its id, with the same transaction handling as the
	 * other writes.
	 */
	public void borrarTipoDomicilio(final TipoDomicilio pObject) throws TipoDomicilioException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodomicilioDao.borrarTipoDomicilio(pObject);
			}
		});						
	}

	public void actualizarTipoDomicilio(final TipoDomicilio pObject) throws TipoDomicilioException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodomicilioDao.actualizarTipoDomicilio(pObject);
			}
		});						
	}
	
	public TipoDomicilioDao getTipoDomicilioDao() {
		return tipodomicilioDao;
	}
	public void setTipoDomicilioDao(TipoDomicilioDao tipodomicilioDao) {
		this.tipodomicilioDao = tipodomicilioDao;
	}


	/**
	 * Returns only the manager; the template built from it is not exposed.
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replacing the manager later swaps the template too, so later writes use the new manager.
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}

	

	
}
