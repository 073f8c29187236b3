/*
 * Runs TipoTelefono saves, updates and deletes through TipoTelefonoDao, each inside a transaction
 * opened by a TransactionTemplate callback. The lookup by id maps a failed retrieval to
 * TipoTelefonoNotFoundException and any other failure to TipoTelefonoException. lsitarTodos
 * returns the DAO's full list with no wrapping and no transaction. The template is created in
 * setTransactionManager, which must run before any write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.general.dao.TipoTelefonoDao;
import com.midero.tarjetafiel.general.exception.TipoTelefonoException;
import com.midero.tarjetafiel.general.exception.TipoTelefonoNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;
import com.midero.tarjetafiel.general.service.TipoTelefonoService;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for TipoTelefono records.
 */
public class TipoTelefonoServiceImpl implements TipoTelefonoService {


	private TipoTelefonoDao tipoTelefonoDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager runs, and the writes dereference it directly.
	 */
	private TransactionTemplate transactionTemplate; 

	public void grabarTipoTelefono(final TipoTelefono pObject) throws TipoTelefonoException {
		// The callback returns nothing. The template commits when it ends normally and rolls back
		// on an unchecked exception, which reaches the caller unwrapped.
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoTelefonoDao.grabarTipoTelefono(pObject);
			}
		});

	}


	public TipoTelefono leerTipoTelefono(Long id) throws TipoTelefonoException{
		TipoTelefono result = null;

		try {
			result = tipoTelefonoDao.buscarTipoTelefono(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El Tipo TelÃ©fono no existe en la base de datos.";
			throw new TipoTelefonoNotFoundException(msg, ex);
		} catch(Exception e) {
			String msg = "El Tipo TelÃ©fono no pudo leerse desde la base de datos.";
			throw new TipoTelefonoException(msg, e);
		}
		return result;
	}

	public void borrarTipoTelefono(final Long id) throws TipoTelefonoException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoTelefonoDao.borrarTipoTelefono(id);
			}
		});						
	}

	/**
	 * Deletes by object, and the instance passed in goes to the DAO as is.
	 */
	public void borrarTipoTelefono(final TipoTelefono pObject) throws TipoTelefonoException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoTelefonoDao.borrarTipoTelefono(pObject);
			}
		});						
	}

	public void actualizarTipoTelefono(final TipoTelefono pObject) throws TipoTelefonoException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoTelefonoDao.actualizarTipoTelefono(pObject);
			}
		});						
	}

	/**
	 * Returns every record the DAO lists. Nothing here catches its exceptions or opens a
	 * transaction.
	 */
	public java.util.List lsitarTodos() { return tipoTelefonoDao.listarTodos(); }

	public TipoTelefonoDao getTipoTelefonoDao() {
		return tipoTelefonoDao;
	}
	public void setTipoTelefonoDao(TipoTelefonoDao tipoTelefonoDao) {
		this.tipoTelefonoDao = tipoTelefonoDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Builds the template the writes need, and calling this again swaps in a new one.
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}




}
