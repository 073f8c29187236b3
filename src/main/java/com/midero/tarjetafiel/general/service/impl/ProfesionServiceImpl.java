/*
 * Puts a ProfesionDao behind a service interface. The save, both deletes and the update run inside
 * a TransactionTemplate, while listing and reading call the DAO directly and map failures to
 * ProfesionException. The template exists only after setTransactionManager has run, so that setter
 * must come before any write call.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ProfesionDao;
import com.midero.tarjetafiel.general.exception.ProfesionException;
import com.midero.tarjetafiel.general.exception.ProfesionNotFoundException;
import com.midero.tarjetafiel.general.negocio.Profesion;
import com.midero.tarjetafiel.general.service.ProfesionService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ProfesionServiceImpl implements ProfesionService {
	private ProfesionDao	profesionDao;

	private PlatformTransactionManager transactionManager;
	/**
	 * Created by setTransactionManager; a write method called before that setter fails on this
	 * null field.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarProfesion(Profesion pObject) throws ProfesionException {
		// Copied into a final local so the anonymous callback below can read it.
		final Profesion p = pObject;

		// The template commits when the callback returns normally and rolls back on a runtime
		// exception, which propagates as thrown, not as ProfesionException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				profesionDao.grabarProfesion(p);
			}
		});

	}

	/**
	 * Any exception from the DAO becomes a ProfesionException that keeps the cause.
	 */
	public List getProfesion(Filtro filtro) throws ProfesionException {
		try {
			return profesionDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de Profesion no pudo ser leida.";
			throw new ProfesionException(msg, e);
		}
	}

	/**
	 * The specific retrieval-failure catch has to sit before the general Exception catch; it
	 * reports an absent row as ProfesionNotFoundException, and a null result from the DAO is
	 * returned unchanged.
	 */
	public Profesion leerProfesion(Long id) throws ProfesionException {
		Profesion result = null;
		try {
			result = profesionDao.buscarProfesion(id);
			return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Profesion no existe en la base de datos.";
			throw new ProfesionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La Profesion no pudo leerse desde la base de datos.";
			throw new ProfesionException(msg, e);
		}
	}

	public void borrarProfesion(final Long id) throws ProfesionException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				profesionDao.borrarProfesion(id);
			}
		});
	}

	public void borrarProfesion(final Profesion pObject) throws ProfesionException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				profesionDao.borrarProfesion(pObject);
			}
		});
	}
	
	
	public void actualizarProfesion(final Profesion pObject) throws ProfesionException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult(){
			protected void doInTransactionWithoutResult(
					TransactionStatus arg0) {
				profesionDao.actualizarProfesion(pObject);				
			}
		});
		
	}

	public ProfesionDao getProfesionDao() {
		return profesionDao;
	}

	public void setProfesionDao(ProfesionDao profesionDao) {
		this.profesionDao = profesionDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Rebuilds transactionTemplate from the new manager each time it is called, so the template
	 * always matches the stored manager.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(this.transactionManager);
	}

}
