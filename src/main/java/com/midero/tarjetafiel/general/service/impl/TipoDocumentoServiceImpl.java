/*
 * Serves TipoDocumento records on top of TipoDocumentoDao. Saves, updates and both kinds of delete
 * each go through a TransactionTemplate callback, one transaction per call. Listing by filter and
 * lookup by id call the DAO with no transaction from this class. Read failures come back as
 * TipoDocumentoException, or as TipoDocumentoNotFoundException when the id lookup cannot retrieve
 * the object. The template exists only after setTransactionManager runs.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoDocumentoDao;
import com.midero.tarjetafiel.general.exception.TipoDocumentoException;
import com.midero.tarjetafiel.general.exception.TipoDocumentoNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoDocumento;
import com.midero.tarjetafiel.general.service.TipoDocumentoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoDocumentoServiceImpl implements TipoDocumentoService {

	
	private TipoDocumentoDao tipodocumentoDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Holds the transaction settings for every write. It is created from transactionManager and
     * set nowhere else.
     */
    private TransactionTemplate transactionTemplate; 
	
	public void grabarTipoDocumento(final TipoDocumento pObject) throws TipoDocumentoException {
		// The parameter is final so the anonymous callback can read it. The DAO call runs between
		// begin and commit, and an unchecked exception rolls it back.
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodocumentoDao.grabarTipoDocumento(pObject);
			}
		});
		
	}


	public List getTipoDocumento(Filtro filtro) throws TipoDocumentoException {
		try {
			// Whatever the DAO returns for the filter is returned unchanged.
			return tipodocumentoDao.listarTodos(filtro);
		} catch(Exception e) {
			String msg = "La lista de tipodocumento no pudo ser leida.";
			throw new TipoDocumentoException(msg, e);
		}
	}

	public TipoDocumento leerTipoDocumento(Long id) throws TipoDocumentoException{
		// Stays null only if the DAO returns null without throwing, since every failure leaves
		// through one of the two catches.
		TipoDocumento result = null;
		
		try {
			result = tipodocumentoDao.buscarTipoDocumento(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La TipoDocumento no existe en la base de datos.";
			throw new TipoDocumentoNotFoundException(msg, ex);
		} catch(Exception e) {
			String msg = "La tipodocumento no pudo leerse desde la base de datos.";
			throw new TipoDocumentoException(msg, e);
		}
		return result;
	}

	/**
	 * Deletes by key inside a transaction. Exceptions from the DAO are not wrapped here.
	 */
	public void borrarTipoDocumento(final Long id) throws TipoDocumentoException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodocumentoDao.borrarTipoDocumento(id);
			}
		});						
	}
	
	public void borrarTipoDocumento(final TipoDocumento pObject) throws TipoDocumentoException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodocumentoDao.borrarTipoDocumento(pObject);
			}
		});						
	}

	public void actualizarTipoDocumento(final TipoDocumento pObject) throws TipoDocumentoException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipodocumentoDao.actualizarTipoDocumento(pObject);
			}
		});						
	}
	
	public TipoDocumentoDao getTipoDocumentoDao() {
		return tipodocumentoDao;
	}
	public void setTipoDocumentoDao(TipoDocumentoDao tipodocumentoDao) {
		this.tipodocumentoDao = tipodocumentoDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The writes depend on this line, so the manager must be injected before the service is
		// used.
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}

	

	
}
