/*
 * Service for Localidad records that delegates storage to a LocalidadDao. Saves, updates and
 * deletes run through a TransactionTemplate built when the transaction manager is set. Filtered
 * listing, counting and reading by id call the DAO directly and wrap failures in
 * LocalidadException, or LocalidadNotFoundException for a missing record. listarTodosFlex is the
 * exception: it passes the DAO result and any DAO exception straight through.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.LocalidadDao;
import com.midero.tarjetafiel.general.exception.LocalidadException;
import com.midero.tarjetafiel.general.exception.LocalidadNotFoundException;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.service.LocalidadService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LocalidadServiceImpl implements LocalidadService {
	private LocalidadDao localidadDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Assigned only by setTransactionManager; writes before that call hit a NullPointerException.
	 */
	private TransactionTemplate transactionTemplate;
	/**
	 * No-argument constructor, matching the setter-based wiring of the DAO and transaction
	 * manager.
	 */
	public LocalidadServiceImpl() {
		super();
	}

	public void grabarLocalidad(final Localidad pObject) throws LocalidadException {
		// The template commits after localidadDao returns, or rolls back and rethrows if it throws
		// an unchecked exception.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				localidadDao.grabarLocalidad(pObject);
			}
		});
	}
	public List getLocalidad(Filtro filtro) throws LocalidadException {
		try {
			return localidadDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de localidad no pudo ser leida.";
			throw new LocalidadException(msg,e);
		}
	}
	
	/**
	 * No try/catch here, so DAO exceptions reach the caller unwrapped. The id is passed as given,
	 * null included.
	 */
	public List listarTodosFlex(Long idPartido) {
		return localidadDao.listarTodosFlex(idPartido);	
	}
	
	/**
	 * Returns the DAO's count for the same kind of Filtro that getLocalidad takes; a count failure
	 * is reported with the list-read message.
	 */
	public int countLocalidad(Filtro filtro) throws LocalidadException {
		try {
			return localidadDao.count(filtro);
		} catch (Exception e) {
			String msg = "La lista de localidad no pudo ser leida.";
			throw new LocalidadException(msg,e);
		}	
	}
	
	public Localidad leerLocalidad(Long id) throws LocalidadException {
		Localidad result = null;
		try {
			// The retrieval failure is checked first, so a missing id yields
			// LocalidadNotFoundException; everything else goes to the general LocalidadException
			// branch.
			result = localidadDao.buscarLocalidad(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Localidad no existe en la base de datos.";
			throw new LocalidadNotFoundException(msg,ex);
		} catch (Exception e) {
			String msg = "La localidad no pudo leerse desde la base de datos.";
			throw new LocalidadException(msg,e);
		}
		return result;
	}
	
	public void borrarLocalidad(final Long id) throws LocalidadException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				localidadDao.borrarLocalidad(id);
			}
		});
	}
	
	/**
	 * Removes a Localidad already in hand rather than by id, under the same transactional wrapping
	 * as the id overload.
	 */
	public void borrarLocalidad(final Localidad pObject) throws LocalidadException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				localidadDao.borrarLocalidad(pObject);
			}
		});
		
	}
	
	
	public void actualizarLocalidad(final Localidad pObject)throws LocalidadException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				localidadDao.actualizarLocalidad(pObject);
			}
		});
	}
	public LocalidadDao getLocalidadDao() {
		return localidadDao;
	}
	public void setLocalidadDao(LocalidadDao localidadDao) {
		this.localidadDao = localidadDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template always wraps the most recently set manager.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
