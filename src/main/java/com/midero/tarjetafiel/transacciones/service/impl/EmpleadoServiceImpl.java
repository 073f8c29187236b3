/*
 * Wraps each Empleado operation (save, list by filter, read by id, delete by id or by object,
 * update) in a transaction from a shared TransactionTemplate around one EmpleadoDao call. DAO
 * failures are translated into EmpleadoException, EmpleadoDuplicateException or
 * EmpleadoNotFoundException. The template exists only after setTransactionManager has run, so the
 * DAO and manager setters must both be called before use. Each call commits or rolls back on its
 * own unless a surrounding transaction is already active, which the template joins.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EmpleadoDao;
import com.midero.tarjetafiel.transacciones.exception.EmpleadoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.EmpleadoException;
import com.midero.tarjetafiel.transacciones.exception.EmpleadoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.Empleado;
import com.midero.tarjetafiel.transacciones.service.EmpleadoService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EmpleadoServiceImpl implements EmpleadoService {

	private EmpleadoDao empleadoDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Built by setTransactionManager and reused by every method. If it is null, the resulting
	 * NullPointerException is caught and rethrown as EmpleadoException.
	 */
	private TransactionTemplate transactionTemplate;

	@Override
	public void grabarEmpleado(final Empleado pObject)
			throws EmpleadoException {
		try {
			// A runtime exception from grabarEmpleado, or from the commit, rolls the transaction
			// back and reaches the catches below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					empleadoDao
							.grabarEmpleado(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// An integrity violation is read as an existing employee. Keep this catch ahead of the
			// Exception catch, or the code no longer compiles.
			String msg = "La empleado ya existe en la base de datos.";
			throw new EmpleadoDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La empleado no pudo ser grabada.";
			throw new EmpleadoException(msg, e);
		}
	}

	@Override
	public List getEmpleado(final Filtro filtro) throws EmpleadoException {
		try {
			// Mutates the shared template rather than a copy, so this REQUIRED setting also
			// governs later saves and deletes. It matches the template's default anyway.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// The cast to List is unchecked. Whatever listarTodos returns for the filter,
			// including null or an empty list, is passed back unchanged.
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = empleadoDao
									.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de empleado no pudo ser leida.";
			throw new EmpleadoException(msg, e);
		}
	}

	@Override
	public Empleado leerEmpleado(final Long id)
			throws EmpleadoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (Empleado) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							Empleado emp = empleadoDao
									.buscarEmpleado(id);
							return emp;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			// The not-found case covers the DAO raising HibernateObjectRetrievalFailureException
			// for an unknown id. A null result from the DAO is returned as null rather than
			// raised.
			String msg = "La Empleado no existe en la base de datos.";
			throw new EmpleadoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La empleado no pudo leerse desde la base de datos.";
			throw new EmpleadoException(msg, e);
		}
	}

	@Override
	public void borrarEmpleado(final Long id) throws EmpleadoException {
		try {
			// The delete runs in its own transaction. Any failure, including an unknown id if the
			// DAO raises one, is reported only as the generic EmpleadoException.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					empleadoDao
							.borrarEmpleado(id);
				}
			});
		} catch (Exception e) {
			String msg = "La empleado no pudo borrase.";
			throw new EmpleadoException(msg, e);
		}
	}

	@Override
	public void borrarEmpleado(final Empleado pObject) throws EmpleadoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// The same as the delete by id, but the DAO receives the Empleado instance
					// itself.
					empleadoDao.borrarEmpleado(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La empleado no pudo borrase.";
			throw new EmpleadoException(msg, e);
		}
	}

	@Override
	public void actualizarEmpleado(final Empleado pObject)
			throws EmpleadoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// Update failures of every kind, constraint violations included, end in the
					// single generic catch.
					empleadoDao.actualizarEmpleado(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La empleado no pudo actualizarse.";
			throw new EmpleadoException(msg, e);
		}
	}

	public EmpleadoDao getEmpleadoDao() {
		return empleadoDao;
	}

	public void setEmpleadoDao(EmpleadoDao empleadoDao) {
		this.empleadoDao = empleadoDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replaces the template each time the manager is set, so propagation changes made on the
		// old template do not carry over.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
