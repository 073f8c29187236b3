/*
 * Saves, lists, reads, deletes and updates CliIndividuo records, each through a CliIndividuoDao
 * call run inside a Spring TransactionTemplate callback. setCliIndividuoDao and
 * setTransactionManagerSpring must both be called first, because the DAO and the template are only
 * assigned there. Each method catches whatever the template rethrows and turns it into
 * CliIndividuoException, or into CliIndividuoDuplicateException for a duplicate key on save and
 * CliIndividuoNotFoundException for a failed lookup by id. The template is one shared object, so a
 * propagation change made by a read stays in effect for later writes.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliIndividuoDao;
import com.midero.tarjetafiel.transacciones.exception.CliIndividuoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliIndividuoException;
import com.midero.tarjetafiel.transacciones.exception.CliIndividuoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliIndividuo;
import com.midero.tarjetafiel.transacciones.service.CliIndividuoService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliIndividuoServiceImpl implements CliIndividuoService {
	/**
	 * Target of every data call; set only through setCliIndividuoDao.
	 */
	private CliIndividuoDao cliindividuoDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Shared by all data methods and rebuilt whenever a transaction manager is set.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * Creates an empty service; every field starts null and is filled by the setters.
	 */
	public CliIndividuoServiceImpl(){

	}

	/**
	 * Saves in a single transaction; a runtime exception from the DAO rolls the transaction back
	 * before it reaches the catch clauses.
	 */
	public void grabarCliIndividuo(
			final CliIndividuo pObject)
					throws CliIndividuoException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cliindividuoDao.grabarCliIndividuo(pObject);
						}
					});

		} catch (DuplicateKeyException ex) {
			// Only a key clash during the save becomes the duplicate exception. Moving the
			// Exception clause above this one would hide it.
			String msg = "cliindividuo ya existe en la base de datos.";
			throw new CliIndividuoDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "cliindividuo no pudo ser grabada.";
			// Everything that is not a key clash, such as a commit error, lands here with the
			// original exception as cause.
			throw new CliIndividuoException(msg, e);
		}
	}

	/**
	 * Hands the filter to the DAO and passes its list back untouched; an empty list is returned as
	 * is, not treated as an error.
	 */
	public List getCliIndividuo(final Filtro filtro)
			throws CliIndividuoException {

		try {
			// Changes the shared template, not a copy, so later saves, deletes and updates also
			// use this propagation.
			transactionTemplateSpring.setPropagationBehavior
			(TransactionDefinition.PROPAGATION_REQUIRED);

			List lista = (List) transactionTemplateSpring.execute(
					new TransactionCallback() {
						public Object doInTransaction(
								final TransactionStatus status) {
							List lista;

							lista = cliindividuoDao.listarTodos(filtro);
							return lista;
						}
					});

			return lista;
		} catch (Exception e) {
			String msg = "La lista de cliindividuo no pudo ser leida.";
			throw new CliIndividuoException(msg, e);
		}
	}

	/**
	 * Fetches one record by id; the callback result is cast, so the DAO must return a CliIndividuo
	 * or null.
	 */
	public CliIndividuo leerCliIndividuo(final Long id) throws CliIndividuoException {

		try {
			transactionTemplateSpring.setPropagationBehavior
			(TransactionDefinition.PROPAGATION_REQUIRED);

			CliIndividuo cli = (CliIndividuo) transactionTemplateSpring.execute(
					new TransactionCallback() {
						public Object doInTransaction(
								final TransactionStatus status) {
							CliIndividuo cli;

							cli = cliindividuoDao.buscarCliIndividuo(id);
							return cli;
						}
					});

			return cli;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La CliIndividuo no existe en la base de datos.";
			throw new CliIndividuoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La cliindividuo no pudo leerse desde la base de datos.";
			throw new CliIndividuoException(msg, e);
		}

	}


	/**
	 * Deletes by id in one transaction; any failure, whatever its cause, becomes the general
	 * exception.
	 */
	public void borrarCliIndividuo(final Long id) throws CliIndividuoException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cliindividuoDao.borrarCliIndividuo(id);
						}
					});
		} catch (Exception e) {
			String msg = "La cliindividuo no pudo borrase.";
			throw new CliIndividuoException(msg, e);
		}
	}

	/**
	 * Same deletion through the object rather than its id; both overloads share one error message.
	 */
	public void borrarCliIndividuo(final CliIndividuo pObject)
			throws CliIndividuoException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cliindividuoDao.borrarCliIndividuo(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La cliindividuo no pudo borrase.";
			throw new CliIndividuoException(msg, e);
		}
	}


	/**
	 * Updates inside one transaction, with no special handling for a missing or duplicate record.
	 */
	public void actualizarCliIndividuo(final CliIndividuo pObject)
			throws CliIndividuoException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cliindividuoDao.actualizarCliIndividuo(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La cliindividuo no pudo actualizarse.";
			throw new CliIndividuoException(msg, e);
		}
	}



	public CliIndividuoDao getCliIndividuoDao() {
		return cliindividuoDao;
	}

	public void setCliIndividuoDao(
			final CliIndividuoDao cliindividuoDao) {
		this.cliindividuoDao = cliindividuoDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	/**
	 * Keeps the manager and builds a new template on it, so settings made on the previous template
	 * are lost.
	 */
	public void setTransactionManagerSpring(
			final PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		transactionTemplateSpring = new 
		TransactionTemplate(transactionManagerSpring);
	}



}
