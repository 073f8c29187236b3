/*
 * Wraps each price-list data call to ListaPrecioDao in a programmatic Spring transaction and turns
 * failures into the ListaPrecio exception types. Every operation runs through one
 * TransactionTemplate that setTransactionManager builds, so that setter must run before any other
 * method, or the template is null. Writes use TransactionCallbackWithoutResult. Reads return the
 * DAO result from a TransactionCallback and cast it back to the expected type. The save, list,
 * lookup, delete and update methods rethrow any exception wrapped, with subclasses for duplicates
 * and missing records, while getMaxIdListaPrecio and cambiarDisponibilidad let exceptions pass
 * unwrapped.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioDao;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ListaPrecioServiceImpl implements ListaPrecioService {
	/**
	 * Every data call goes through this DAO, which setListaPrecioDao injects.
	 */
	private ListaPrecioDao listaprecioDao;

	/**
	 * Kept only so getTransactionManager can return it; the actual work uses the template built
	 * from it.
	 */
	private PlatformTransactionManager transactionManager;

	/**
	 * One instance is shared by all methods and stays null until setTransactionManager runs;
	 * propagation settings made on it persist between calls.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarListaPrecio(final ListaPrecio pObject)
			throws ListaPrecioException {

		// TransactionTemplate commits after the callback returns, so errors from the save and
		// errors raised at commit both reach these catch blocks.
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaprecioDao.grabarListaPrecio(pObject);
						}
					});
		} catch (DataIntegrityViolationException ex) {
			final String msg = "La listaprecio ya existe en la base de datos.";
			throw new ListaPrecioDuplicateException(msg, ex);
		} catch (final Exception e) {
			final String msg = "La listaprecio no pudo ser grabada.";
			throw new ListaPrecioException(msg, e);
		}
	}

	public List getListaPrecio(final Filtro filtro) throws ListaPrecioException {

		try {
			// REQUIRED joins a transaction already open on the thread or starts one; the value
			// stays on the shared template for later calls from any method.
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			// execute returns the callback's Object, so the cast recovers the DAO's List; a null
			// from the DAO comes back as null.
			return (List) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							final List lista = listaprecioDao
									.listarTodos(filtro);
							return lista;
						}
					});
		} catch (final Exception e) {
			final String msg = "La lista de listaprecio no pudo ser leida.";
			throw new ListaPrecioException(msg, e);
		}
	}

	public ListaPrecio leerListaPrecio(final Long id)
			throws ListaPrecioException {

		try {
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			return (ListaPrecio) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							ListaPrecio lista = listaprecioDao
									.buscarListaPrecio(id);
							return lista;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			final String msg = "La ListaPrecio no existe en la base de datos.";
			throw new ListaPrecioNotFoundException(msg, ex);
		} catch (final Exception e) {
			final String msg = "La listaprecio no pudo leerse desde la base de datos.";
			throw new ListaPrecioException(msg, e);
		}
	}

	/**
	 * Deletes by key; the overload below deletes by entity, and both use the same message on
	 * failure.
	 */
	public void borrarListaPrecio(final Long id) throws ListaPrecioException {

		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaprecioDao.borrarListaPrecio(id);
						}
					});
		} catch (final Exception e) {
			final String msg = "La listaprecio no pudo borrase.";
			throw new ListaPrecioException(msg, e);
		}
	}

	public void borrarListaPrecio(final ListaPrecio pObject)
			throws ListaPrecioException {

		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaprecioDao.borrarListaPrecio(pObject);
						}
					});
		} catch (final Exception e) {
			final String msg = "La listaprecio no pudo borrase.";
			throw new ListaPrecioException(msg, e);
		}
	}

	public void actualizarListaPrecio(final ListaPrecio pObject)
			throws ListaPrecioException {
		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							listaprecioDao.actualizarListaPrecio(pObject);
						}
					});
		} catch (final Exception e) {
			final String msg = "La listaprecio no pudo actualizarse.";
			throw new ListaPrecioException(msg, e);
		}
	}

	public ListaPrecioDao getListaPrecioDao() {
		return listaprecioDao;
	}

	public void setListaPrecioDao(ListaPrecioDao listaprecioDao) {
		this.listaprecioDao = listaprecioDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// A new template replaces any earlier one, dropping propagation settings made on the old
		// template.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	/**
	 * No try block: exceptions from the template or DAO reach the caller as thrown, not as
	 * ListaPrecioException.
	 */
	public Long getMaxIdListaPrecio() throws ListaPrecioException {

		this.transactionTemplate.setPropagationBehavior(
				TransactionDefinition.PROPAGATION_REQUIRED);
		return (Long) this.transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						Long num = listaprecioDao.maxIdListaPrecio();
						return num;
					}
				});

	}

	/**
	 * Passes estado and id to the DAO unchanged inside a REQUIRED transaction and returns the Long
	 * the DAO gives; like getMaxIdListaPrecio, it does not wrap exceptions.
	 */
	public Long cambiarDisponibilidad(final String estado, final Long id) {
		this.transactionTemplate.setPropagationBehavior(
				TransactionDefinition.PROPAGATION_REQUIRED);
		return (Long) this.transactionTemplate
				.execute(new TransactionCallback() {
					public Object doInTransaction(TransactionStatus status) {
						Long num = listaprecioDao.cambiarDisponibilidad(estado,
								id);
						return num;
					}
				});
	}

}
