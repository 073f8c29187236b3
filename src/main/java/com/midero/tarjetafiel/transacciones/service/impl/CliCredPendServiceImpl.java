/*
 * Exposes save, list, read, delete and update operations on CliCredPend records. Each operation
 * hands its DAO call to one shared Spring TransactionTemplate, which commits when the callback
 * returns normally and rolls back when it throws a runtime exception. setTransactionManagerSpring
 * builds that template, so it must run, along with setCliCredPendDao, before any other method.
 * Exceptions are translated on the way out: a duplicate key on save and a Hibernate retrieval
 * failure on read get their own types. Everything else is wrapped in CliCredPendException together
 * with its cause.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliCredPendDao;
import com.midero.tarjetafiel.transacciones.exception.CliCredPendDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliCredPendException;
import com.midero.tarjetafiel.transacciones.exception.CliCredPendNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliCredPend;
import com.midero.tarjetafiel.transacciones.service.CliCredPendService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliCredPendServiceImpl implements CliCredPendService {

	/**
	 * Performs every database call. Callbacks reach it through the enclosing instance.
	 */
	private CliCredPendDao cliCredPendDao;

	/**
	 * Only stored and returned by the getter. Transactions are driven through the template built
	 * from it.
	 */
	private PlatformTransactionManager transactionManagerSpring;

	/**
	 * Created by setTransactionManagerSpring and left null before that. A call made before the
	 * setter fails with a NullPointerException that ends up wrapped in CliCredPendException.
	 */
	private TransactionTemplate transactionTemplateSpring;

	public void grabarCliCredPend(final CliCredPend pObject)
			throws CliCredPendException {
		try {

			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCredPendServiceImpl.this.cliCredPendDao
									.grabarCliCredPend(pObject);
						}
					});

		} catch (DuplicateKeyException ex) {
			// Only a key clash counts as a duplicate here. This catch has to precede the
			// general Exception catch.
			String msg = "La cliCredPend ya existe en la base de datos.";
			throw new CliCredPendDuplicateException(msg, ex);

		} catch (Exception e) {
			String msg = "La cliCredPend no pudo ser grabada.";
			throw new CliCredPendException(msg, e);

		}
	}

	/**
	 * Hands the filter to the DAO and returns its list unchanged.
	 */
	public List getCliCredPend(final Filtro filtro) throws CliCredPendException {
		try {
			// The setting lands on the shared template and so persists for every later operation.
			// REQUIRED is also the template's default propagation.
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			List list = (List) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = CliCredPendServiceImpl.this.cliCredPendDao
									.listarTodos(filtro);
							return lista;
						}
					});
			return list;
		} catch (Exception e) {
			String msg = "La lista de cliCredPend no pudo ser leida.";
			throw new CliCredPendException(msg, e);
		}
	}

	/**
	 * Only HibernateObjectRetrievalFailureException maps to CliCredPendNotFoundException. Every
	 * other failure, commit errors included, maps to CliCredPendException.
	 */
	public CliCredPend leerCliCredPend(final Long id)
			throws CliCredPendException {
		try {
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			CliCredPend cliCredPend = (CliCredPend) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							CliCredPend cli = CliCredPendServiceImpl.this.cliCredPendDao
									.buscarCliCredPend(id);
							return cli;
						}
					});
			return cliCredPend;

		} catch (HibernateObjectRetrievalFailureException ex) {

			String msg = "La CliCredPend no existe en la base de datos.";
			throw new CliCredPendNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La cliCredPend no pudo leerse desde la base de datos.";
			throw new CliCredPendException(msg, e);
		}
	}

	/**
	 * A failed delete by id never yields the not-found type; any exception becomes
	 * CliCredPendException.
	 */
	public void borrarCliCredPend(final Long id) throws CliCredPendException {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCredPendServiceImpl.this.cliCredPendDao
									.borrarCliCredPend(id);
						}
					});

		} catch (Exception e) {
			String msg = "La cliCredPend no pudo borrase.";
			throw new CliCredPendException(msg, e);
		}
	}

	/**
	 * Object-based delete, with the same single transaction and the same exception wrapping as the
	 * id-based one.
	 */
	public void borrarCliCredPend(final CliCredPend pObject)
			throws CliCredPendException {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCredPendServiceImpl.this.cliCredPendDao
									.borrarCliCredPend(pObject);
						}
					});

		} catch (Exception e) {
			String msg = "La cliCredPend no pudo borrase.";
			throw new CliCredPendException(msg, e);
		}
	}

	/**
	 * Any failure during the update or its commit is wrapped in CliCredPendException.
	 */
	public void actualizarCliCredPend(final CliCredPend pObject)
			throws CliCredPendException {

		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCredPendServiceImpl.this.cliCredPendDao
									.actualizarCliCredPend(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La cliCredPend no pudo actualizarse.";
			throw new CliCredPendException(msg, e);
		}
	}

	public CliCredPendDao getCliCredPendDao() {
		return this.cliCredPendDao;
	}

	public void setCliCredPendDao(CliCredPendDao cliCredPendDao) {
		this.cliCredPendDao = cliCredPendDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionManagerSpring;
	}

	/**
	 * Replacing the manager replaces the template as well, so propagation settings made on the old
	 * template are lost.
	 */
	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
