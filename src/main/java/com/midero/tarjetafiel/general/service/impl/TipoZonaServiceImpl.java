/*
 * Wraps TipoZonaDao for TipoZona records. Saves, updates and both deletes run one DAO call each
 * inside a TransactionTemplate callback, while the filtered list and the lookup by id go to the
 * DAO directly. Reads wrap failures in TipoZonaException, or in TipoZonaNotFoundException when the
 * lookup cannot retrieve the object. setTransactionManager creates the template and so must run
 * before the writes.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoZonaDao;
import com.midero.tarjetafiel.general.exception.TipoZonaException;
import com.midero.tarjetafiel.general.exception.TipoZonaNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoZona;
import com.midero.tarjetafiel.general.service.TipoZonaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoZonaServiceImpl implements TipoZonaService {


	private TipoZonaDao tipoZonaDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created in setTransactionManager and used by every write.
	 */
	private TransactionTemplate transactionTemplate; 

	/**
	 * Forwards to the DAO's grabarTipoZona in a new or already open transaction. Unchecked
	 * failures roll back and propagate unwrapped.
	 */
	public void grabarTiposZonas(final TipoZona pObject) throws TipoZonaException {
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoZonaDao.grabarTipoZona(pObject);
			}
		});

	}


	public List getTipoZona(Filtro filtro) throws TipoZonaException {
		try {
			// The filter goes to the DAO unchanged, and no transaction is opened here.
			return tipoZonaDao.listarTodos(filtro);
		} catch(Exception e) {
			String msg = "La lista de TipoZona no pudo ser leida.";
			throw new TipoZonaException(msg, e);
		}
	}

	public TipoZona leerTipoZona(Long id) throws TipoZonaException{
		TipoZona result = null;

		try {
			result = tipoZonaDao.buscarTipoZona(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La TipoZona no existe en la base de datos.";
			throw new TipoZonaNotFoundException(msg, ex);
		} catch(Exception e) {
			// Covers any other failure, unchecked ones included.
			String msg = "La TipoZona no pudo leerse desde la base de datos.";
			throw new TipoZonaException(msg, e);
		}
		return result;
	}

	public void borrarTipoZona(final Long id) throws TipoZonaException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoZonaDao.borrarTipoZona(id);
			}
		});						
	}

	/**
	 * Deletes by object, with the same transaction handling as the delete by id above.
	 */
	public void borrarTipoZona(final TipoZona pObject) throws TipoZonaException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoZonaDao.borrarTipoZona(pObject);
			}
		});						
	}

	public void actualizarTipoZona(final TipoZona pObject) throws TipoZonaException{
		this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				tipoZonaDao.actualizarTipoZona(pObject);
			}
		});						
	}

	public TipoZonaDao getTipoZonaDao() {
		return tipoZonaDao;
	}
	public void setTipoZonaDao(TipoZonaDao tipoZonaDao) {
		this.tipoZonaDao = tipoZonaDao;
	}


	/**
	 * Returns the injected manager; the template is not exposed.
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}


	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call builds a fresh template, so replacing the manager also replaces the template.
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}
}
