/*
 * Service for TamEmpresa records that passes each operation to an injected TamEmpresaDao. The
 * save, both delete forms and the update wrap their DAO call in a TransactionTemplate callback,
 * one transaction per call. The filtered list and the read by id call the DAO directly and turn
 * failures into TamEmpresaException, or TamEmpresaNotFoundException when the row is missing.
 * setTransactionManager must run before any write because it creates the template.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.TamEmpresaDao;
import com.midero.tarjetafiel.general.exception.TamEmpresaException;
import com.midero.tarjetafiel.general.exception.TamEmpresaNotFoundException;
import com.midero.tarjetafiel.general.negocio.TamEmpresa;
import com.midero.tarjetafiel.general.service.TamEmpresaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TamEmpresaServiceImpl implements TamEmpresaService {
	
	/**
	 * Holds the DAO that every method uses; injected through setTamEmpresaDao.
	 */
	private TamEmpresaDao tamempresaDao;
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;

	
	public void grabarTamEmpresa(final TamEmpresa pObject) throws TamEmpresaException {
		// A runtime exception from the DAO rolls the transaction back and propagates as thrown
		// rather than as TamEmpresaException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tamempresaDao.grabarTamEmpresa(pObject);
			}
		});
	}
	
	public List getTamEmpresa(Filtro filtro) throws TamEmpresaException {
		try {
			// No transaction is opened for the query; any exception becomes TamEmpresaException
			// carrying the cause.
			return tamempresaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg="La lista de tamempresa no pudo ser leida.";
			throw new TamEmpresaException(msg, e);
		}
	}
	
	public TamEmpresa leerTamEmpresa(Long id) throws TamEmpresaException {
		TamEmpresa result=null;
		try {
		    result= tamempresaDao.buscarTamEmpresa(id);
		    return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La TamEmpresa no existe en la base de datos.";
			throw new TamEmpresaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La tamempresa no pudo leerse desde la base de datos.";
			throw new TamEmpresaException(msg, e);
		}
	}
	
	/**
	 * The id overload and the entity overload below differ only in what they hand to the DAO; each
	 * runs in its own transaction.
	 */
	public void borrarTamEmpresa(final Long id) throws TamEmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tamempresaDao.borrarTamEmpresa(id);
			}
		});
		
	}
	
	public void borrarTamEmpresa(final TamEmpresa pObject) throws TamEmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tamempresaDao.borrarTamEmpresa(pObject);
			}
		});
		
	}
	
	/**
	 * Update follows the same pattern as save, one DAO call inside a template transaction.
	 */
	public void actualizarTamEmpresa(final TamEmpresa pObject) throws TamEmpresaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					tamempresaDao.actualizarTamEmpresa(pObject);
			}
		});
		
	}

	
	public TamEmpresaDao getTamEmpresaDao() {
		return tamempresaDao;
	}
	public void setTamEmpresaDao(TamEmpresaDao dao) {
		this.tamempresaDao = dao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Recreating the template here ties every later write to the manager set last.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
