/*
 * Service for TipoConceptoGen records backed by an injected TipoConceptoGenDao. Save, both deletes
 * and update run their DAO call inside a TransactionTemplate callback, one transaction per call,
 * and save also writes a line to standard output. The filtered list and the read by id call the
 * DAO directly, mapping a missing row to TipoConceptoGenNotFoundException and any other failure to
 * TipoConceptoGenException. setTransactionManager builds the template, so it must run before any
 * write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TipoConceptoGenDao;
import com.midero.tarjetafiel.general.exception.TipoConceptoGenException;
import com.midero.tarjetafiel.general.exception.TipoConceptoGenNotFoundException;
import com.midero.tarjetafiel.general.negocio.TipoConceptoGen;
import com.midero.tarjetafiel.general.service.TipoConceptoGenService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TipoConceptoGenServiceImpl implements TipoConceptoGenService {
	/**
	 * Holds the DAO that performs all persistence; set through setTipoConceptoGenDao.
	 */
	private TipoConceptoGenDao tipoConceptoGenDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;
	
	public void grabarTipoConceptoGen(final TipoConceptoGen pObject) throws TipoConceptoGenException {
		// A runtime exception from the DAO rolls the transaction back and reaches the caller
		// unwrapped.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
			
					tipoConceptoGenDao.grabarTipoConceptoGen(pObject);
					// Printed only after the DAO call returns normally, but before the template
					// commits, so the line does not show that the commit succeeded.
					System.out.println("alta tipoConceptoGen transaccional");
			}
		});
	}
	
	public List getTipoConceptoGen(Filtro filtro) throws TipoConceptoGenException {
		try {
			// Runs with no transaction; any exception becomes TipoConceptoGenException carrying
			// the original.
			return tipoConceptoGenDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg="La lista de tipoConceptoGen no pudo ser leida.";
			throw new TipoConceptoGenException(msg, e);
		}
	}
	
	public TipoConceptoGen leerTipoConceptoGen(Long id) throws TipoConceptoGenException {
		TipoConceptoGen result=null;
		try {
		    result= tipoConceptoGenDao.buscarTipoConceptoGen(id);
		    return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La TipoConceptoGen no existe en la base de datos.";
			throw new TipoConceptoGenNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La tipoConceptoGen no pudo leerse desde la base de datos.";
			throw new TipoConceptoGenException(msg, e);
		}
	}
	
	/**
	 * Deletes by id, while the overload below deletes by entity; each commits or rolls back on its
	 * own.
	 */
	public void borrarTipoConceptoGen(final Long id) throws TipoConceptoGenException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoConceptoGenDao.borrarTipoConceptoGen(id);
			}
		});
		
	}
	
	public void borrarTipoConceptoGen(final TipoConceptoGen pObject) throws TipoConceptoGenException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoConceptoGenDao.borrarTipoConceptoGen(pObject);
			}
		});
		
	}
	
	public void actualizarTipoConceptoGen(final TipoConceptoGen pObject) throws TipoConceptoGenException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tipoConceptoGenDao.actualizarTipoConceptoGen(pObject);
			}
		});

	}

	public TipoConceptoGenDao getTipoConceptoGenDao() {
		return tipoConceptoGenDao;
	}
	public void setTipoConceptoGenDao(TipoConceptoGenDao tipoConceptoGenDao) {
		this.tipoConceptoGenDao = tipoConceptoGenDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call replaces the template, so later writes use the manager set last.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
