/*
 * Exposes save, list, existence check, read, delete and update operations on CliCliente records,
 * each run as a callback of one shared Spring TransactionTemplate. The template is built in
 * setTransactionManagerSpring, so that setter and setCliClienteDao must run before any operation.
 * Saving also assigns the next client number: the DAO's last id plus one is set on the object
 * before it is saved, in the same transaction. Dedicated exception types cover a duplicate key on
 * save, a retrieval failure on read, and any data-access failure in the existence check. All other
 * exceptions are wrapped in CliClienteException with the cause attached.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliClienteDao;
import com.midero.tarjetafiel.transacciones.exception.CliClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliClienteException;
import com.midero.tarjetafiel.transacciones.exception.CliClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente;
import com.midero.tarjetafiel.transacciones.service.CliClienteService;

import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CliClienteServiceImpl implements CliClienteService {

	/**
	 * Reached from inside every callback. getLastId on it supplies the base for new client
	 * numbers.
	 */
	private CliClienteDao cliclienteDao;

	private PlatformTransactionManager transactionManagerSpring;

	/**
	 * Null until setTransactionManagerSpring runs. Before then every operation ends in a wrapped
	 * NullPointerException.
	 */
	private TransactionTemplate transactionTemplateSpring;

	/**
	 * synchronized makes calls to this method on the same instance run one at a time, so two saves
	 * in this JVM cannot read the same last id. It does not order saves made by other instances or
	 * processes.
	 */
	public synchronized void grabarCliCliente(final CliCliente pObject)
			throws CliClienteException {
		try {

			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							// Aumento el siguiente numero de cliente.
							pObject.setCliente(new Long(
									CliClienteServiceImpl.this.cliclienteDao
											.getLastId().longValue() + 1));
							// Numbering and saving share one transaction. If the save fails the
							// transaction rolls back, yet pObject keeps the number already set on
							// it. For example, with a last id of 41 the object holds 42 even after
							// a failed save.
							CliClienteServiceImpl.this.cliclienteDao
									.grabarCliCliente(pObject);
						}
					});

		} catch (DuplicateKeyException ex) {
			// A duplicate key from the save is reported as a duplicate. Keep this catch above the
			// general one.
			String msg = "La clicliente ya existe en la base de datos.";
			throw new CliClienteDuplicateException(msg, ex);

		} catch (Exception e) {
			String msg = "La clicliente no pudo ser grabada.";
			throw new CliClienteException(msg, e);

		}
	}

	/**
	 * Returns whatever list the DAO builds for the filter.
	 */
	public List getCliCliente(final Filtro filtro) throws CliClienteException {
		try {
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			List list = (List) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = CliClienteServiceImpl.this.cliclienteDao
									.listarTodos(filtro);
							return lista;
						}
					});
			return list;
		} catch (Exception e) {
			String msg = "La lista de clicliente no pudo ser leida.";
			throw new CliClienteException(msg, e);
		}
	}

	/**
	 * The result is passed on from the DAO's noExisteCliCliente for the given cuil. True means the
	 * DAO found no client for it.
	 */
	public boolean noExisteCliCliente(final String cuil)
			throws CliClienteException {
		try {
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// The callback must return an Object, so the DAO's boolean is boxed here and unboxed
			// on return.
			Boolean existe = (Boolean) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							Boolean bol = new Boolean(
									CliClienteServiceImpl.this.cliclienteDao
											.noExisteCliCliente(cuil));
							return bol;
						}
					});
			return existe.booleanValue();

		} catch (DataAccessException ex) {

			// DataAccessException is the root of Spring's data-access exceptions, so any such
			// failure in the check is reported as CliClienteNotFoundException, even one unrelated
			// to a missing record. Only other exceptions fall through to CliClienteException.
			String msg = "El CliCliente fallo al accederlo.";
			throw new CliClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El clicliente no pudo leerse desde la base de datos.";
			throw new CliClienteException(msg, e);
		}
	}

	/**
	 * A Hibernate retrieval failure for the id becomes CliClienteNotFoundException. Everything
	 * else, including a failure at commit, becomes CliClienteException.
	 */
	public CliCliente leerCliCliente(final Long id) throws CliClienteException {
		try {
			this.transactionTemplateSpring
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			CliCliente cliente = (CliCliente) this.transactionTemplateSpring
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							CliCliente cli = CliClienteServiceImpl.this.cliclienteDao
									.buscarCliCliente(id);
							return cli;
						}
					});
			return cliente;

		} catch (HibernateObjectRetrievalFailureException ex) {

			String msg = "La CliCliente no existe en la base de datos.";
			throw new CliClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La clicliente no pudo leerse desde la base de datos.";
			throw new CliClienteException(msg, e);
		}
	}

	/**
	 * Deletes by id. Any failure, missing row included if the DAO throws for it, is reported only
	 * as CliClienteException.
	 */
	public void borrarCliCliente(final Long id) throws CliClienteException {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliClienteServiceImpl.this.cliclienteDao
									.borrarCliCliente(id);
						}
					});

		} catch (Exception e) {
			String msg = "La clicliente no pudo borrase.";
			throw new CliClienteException(msg, e);
		}
	}

	/**
	 * Deletes the given object through the DAO in its own transaction.
	 */
	public void borrarCliCliente(final CliCliente pObject)
			throws CliClienteException {
		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliClienteServiceImpl.this.cliclienteDao
									.borrarCliCliente(pObject);
						}
					});

		} catch (Exception e) {
			String msg = "La clicliente no pudo borrase.";
			throw new CliClienteException(msg, e);
		}
	}

	/**
	 * The client number is not recomputed here, so the object is updated with the number it
	 * already carries.
	 */
	public void actualizarCliCliente(final CliCliente pObject)
			throws CliClienteException {

		try {
			this.transactionTemplateSpring
					.execute(new TransactionCallbackWithoutResult() {
						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							CliClienteServiceImpl.this.cliclienteDao
									.actualizarCliCliente(pObject);
						}
					});
		} catch (Exception e) {
			String msg = "La clicliente no pudo actualizarse.";
			throw new CliClienteException(msg, e);
		}
	}

	public CliClienteDao getCliClienteDao() {
		return this.cliclienteDao;
	}

	public void setCliClienteDao(CliClienteDao cliclienteDao) {
		this.cliclienteDao = cliclienteDao;
	}

	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionManagerSpring;
	}

	/**
	 * A new template replaces the old one, so propagation settings made by the read methods start
	 * over from the default.
	 */
	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(
				transactionManagerSpring);
	}
}
