/*
 * Wraps a parameter DAO so that the create, read, list, update and delete calls turn any exception
 * into ParametroException or one of its subclasses, keeping the original exception as the cause.
 * On save, a DataIntegrityViolationException becomes ParametroDuplicateException. On lookup, a
 * Hibernate retrieval failure becomes ParametroNotFoundException. The DAO and the transaction
 * manager are injected through setters.
 */
package com.midero.tarjetafiel.tparametros.service.impl;

import com.midero.tarjetafiel.tparametros.dao.ParametroDao;
import com.midero.tarjetafiel.tparametros.exception.ParametroDuplicateException;
import com.midero.tarjetafiel.tparametros.exception.ParametroException;
import com.midero.tarjetafiel.tparametros.exception.ParametroNotFoundException;
import com.midero.tarjetafiel.tparametros.negocio.Parametro;
import com.midero.tarjetafiel.tparametros.service.ParametroService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;

/**
 * Implementación de la Interfaz ParametroService para realizar algunas
 * implementaciones sobre los parametros.
 * 
 */
public class ParametroServiceImpl implements ParametroService {

	/**
	 * Set through setParametroDao and needed before any service call; if it is left null, each
	 * call fails with a NullPointerException that is wrapped as ParametroException.
	 */
	private ParametroDao parametroDao;

	/**
	 * Injected through setTransactionManager and exposed through its getter.
	 */
	private PlatformTransactionManager transactionManager;

	/**
	 * Borra un Parametro.
	 */
	public void borrarParametro(final Parametro.Id id) throws ParametroException {
		// Any failure is rethrown as ParametroException, with the original exception kept as the
		// cause.
		try {
			parametroDao.borrarParametro(id);
		} catch (Exception e) {
			final String msg = "El parametro no se pudo eliminar.";
			throw new ParametroException(msg, e);
		}
	}

	/**
	 * Obtiene la lista de todos los parametros.
	 */
	public List getParametros() throws ParametroException {
		List result = null;
		try {
			result = parametroDao.listarTodos();
		} catch (Exception e) {
			final String msg = "No se pueden leer los parametros.";
			throw new ParametroException(msg, e);
		}
		// The value is whatever the DAO returned. A failure never reaches this line, because it is
		// rethrown first.
		return result;
	}



	public void grabarParametro(final Parametro unParametro) throws ParametroException {
		try {
			parametroDao.grabarParametro(unParametro);
		} catch (DataIntegrityViolationException ex) {
			final String msg = "El parametro ya existe en la base de datos.";
			throw new ParametroDuplicateException(msg, ex);
		} catch (Exception e) {
			final String msg = "El parametro no pudo ser grabado.";
			throw new ParametroException(msg, e);			
		}
	}

	public Parametro buscarParametro(final Parametro.Id id) throws ParametroException {
		Parametro result = null;
		try {
			result = parametroDao.buscarParametro(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			final String msg = "El parametro no existe en la base de datos.";
			throw new ParametroNotFoundException(msg, ex);
		} catch (Exception e) {
			final String msg = "El parametro no puede ser leido.";
			throw new ParametroException(msg, e);
		}
		// Returned as the DAO gave it, with no null check in this method.
		return result;
	}

	public void actualizarParametro(Parametro unParametro) throws ParametroException {
		try {
			// Wraps failures like borrarParametro does, with no separate duplicate or not-found
			// case for updates.
			parametroDao.actualizarParametro(unParametro);
		} catch (Exception e) {
			final String msg = "No se puede actualizar el parametro.";
			throw new ParametroException(msg, e);
		}
	}

	public ParametroDao getParametroDao() {
		return parametroDao;
	}

	public void setParametroDao(ParametroDao parametroDao) {
		this.parametroDao = parametroDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
	}

}
