/*
 * Saves, lists, reads, deletes and updates CliMarca records by running each CliMarcaDao call
 * inside a Spring TransactionTemplate callback. The template exists only after
 * setTransactionManagerSpring has run, and the DAO only after setCliMarcaDao, so both setters must
 * be called before any data method. Exceptions rethrown by the template are mapped to
 * CliMarcaDuplicateException on a duplicate key during save, CliMarcaNotFoundException on a failed
 * read, and CliMarcaException otherwise. Propagation set by the read methods is stored on the
 * single shared template and carries over to later calls.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliMarcaDao;
import com.midero.tarjetafiel.transacciones.exception.CliMarcaDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliMarcaException;
import com.midero.tarjetafiel.transacciones.exception.CliMarcaNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliMarca;
import com.midero.tarjetafiel.transacciones.service.CliMarcaService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliMarcaServiceImpl implements CliMarcaService {
	/**
	 * DAO that does the actual persistence; assigned only in setCliMarcaDao.
	 */
	private CliMarcaDao climarcaDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * One template for all operations, built from the manager in its setter.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	/**
	 * Leaves every field null; the setters must run before use.
	 */
	public CliMarcaServiceImpl(){

	}

	/**
	 * Saves in a single transaction; when the DAO throws, the template rolls back first and then
	 * rethrows into the clauses below.
	 */
	public void grabarCliMarca(
			final CliMarca pObject)
			throws CliMarcaException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
				        protected void doInTransactionWithoutResult(
		    	            final TransactionStatus status) {
							climarcaDao.grabarCliMarca(pObject);
					}
				});

		} catch (DuplicateKeyException ex) {
			// Only key clashes from the save are treated as duplicates. This clause has to come
			// before the Exception clause.
			String msg = "La climarca ya existe en la base de datos.";
			throw new CliMarcaDuplicateException(msg, ex);
		} catch (Exception e) {
			// Other failures, including a failed commit, are wrapped with their cause.
			String msg = "La climarca no pudo ser grabada.";
			throw new CliMarcaException(msg, e);
		}
	}

	/**
	 * Passes the filter to the DAO and returns its raw list unchanged, cast from the callback's
	 * Object result.
	 */
	public List getCliMarca(final Filtro filtro)
	throws CliMarcaException {

		try {
			// The change is made on the shared template, so it remains for every later call,
			// writes included.
			transactionTemplateSpring.setPropagationBehavior
			(TransactionDefinition.PROPAGATION_REQUIRED);

			List lista = (List) transactionTemplateSpring.execute(
					new TransactionCallback() {
						public Object doInTransaction(
								final TransactionStatus status) {
							List lista;

							lista = climarcaDao.listarTodos(filtro);
							return lista;
						}
					});

			return lista;
		} catch (Exception e) {
			String msg = "La lista de climarca no pudo ser leida.";
			throw new CliMarcaException(msg, e);
		}
	}

	/**
	 * Looks up one record by the given cliente value through buscarCliMarca; a Hibernate retrieval
	 * failure means not found, and anything else is a general read error.
	 */
	public CliMarca leerCliMarca(final Long cliente) throws CliMarcaException {

		try {
			transactionTemplateSpring.setPropagationBehavior
			(TransactionDefinition.PROPAGATION_REQUIRED);

			CliMarca cli = (CliMarca) transactionTemplateSpring.execute(
					new TransactionCallback() {
						public Object doInTransaction(
								final TransactionStatus status) {
							CliMarca cli;

							cli = climarcaDao.buscarCliMarca(cliente);
							return cli;
						}
					});

			return cli;
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Reached only for the retrieval failure caught just above; the catch-all that follows
			// handles every other read problem.
			String msg = "La CliMarca no existe en la base de datos.";
			throw new CliMarcaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La climarca no pudo leerse desde la base de datos.";
			throw new CliMarcaException(msg, e);
		}

	}


	/**
	 * Deletes by id; every failure is wrapped the same way, with no not-found case.
	 */
	public void borrarCliMarca(final Long id) throws CliMarcaException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
			 	        protected void doInTransactionWithoutResult(
	    	            final TransactionStatus status) {
							climarcaDao.borrarCliMarca(id);
				}
				});
		} catch (Exception e) {
			String msg = "La climarca no pudo borrase.";
			throw new CliMarcaException(msg, e);
		}
	}

	/**
	 * Deletes through the object itself; its message matches the id overload.
	 */
	public void borrarCliMarca(final CliMarca pObject)
			throws CliMarcaException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
				        protected void doInTransactionWithoutResult(
	    	            final TransactionStatus status) {
							climarcaDao.borrarCliMarca(pObject);
					}
				});
		} catch (Exception e) {
			String msg = "La climarca no pudo borrase.";
			throw new CliMarcaException(msg, e);
		}
	}


	/**
	 * Updates in one transaction; failures get the general exception only.
	 */
	public void actualizarCliMarca(final CliMarca pObject)
	throws CliMarcaException {

		try {
			transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult() {
		 	        protected void doInTransactionWithoutResult(
	    	            final TransactionStatus status) {
							climarcaDao.actualizarCliMarca(pObject);
					}
				});
		} catch (Exception e) {
			String msg = "La climarca no pudo actualizarse.";
			throw new CliMarcaException(msg, e);
		}
}



public CliMarcaDao getCliMarcaDao() {
	return climarcaDao;
}

public void setCliMarcaDao(
		final CliMarcaDao climarcaDao) {
	this.climarcaDao = climarcaDao;
}

public PlatformTransactionManager getTransactionManagerSpring() {
	return transactionManagerSpring;
}

/**
 * Saves the manager and builds a new template from it; any propagation set on the old template is
 * discarded.
 */
public void setTransactionManagerSpring(
		final PlatformTransactionManager transactionManagerSpring) {
	this.transactionManagerSpring = transactionManagerSpring;
	transactionTemplateSpring = new 
	TransactionTemplate(transactionManagerSpring);
}



}
