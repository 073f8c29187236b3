/*
 * Service over a PropietarioViviendaDao. The save, delete and update operations run their single
 * DAO call in a TransactionTemplate, so the call commits or rolls back as one unit. Listing and
 * reading go straight to the DAO and turn every exception into PropViviendaException.
 * setTransactionManager creates the template and must be called before any write operation,
 * whereas the reads depend only on the DAO.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.PropietarioViviendaDao;
import com.midero.tarjetafiel.general.exception.PropViviendaException;
import com.midero.tarjetafiel.general.exception.PropViviendaNotFoundException;
import com.midero.tarjetafiel.general.negocio.PropietarioVivienda;
import com.midero.tarjetafiel.general.service.PropietarioViviendaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class PropietarioViviendaServiceImpl implements PropietarioViviendaService {
	private PropietarioViviendaDao	propietarioViviendaDao;
	
	private PlatformTransactionManager transactionManager;
	/**
	 * Stays null until setTransactionManager runs; the write methods use it without a check.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarPropietarioVivienda(PropietarioVivienda pObject) throws PropViviendaException {
		// The anonymous callback needs a final local, hence the copy of the parameter.
		final PropietarioVivienda p= pObject;

		// A runtime exception from the DAO rolls the transaction back and leaves this method as
		// is; a normal return commits.
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				propietarioViviendaDao.grabarPropietarioVivienda(p);
				
			}
		});

	}

	/**
	 * Read without transactionTemplate; any failure, checked or unchecked, is wrapped with its
	 * cause in PropViviendaException.
	 */
	public List getPropietarioVivienda(Filtro filtro) throws PropViviendaException{
		try {
			return propietarioViviendaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de propvivienda no pudo ser leida.";
			throw new PropViviendaException(msg, e);
		}
	}



	/**
	 * HibernateObjectRetrievalFailureException is caught first, as the compiler requires, and
	 * signals a missing row through PropViviendaNotFoundException; other failures become
	 * PropViviendaException, and a null from the DAO is returned as null.
	 */
	public PropietarioVivienda leerPropietarioVivienda(Long id) throws PropViviendaException {
		PropietarioVivienda result = null;
		try {
			result = propietarioViviendaDao.buscarPropietarioVivienda(id);
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La PropVivienda no existe en la base de datos.";
			throw new PropViviendaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La propvivienda no pudo leerse desde la base de datos.";
			throw new PropViviendaException(msg, e);
		}
	}

	public void borrarPropietarioVivienda(final Long id) throws PropViviendaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				propietarioViviendaDao.borrarPropietarioVivienda(id);
			}
		});
	}
	
	/**
	 * Same transaction handling as the delete by key above, but passes the entity itself; the
	 * unused TransactionStatus means rollback comes only from a thrown exception.
	 */
	public void borrarPropietarioVivienda(final PropietarioVivienda pObject)throws PropViviendaException{
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				propietarioViviendaDao.borrarPropietarioVivienda(pObject);
			}
		});
	
	}
	
	
	public void actualizarPropietarioVivienda(final PropietarioVivienda pObject) throws PropViviendaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				propietarioViviendaDao.actualizarPropietarioVivienda(pObject);				
			}
		});
	}
	
	

	public PropietarioViviendaDao getPropietarioViviendaDao() {
		return propietarioViviendaDao;
	}

	public void setPropietarioViviendaDao(PropietarioViviendaDao propietarioViviendaDao) {
		this.propietarioViviendaDao = propietarioViviendaDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Each call builds a fresh template around the given manager, so the manager field and the
	 * template never disagree.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(this.transactionManager);
	}
}
