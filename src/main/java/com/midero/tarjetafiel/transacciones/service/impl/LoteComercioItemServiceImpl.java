/*
 * Exposes LoteComercioItem operations, each run through a Spring TransactionTemplate around
 * LoteComercioItemDao, and maps failures to the LoteComercioItem exception types. Two managers are
 * held. The one set by setTransactionManager backs save, read, list, delete, update and the
 * authorization-code query, and the one set by setTransactionManagerSpring backs only
 * rechazarItem. Each setter builds its own template, so a method fails with a NullPointerException
 * until the setter for its template has run. Reads return the DAO result through a callback and a
 * cast; writes use callbacks without a result.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LoteComercioItemDao;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioItemDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioItemException;
import com.midero.tarjetafiel.transacciones.exception.LoteComercioItemNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.LoteComercioItem;
import com.midero.tarjetafiel.transacciones.service.LoteComercioItemService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LoteComercioItemServiceImpl implements LoteComercioItemService {

	/**
	 * Both templates' callbacks delegate every operation to this DAO.
	 */
	private LoteComercioItemDao loteComercioItemDao;

	private PlatformTransactionManager transactionManager;

	/**
	 * Template for the first manager; the propagation settings applied by read methods stay on it
	 * and do not affect the second template.
	 */
	private TransactionTemplate transactionTemplate;

	private PlatformTransactionManager transactionManagerSpring;

	/**
	 * Template for the second manager, used only by rechazarItem and null until
	 * setTransactionManagerSpring runs.
	 */
	private TransactionTemplate transactionTemplateSpring;

	public void grabarLoteComercioItem(final LoteComercioItem pObject)
			throws LoteComercioItemException {

		// Save and commit both happen inside execute, so an integrity violation at either step
		// lands in the first catch.
		try {
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							loteComercioItemDao.grabarLoteComercioItem(pObject);
						}
					});
		} catch (DataIntegrityViolationException ex) {
			final String msg = "La LoteComercioItem ya existe en la base de datos.";
			throw new LoteComercioItemDuplicateException(msg, ex);
		} catch (final Exception e) {
			// All remaining failures, including a missing DAO or template, are wrapped with the
			// cause attached.
			final String msg = "La LoteComercioItem no pudo ser grabada.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	public List getLoteComercioItem(final Filtro filtro)
			throws LoteComercioItemException {

		try {
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							final List lista = loteComercioItemDao
									.listarTodos(filtro);
							return lista;
						}
					});
		} catch (final Exception e) {
			final String msg = "La lista de LoteComercioItem no pudo ser leida.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	public LoteComercioItem leerLoteComercioItem(final Long id)
			throws LoteComercioItemException {

		try {
			// REQUIRED lets this lookup share a transaction already bound to the thread or start a
			// fresh one.
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			return (LoteComercioItem) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							LoteComercioItem loteComercioItem = loteComercioItemDao
									.buscarLoteComercioItem(id);
							return loteComercioItem;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			final String msg = "La LoteComercioItem no existe en la base de datos.";
			throw new LoteComercioItemNotFoundException(msg, ex);
		} catch (final Exception e) {
			final String msg = "La LoteComercioItem no pudo leerse desde la base de datos.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	/**
	 * Deletes by id; the entity overload below follows the same transaction and error path.
	 */
	public void borrarLoteComercioItem(final Long id)
			throws LoteComercioItemException {

		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							loteComercioItemDao.borrarLoteComercioItem(id);
						}
					});
		} catch (final Exception e) {
			final String msg = "La LoteComercioItem no pudo borrase.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	public void borrarLoteComercioItem(final LoteComercioItem pObject)
			throws LoteComercioItemException {

		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							loteComercioItemDao.borrarLoteComercioItem(pObject);
						}
					});
		} catch (final Exception e) {
			final String msg = "La LoteComercioItem no pudo borrase.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	public void actualizarLoteComercioItem(final LoteComercioItem pObject)
			throws LoteComercioItemException {
		try {
			this.transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							loteComercioItemDao
									.actualizarLoteComercioItem(pObject);
						}
					});
		} catch (final Exception e) {
			final String msg = "La LoteComercioItem no pudo actualizarse.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	/**
	 * The code, the two date strings and the item id go to the DAO unchanged, and the list the DAO
	 * returns comes back through the cast.
	 */
	public List itemsPorCodAutorizacion(final Long codAut,
			final String fechaDesde, final String fechaHasta, final Long idLoteComercioItem) throws LoteComercioItemException {
		try {
			// Setting it on every call keeps this query on REQUIRED whatever the shared template
			// held before.
			this.transactionTemplate
					.setPropagationBehavior(org.springframework.transaction.TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) this.transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							final List lista = loteComercioItemDao
									.itemsPorCodAutorizacion(codAut, fechaDesde, fechaHasta, idLoteComercioItem);
							return lista;
						}
					});
		} catch (final Exception e) {
			final String msg = "La lista de ctactecliente no pudo ser leida.";
			throw new LoteComercioItemException(msg, e);
		}
	}

	// Runs under the second transaction manager, not the default one.
	public void rechazarItem(final Long idLoteItem) {
		// There is no catch here, so a runtime exception from rechazarItem rolls back the second
		// manager's transaction and reaches the caller unwrapped.
		transactionTemplateSpring
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						loteComercioItemDao.rechazarItem(idLoteItem);
					}
				});
	}

	public LoteComercioItemDao getLoteComercioItemDao() {
		return loteComercioItemDao;
	}

	public void setLoteComercioItemDao(LoteComercioItemDao loteComercioItemDao) {
		this.loteComercioItemDao = loteComercioItemDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replaces only the first template; the second template is left untouched.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// Builds the template that rechazarItem depends on; calling rechazarItem before this
		// setter throws a NullPointerException.
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}

}
