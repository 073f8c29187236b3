/*
 * Manages KettleConfig records through a KettleConfigDao. Saves, updates and both delete overloads
 * run inside a TransactionTemplate callback. The list method, which here always takes a Filtro,
 * and the read by id call the DAO directly and convert errors into KettleConfigException or
 * KettleConfigNotFoundException. setTransactionManager builds the template, so it and
 * setKettleConfigDao have to be called before the service is used.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.KettleConfigDao;
import com.midero.tarjetafiel.general.exception.KettleConfigException;
import com.midero.tarjetafiel.general.exception.KettleConfigNotFoundException;
import com.midero.tarjetafiel.general.negocio.KettleConfig;
import com.midero.tarjetafiel.general.service.KettleConfigService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class KettleConfigServiceImpl implements KettleConfigService {

    private KettleConfigDao kettleConfigDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager is called; the write methods dereference it without a
	 * check.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarKettleConfig(final KettleConfig pObject) throws KettleConfigException {
		// The DAO call runs in a transaction that joins an existing one or opens a new one. It
		// commits on a normal return and rolls back on an unchecked exception, which is rethrown
		// to the caller.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				kettleConfigDao.grabarKettleConfig(pObject);
			}
		});
	}
	
	public List getKettleConfig(Filtro filtro) throws KettleConfigException {
		try {
			// The filter goes to the DAO unchanged; any exception, checked or not, becomes
			// KettleConfigException with the original as its cause.
			return kettleConfigDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de KettleConfig no pudo ser leida.";
			throw new KettleConfigException(msg,e);
		}
	}

	public KettleConfig leerKettleConfig(Long id) throws KettleConfigException {
		KettleConfig result = null;
		try {
			// If the DAO reports the id has no row through
			// HibernateObjectRetrievalFailureException, the caller gets
			// KettleConfigNotFoundException; any other failure maps to KettleConfigException.
			result = kettleConfigDao.buscarKettleConfig(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El KettleConfig no existe en la base de datos.";
			throw new KettleConfigNotFoundException(msg,ex);
		} catch (Exception e) {
			String msg = "El KettleConfig no pudo leerse desde la base de datos.";
			throw new KettleConfigException(msg,e);
		}
		return result;
	}

	public void borrarKettleConfig(final Long id) throws KettleConfigException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				// Delete by id; the overload below takes the entity itself and behaves the same
				// way.
				kettleConfigDao.borrarKettleConfig(id);
			}
		});
	}
	
	public void borrarKettleConfig(final KettleConfig pObject) throws KettleConfigException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				kettleConfigDao.borrarKettleConfig(pObject);
			}
		});
	}

	public void actualizarKettleConfig(final KettleConfig pObject)throws KettleConfigException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				kettleConfigDao.actualizarKettleConfig(pObject);
			}
		});
	}
	
	public KettleConfigDao getKettleConfigDao() {
		return kettleConfigDao;
	}
	public void setKettleConfigDao(KettleConfigDao kettleConfigDao) {
		this.kettleConfigDao = kettleConfigDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call creates a fresh template around the given manager, replacing any earlier one.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
