/*
 * Exposes save, list, read, delete and update operations on CliCobSitLog records, each as a
 * callback run by one Spring TransactionTemplate. The template is built in
 * setTransactionManagerSpring, so a transaction manager and a DAO must be injected before any
 * call. A runtime exception inside a callback makes the template roll back and rethrow, and the
 * surrounding catch then translates it. A duplicate key becomes the duplicate type and a Hibernate
 * retrieval failure becomes the not-found type. Anything else becomes CliCobSitLogException.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliCobSitLogDao;
import com.midero.tarjetafiel.transacciones.exception.CliCobSitLogDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliCobSitLogException;
import com.midero.tarjetafiel.transacciones.exception.CliCobSitLogNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliCobSitLog;
import com.midero.tarjetafiel.transacciones.service.CliCobSitLogService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliCobSitLogServiceImpl implements CliCobSitLogService {

	/**
	 * The DAO behind every operation. Callbacks read it through CliCobSitLogServiceImpl.this.
	 */
	private CliCobSitLogDao cliCobSitLogDao;

	/**
	 * Stored for the getter only. The operations use transactionTemplateSpring, which is built
	 * from it.
	 */
	private PlatformTransactionManager transactionManagerSpring;

	/**
	 * One template serves every method of this instance, so configuration changes made on it by
	 * one method carry over to later calls from the others.
	 */
	private TransactionTemplate transactionTemplateSpring;

	public void grabarCliCobSitLog(final CliCobSitLog pObject)
			throws CliCobSitLogException {
		try {

			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCobSitLogServiceImpl.this.cliCobSitLogDao
									.grabarCliCobSitLog(pObject);
						}
					});

		} catch (DuplicateKeyException ex) {
			// Only a key clash is reported as a duplicate. Other exceptions fall to the general
			// catch.
			String msg = "La cliCobSitLog ya existe en la base de datos.";
			throw new CliCobSitLogDuplicateException(msg, ex);

		} catch (Exception e) {
			String msg = "La cliCobSitLog no pudo ser grabada.";
			throw new CliCobSitLogException(msg, e);

		}
	}

	/**
	 * Returns the DAO's list for the filter without copying or checking it.
	 */
	public List getCliCobSitLog(final Filtro filtro)
			throws CliCobSitLogException {
		try {
			// REQUIRED runs the read inside a caller's open transaction when there is one,
			// otherwise in a new one. It matches the template's default, so the write methods get
			// the same behaviour.
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			List list = (List) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = CliCobSitLogServiceImpl.this.cliCobSitLogDao
									.listarTodos(filtro);
							return lista;
						}
					});
			return list;
		} catch (Exception e) {
			String msg = "La lista de cliCobSitLog no pudo ser leida.";
			throw new CliCobSitLogException(msg, e);
		}
	}

	/**
	 * A Hibernate failure to retrieve the record for the id surfaces as
	 * CliCobSitLogNotFoundException. Other failures surface as CliCobSitLogException.
	 */
	public CliCobSitLog leerCliCobSitLog(final Long id)
			throws CliCobSitLogException {
		try {
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			CliCobSitLog cobSitLog = (CliCobSitLog) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							CliCobSitLog cli = CliCobSitLogServiceImpl.this.cliCobSitLogDao
									.buscarCliCobSitLog(id);
							return cli;
						}
					});
			return cobSitLog;

		} catch (HibernateObjectRetrievalFailureException ex) {

			String msg = "La CliCobSitLog no existe en la base de datos.";
			throw new CliCobSitLogNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La cliCobSitLog no pudo leerse desde la base de datos.";
			throw new CliCobSitLogException(msg, e);
		}
	}

	/**
	 * Deleting by id maps every failure, missing record included if the DAO throws for it, to
	 * CliCobSitLogException.
	 */
	public void borrarCliCobSitLog(final Long id) throws CliCobSitLogException {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCobSitLogServiceImpl.this.cliCobSitLogDao
									.borrarCliCobSitLog(id);
						}
					});

		} catch (Exception e) {
			String msg = "La cliCobSitLog no pudo borrase.";
			throw new CliCobSitLogException(msg, e);
		}
	}

	/**
	 * Same as deleting by id, but the DAO is given the object itself.
	 */
	public void borrarCliCobSitLog(final CliCobSitLog pObject)
			throws CliCobSitLogException {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCobSitLogServiceImpl.this.cliCobSitLogDao
									.borrarCliCobSitLog(pObject);
						}
					});

		} catch (Exception e) {
			String msg = "La cliCobSitLog no pudo borrase.";
			throw new CliCobSitLogException(msg, e);
		}
	}

	/**
	 * Update and commit failures are both wrapped in CliCobSitLogException.
	 */
	public void actualizarCliCobSitLog(final CliCobSitLog pObject)
			throws CliCobSitLogException {

		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliCobSitLogServiceImpl.this.cliCobSitLogDao
									.actualizarCliCobSitLog(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La cliCobSitLog no pudo actualizarse.";
			throw new CliCobSitLogException(msg, e);
		}
	}

	public CliCobSitLogDao getCliCobSitLogDao() {
		return this.cliCobSitLogDao;
	}

	public void setCliCobSitLogDao(CliCobSitLogDao cliCobSitLogDao) {
		this.cliCobSitLogDao = cliCobSitLogDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionManagerSpring;
	}

	/**
	 * Builds a new template each time it is called, discarding any settings made on the previous
	 * template.
	 */
	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
