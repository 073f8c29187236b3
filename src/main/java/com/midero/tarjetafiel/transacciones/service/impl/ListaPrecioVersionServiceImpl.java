/*
 * Runs each ListaPrecioVersion DAO operation inside a programmatic Spring transaction and maps
 * failures to the ListaPrecioVersion exception types. A single TransactionTemplate carries every
 * operation, and it is created only when setTransactionManager is called, so the manager must be
 * injected before use. Saves, deletes and updates use callbacks without a result. List, lookup and
 * maximum-version queries return the DAO value through a callback and a cast. Failures in the
 * wrapped methods become ListaPrecioVersionException or its duplicate and not-found variants,
 * while getMaximaVersionListaPrecio has no handler and lets exceptions pass through.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioVersionDao;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioVersionNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioVersionService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ListaPrecioVersionServiceImpl implements ListaPrecioVersionService {
	/**
	 * Every data call is made on this DAO, which setListaPrecioVersionDao sets.
	 */
	private ListaPrecioVersionDao listaPrecioVersionDao;

	private PlatformTransactionManager transactionManager;

	/**
	 * Shared by all methods for the life of this service; setPropagationBehavior calls on it
	 * remain in effect for later calls.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarListaPrecioVersion(final ListaPrecioVersion pObject)
			throws ListaPrecioVersionException {

		// The save and the commit both run inside execute, so a constraint violation at either
		// point surfaces here once Spring has finished with the transaction.
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaPrecioVersionDao
									.grabarListaPrecioVersion(pObject);
						}
					});
		} catch (DataIntegrityViolationException ex) {
			final String msg = "La ListaPrecioVersion ya existe en la base de datos.";
			throw new ListaPrecioVersionDuplicateException(msg, ex);
		} catch (final Exception e) {
			final String msg = "La ListaPrecioVersion no pudo ser grabada.";
			throw new ListaPrecioVersionException(msg, e);
		}
	}

	public List getListaPrecioVersion(final Filtro filtro)
			throws ListaPrecioVersionException {

		try {
			// REQUIRED makes the read join a surrounding transaction when one exists; otherwise it
			// opens and commits its own.
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							// The filter is passed to listarTodos exactly as given, so a null
							// filtro reaches the DAO as null.
							final List lista = listaPrecioVersionDao
									.listarTodos(filtro);
							return lista;
						}
					});
		} catch (final Exception e) {
			final String msg = "La lista de ListaPrecioVersion no pudo ser leida.";
			throw new ListaPrecioVersionException(msg, e);
		}
	}

	public ListaPrecioVersion leerListaPrecioVersion(final Long id)
			throws ListaPrecioVersionException {

		try {
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			return (ListaPrecioVersion) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							ListaPrecioVersion lista = listaPrecioVersionDao
									.buscarListaPrecioVersion(id);
							return lista;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			final String msg = "La ListaPrecioVersion no existe en la base de datos.";
			throw new ListaPrecioVersionNotFoundException(msg, ex);
		} catch (final Exception e) {
			final String msg = "La ListaPrecioVersion no pudo leerse desde la base de datos.";
			throw new ListaPrecioVersionException(msg, e);
		}
	}

	public void borrarListaPrecioVersion(final Long id)
			throws ListaPrecioVersionException {

		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaPrecioVersionDao.borrarListaPrecioVersion(id);
						}
					});
		} catch (final Exception e) {
			final String msg = "La ListaPrecioVersion no pudo borrase.";
			throw new ListaPrecioVersionException(msg, e);
		}
	}

	/**
	 * This entity overload of the delete shares the transaction handling and error message of the
	 * id variant above.
	 */
	public void borrarListaPrecioVersion(final ListaPrecioVersion pObject)
			throws ListaPrecioVersionException {

		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaPrecioVersionDao.borrarListaPrecioVersion(pObject);
						}
					});
		} catch (final Exception e) {
			final String msg = "La ListaPrecioVersion no pudo borrase.";
			throw new ListaPrecioVersionException(msg, e);
		}
	}


	/**
	 * The DAO update runs and commits within one transaction; any failure becomes
	 * ListaPrecioVersionException with its cause attached.
	 */
	public void actualizarListaPrecioVersion(final ListaPrecioVersion pObject)
			throws ListaPrecioVersionException {
		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaPrecioVersionDao.actualizarListaPrecioVersion(pObject);
						}
					});
		} catch (final Exception e) {
			final String msg = "La ListaPrecioVersion no pudo actualizarse.";
			throw new ListaPrecioVersionException(msg, e);
		}
	}


	public ListaPrecioVersionDao getListaPrecioVersionDao() {
		return listaPrecioVersionDao;
	}

	public void setListaPrecioVersionDao(ListaPrecioVersionDao listaPrecioVersionDao) {
		this.listaPrecioVersionDao = listaPrecioVersionDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call replaces the template, so it always wraps the last manager injected.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * Returns the Long from maximaVersion for the given listaPrecioId, null if the DAO returns
	 * null; with no try block, exceptions propagate as thrown rather than as ListaPrecioException.
	 */
	public Long getMaximaVersionListaPrecio(final Long listaPrecioId) throws ListaPrecioException{
		this.transactionTemplate.setPropagationBehavior(
				TransactionDefinition.PROPAGATION_REQUIRED);
		return (Long) this.transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						Long num = listaPrecioVersionDao.maximaVersion(listaPrecioId);
						return num;
					}
				});
	}

}
