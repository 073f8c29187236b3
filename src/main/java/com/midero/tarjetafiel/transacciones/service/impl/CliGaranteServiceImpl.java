/*
 * Saves, lists, reads, deletes and updates CliGarante records by passing each request to a
 * CliGaranteDao inside a Spring TransactionTemplate callback. The template is built only in
 * setTransactionManagerSpring, so that setter and setCliGaranteDao must both run before any data
 * method. Failures from the callback come back to callers as CliGaranteException,
 * CliGaranteDuplicateException or CliGaranteNotFoundException instead of Spring or Hibernate
 * runtime errors. The list and read methods set propagation on the one shared template, and that
 * setting then applies to every later call.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliGaranteDao;
import com.midero.tarjetafiel.transacciones.exception.CliGaranteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliGaranteException;
import com.midero.tarjetafiel.transacciones.exception.CliGaranteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliGarante;
import com.midero.tarjetafiel.transacciones.service.CliGaranteService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliGaranteServiceImpl implements CliGaranteService {
	private CliGaranteDao cligaranteDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Created from the manager in setTransactionManagerSpring and reused by every data method; it
	 * stays null until that setter runs.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * Leaves all three fields null; the object only works once both setters have been called.
	 */
	public CliGaranteServiceImpl(){

	}

	/**
	 * Runs the DAO save in one transaction; if the callback throws a runtime exception, the
	 * template rolls back and rethrows it for the catch clauses below to translate.
	 */
	public void grabarCliGarante(
			final CliGarante pObject)
					throws CliGaranteException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cligaranteDao.grabarCliGarante(pObject);
						}
					});

		} catch (DuplicateKeyException ex) {
			// Only a key clash from the save is reported as a duplicate. This clause must stay
			// above the Exception clause.
			String msg = "La cligarante ya existe en la base de datos.";
			throw new CliGaranteDuplicateException(msg, ex);
		} catch (Exception e) {
			// Any other failure, including one raised while committing, is wrapped with its cause
			// kept.
			String msg = "La cligarante no pudo ser grabada.";
			throw new CliGaranteException(msg, e);
		}
	}

	/**
	 * Returns the DAO's list for the filter unchanged; the callback yields an Object, so the cast
	 * relies on listarTodos returning a List.
	 */
	public List getCliGarante(final Filtro filtro)
			throws CliGaranteException {

		try {
			// This is written onto the shared template and stays there, so the save, delete and
			// update methods also run with it after any read.
			transactionTemplateSpring.setPropagationBehavior
			(TransactionDefinition.PROPAGATION_REQUIRED);

			List lista = (List) transactionTemplateSpring.execute(
					new TransactionCallback() {
						public Object doInTransaction(
								final TransactionStatus status) {
							List lista;

							lista = cligaranteDao.listarTodos(filtro);
							return lista;
						}
					});

			return lista;
		} catch (Exception e) {
			String msg = "La lista de cligarante no pudo ser leida.";
			throw new CliGaranteException(msg, e);
		}
	}

	/**
	 * Reads one record by id in a transaction; a Hibernate retrieval failure is reported as not
	 * found, and any other error as a general read failure.
	 */
	public CliGarante leerCliGarante(final Long id) throws CliGaranteException {

		try {
			transactionTemplateSpring.setPropagationBehavior
			(TransactionDefinition.PROPAGATION_REQUIRED);

			CliGarante cli = (CliGarante) transactionTemplateSpring.execute(
					new TransactionCallback() {
						public Object doInTransaction(
								final TransactionStatus status) {
							CliGarante cli;

							cli = cligaranteDao.buscarCliGarante(id);
							return cli;
						}
					});

			return cli;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La CliGarante no existe en la base de datos.";
			throw new CliGaranteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La cligarante no pudo leerse desde la base de datos.";
			throw new CliGaranteException(msg, e);
		}

	}


	/**
	 * Deletes by id; no case is singled out, so every failure becomes the same general exception.
	 */
	public void borrarCliGarante(final Long id) throws CliGaranteException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cligaranteDao.borrarCliGarante(id);
						}
					});
		} catch (Exception e) {
			String msg = "La cligarante no pudo borrase.";
			throw new CliGaranteException(msg, e);
		}
	}

	/**
	 * Overload that deletes through the entity itself and uses the same message as the id version,
	 * so the message does not tell the two apart.
	 */
	public void borrarCliGarante(final CliGarante pObject)
			throws CliGaranteException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cligaranteDao.borrarCliGarante(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La cligarante no pudo borrase.";
			throw new CliGaranteException(msg, e);
		}
	}


	public void actualizarCliGarante(final CliGarante pObject)
			throws CliGaranteException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								final TransactionStatus status) {
							cligaranteDao.actualizarCliGarante(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La cligarante no pudo actualizarse.";
			throw new CliGaranteException(msg, e);
		}
	}



	public CliGaranteDao getCliGaranteDao() {
		return cligaranteDao;
	}

	public void setCliGaranteDao(
			final CliGaranteDao cligaranteDao) {
		this.cligaranteDao = cligaranteDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	/**
	 * Stores the manager and builds a fresh template from it; calling this again replaces the
	 * template and drops any propagation set on the old one.
	 */
	public void setTransactionManagerSpring(
			final PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		transactionTemplateSpring = new 
		TransactionTemplate(transactionManagerSpring);
	}



}
