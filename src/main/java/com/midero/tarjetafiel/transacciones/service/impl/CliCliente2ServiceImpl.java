/*
 * Exposes save, list, read, delete and update operations on CliCliente2 records. Each operation
 * runs its DAO call inside a callback of one shared Spring TransactionTemplate, so the call
 * commits when the callback returns and rolls back when it throws a runtime exception. The
 * template is built in setTransactionManagerSpring, so that setter and the DAO setter must both
 * run before any operation. A duplicate key on save and a Hibernate retrieval failure on read get
 * their own exception types. Every other exception is wrapped in CliCliente2Exception with a
 * Spanish message and the original cause.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliCliente2Dao;
import com.midero.tarjetafiel.transacciones.exception.CliCliente2DuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliCliente2Exception;
import com.midero.tarjetafiel.transacciones.exception.CliCliente2NotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente2;
import com.midero.tarjetafiel.transacciones.service.CliCliente2Service;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliCliente2ServiceImpl implements CliCliente2Service {

	/**
	 * Does all the persistence. It is injected through setCliCliente2Dao and reached from inside
	 * each callback through the outer instance.
	 */
	private CliCliente2Dao clicliente2Dao;

	/**
	 * Kept only so the getter can return it. The operations go through the template built from it.
	 */
	private PlatformTransactionManager transactionManagerSpring;

	/**
	 * Shared by every method of this instance and assigned only in setTransactionManagerSpring.
	 * Until that setter runs it is null, so any operation throws a NullPointerException, which the
	 * general catch wraps in CliCliente2Exception.
	 */
	private TransactionTemplate transactionTemplateSpring;

	public void grabarCliCliente2(final CliCliente2 pObject)
			throws CliCliente2Exception {
		try {

			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCliente2ServiceImpl.this.clicliente2Dao
									.grabarCliCliente2(pObject);
						}
					});

		} catch (DuplicateKeyException ex) {
			// Only a key clash is reported as a duplicate. This catch must stay above the general
			// one, which would otherwise make it unreachable.
			String msg = "La clicliente2 ya existe en la base de datos.";
			throw new CliCliente2DuplicateException(msg, ex);

		} catch (Exception e) {
			String msg = "La clicliente2 no pudo ser grabada.";
			throw new CliCliente2Exception(msg, e);

		}
	}

	/**
	 * Returns the DAO's list for the filter as it is; the filter is passed through unchanged.
	 */
	public List getCliCliente2(final Filtro filtro) throws CliCliente2Exception {
		try {
			// This changes the shared template, so the setting also holds for later calls from
			// every other method. REQUIRED joins a running transaction or opens a new one, and it
			// is already the template's default.
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			List list = (List) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = CliCliente2ServiceImpl.this.clicliente2Dao
									.listarTodos(filtro);
							return lista;
						}
					});
			return list;
		} catch (Exception e) {
			String msg = "La lista de clicliente2 no pudo ser leida.";
			throw new CliCliente2Exception(msg, e);
		}
	}

	/**
	 * If Hibernate cannot load the entity for the id, the caller gets
	 * CliCliente2NotFoundException. Any other failure, including one at commit, becomes
	 * CliCliente2Exception.
	 */
	public CliCliente2 leerCliCliente2(final Long id)
			throws CliCliente2Exception {
		try {
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			CliCliente2 cliente2 = (CliCliente2) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							CliCliente2 cli = CliCliente2ServiceImpl.this.clicliente2Dao
									.buscarCliCliente2(id);
							return cli;
						}
					});
			return cliente2;

		} catch (HibernateObjectRetrievalFailureException ex) {

			String msg = "La CliCliente2 no existe en la base de datos.";
			throw new CliCliente2NotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La clicliente2 no pudo leerse desde la base de datos.";
			throw new CliCliente2Exception(msg, e);
		}
	}

	/**
	 * Each delete overload runs in its own template call. No failure here maps to the not-found
	 * type, so any exception the DAO throws reaches the caller as CliCliente2Exception.
	 */
	public void borrarCliCliente2(final Long id) throws CliCliente2Exception {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCliente2ServiceImpl.this.clicliente2Dao
									.borrarCliCliente2(id);
						}
					});

		} catch (Exception e) {
			String msg = "La clicliente2 no pudo borrase.";
			throw new CliCliente2Exception(msg, e);
		}
	}

	public void borrarCliCliente2(final CliCliente2 pObject)
			throws CliCliente2Exception {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCliente2ServiceImpl.this.clicliente2Dao
									.borrarCliCliente2(pObject);
						}
					});

		} catch (Exception e) {
			String msg = "La clicliente2 no pudo borrase.";
			throw new CliCliente2Exception(msg, e);
		}
	}

	/**
	 * Exceptions from the update or from the commit that follows it are both wrapped in
	 * CliCliente2Exception.
	 */
	public void actualizarCliCliente2(final CliCliente2 pObject)
			throws CliCliente2Exception {

		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCliente2ServiceImpl.this.clicliente2Dao
									.actualizarCliCliente2(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La clicliente2 no pudo actualizarse.";
			throw new CliCliente2Exception(msg, e);
		}
	}

	public CliCliente2Dao getCliCliente2Dao() {
		return this.clicliente2Dao;
	}

	public void setCliCliente2Dao(CliCliente2Dao clicliente2Dao) {
		this.clicliente2Dao = clicliente2Dao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionManagerSpring;
	}

	/**
	 * Also builds a fresh template from the new manager, which drops any propagation setting made
	 * on the previous one.
	 */
	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
