/*
 * Puts a TipoDigitalDao behind a service where each write (save, update, delete by id or by
 * object) runs in its own programmatic transaction, and the two reads call the DAO directly. The
 * reads turn DAO failures into TipoDigitalException, and a failed lookup by id becomes
 * TipoDigitalesNotFoundException. Setting the transaction manager also builds the template the
 * writes use, so the manager must be injected before any write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoDigitalDao;
import com.midero.tarjetafiel.general.exception.TipoDigitalException;
import com.midero.tarjetafiel.general.exception.TipoDigitalesNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoDigital;
import com.midero.tarjetafiel.general.service.TipoDigitalService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoDigitalServiceImpl implements TipoDigitalService{
	private TipoDigitalDao tipoDigitalDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Built only by setTransactionManager and null until then, so a write called earlier throws
     * NullPointerException.
     */
    private TransactionTemplate transactionTemplate; 
	
	/**
	 * Commits when the callback returns. If the DAO throws an unchecked exception, the template
	 * rolls back and rethrows it unwrapped.
	 */
	public void grabarTipoDigital(final TipoDigital pObject) throws TipoDigitalException {
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoDigitalDao.grabarTipoDigital(pObject);
			}
		});
		
	}


	public List getTipoDigital(Filtro filtro) throws TipoDigitalException {
		try {
			return tipoDigitalDao.listarTodos(filtro);
		} catch(Exception e) {
			String msg = "La lista de TipoDigital no pudo ser leida.";
			throw new TipoDigitalException(msg, e);
		}
	}

	public TipoDigital leerTipoDigital(Long id) throws TipoDigitalException{
		TipoDigital result = null;
		
		try {
			result = tipoDigitalDao.buscarTipoDigital(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La TipoDigital no existe en la base de datos.";
			throw new TipoDigitalesNotFoundException(msg, ex);
		} catch(Exception e) {
			String msg = "La TipoDigital no pudo leerse desde la base de datos.";
			throw new TipoDigitalException(msg, e);
		}
		return result;
	}

	public void borrarTipoDigital(final Long id) throws TipoDigitalException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoDigitalDao.borrarTipoDigital(id);
			}
		});						
	}
	
	/**
	 * Follows the same transaction pattern as the id overload, and the object goes to the DAO as
	 * given.
	 */
	public void borrarTipoDigital(final TipoDigital pObject) throws TipoDigitalException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoDigitalDao.borrarTipoDigital(pObject);
			}
		});						
	}

	public void actualizarTipoDigital(final TipoDigital pObject) throws TipoDigitalException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoDigitalDao.actualizarTipoDigital(pObject);
			}
		});						
	}
	
	public TipoDigitalDao getTipoDigitalDao() {
		return tipoDigitalDao;
	}
	public void setTipoDigitalDao(TipoDigitalDao tipoDigitalDao) {
		this.tipoDigitalDao = tipoDigitalDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Rebuilds the template on every call, so swapping the manager also switches the
		// transactions used by later writes.
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}

	

	

}
