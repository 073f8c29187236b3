/*
 * Service layer for one persisted entity: each public operation hands its argument to the injected
 * DAO and returns the DAO's result, or nothing. Saving, both deletes and updating go through the
 * shared TransactionTemplate, so each DAO call commits or rolls back as a unit. Listing and
 * reading call the DAO outside any template and turn failures into the service's checked
 * exceptions. Both the DAO and the template are injected state: the DAO setter and
 * setTransactionManager must run before any operation is used, or the call fails with a
 * NullPointerException.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.MotivoCierreCuentaClienteDao;
import com.midero.tarjetafiel.transacciones.exception.MotivoCierreCuentaClienteException;
import com.midero.tarjetafiel.transacciones.exception.MotivoCierreCuentaClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.MotivoCierreCuentaCliente;
import com.midero.tarjetafiel.transacciones.service.MotivoCierreCuentaClienteService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Writes run inside a transaction template. Reads call the DAO directly, with no template.
 */
public class MotivoCierreCuentaClienteServiceImpl implements
		MotivoCierreCuentaClienteService {

	/**
	 * Every service method delegates to this DAO; it stays null until
	 * setMotivoCierreCuentaClienteDao is called.
	 */
	private MotivoCierreCuentaClienteDao motivoCierreCuentaClienteDao;

	/**
	 * Platform transaction manager.
	 */
	private PlatformTransactionManager transactionManager;

	/**
	 * Template for declarative transaction control.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * @see MotivoCierreCuentaClienteService#grabarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente)
	 */
	public void grabarMotivoCierreCuentaCliente(
			final MotivoCierreCuentaCliente pObject)
			throws MotivoCierreCuentaClienteException {
		// Exceptions from the DAO or template are not wrapped here; they propagate unchecked as
		// thrown.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			// TransactionStatus is unused: the template commits when this method returns normally
			// and rolls back when it throws a runtime exception.
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				motivoCierreCuentaClienteDao.grabarMotivoCierreCuentaCliente(pObject);
			}

		});
	}

	/**
	 * @see MotivoCierreCuentaClienteService#getMotivoCierreCuentaCliente(Filtro)
	 */
	public List getMotivoCierreCuentaCliente(final Filtro filtro) throws MotivoCierreCuentaClienteException {
		// Runs with no transaction template. Any failure is rethrown as
		// MotivoCierreCuentaClienteException with the cause attached.
		try {return motivoCierreCuentaClienteDao.listarTodos(filtro);
		} catch (Exception e) {
			// The message is fixed and says nothing about the filter; the filter can only be found
			// through the attached cause.
			String msg = "La lista de MotivoCierreCuentaCliente no pudo ser leida.";
			throw new MotivoCierreCuentaClienteException(msg, e);
		}
	}
	
	/**
	 * @see MotivoCierreCuentaClienteService#leerMotivoCierreCuentaCliente(Long)
	 */
	public MotivoCierreCuentaCliente leerMotivoCierreCuentaCliente(final Long id) throws MotivoCierreCuentaClienteException {

		// The null start is only overwritten by a normal DAO return, because both catch blocks
		// throw.
		MotivoCierreCuentaCliente result = null;
		try {
			result = motivoCierreCuentaClienteDao.buscarMotivoCierreCuentaCliente(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			// A Hibernate retrieval failure becomes NotFound. It is caught before the general
			// Exception.
			String msg = "El MotivoCierreCuentaCliente no existe en la base de datos.";
			// Throwing this separate type lets callers tell a missing id apart from other read
			// failures, which take the general branch below.
			throw new MotivoCierreCuentaClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El MotivoCierreCuentaCliente no pudo leerse desde la base de datos.";
			throw new MotivoCierreCuentaClienteException(msg, e);
		}
		// Returns whatever the DAO gave, including null.
		return result;

	}

	/**
	 * @see MotivoCierreCuentaClienteService#borrarMotivoCierreCuentaCliente(Long)
	 */
	public void borrarMotivoCierreCuentaCliente(final Long id) throws MotivoCierreCuentaClienteException {
		// This delete by id and the delete by entity below are overloads with the same
		// transactional shape; only the DAO overload they reach differs.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				motivoCierreCuentaClienteDao.borrarMotivoCierreCuentaCliente(id);
			}

		});
	}

	/**
	 * @see MotivoCierreCuentaClienteService#borrarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente)
	 */
	public void borrarMotivoCierreCuentaCliente(final MotivoCierreCuentaCliente pObject)
			throws MotivoCierreCuentaClienteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				// The entity is passed to the DAO unchanged. Any checks on it are left to the DAO.
				motivoCierreCuentaClienteDao.borrarMotivoCierreCuentaCliente(pObject);
			}

		});
	}

	/**
	 * @see MotivoCierreCuentaClienteService#actualizarMotivoCierreCuentaCliente(MotivoCierreCuentaCliente)
	 */
	public void actualizarMotivoCierreCuentaCliente(
			final MotivoCierreCuentaCliente pObject)
			throws MotivoCierreCuentaClienteException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				// The update runs in its own transaction, separate from any earlier save or read
				// made through this service.
				motivoCierreCuentaClienteDao.actualizarMotivoCierreCuentaCliente(pObject);
			}

		});
	}

	
	public MotivoCierreCuentaClienteDao getMotivoCierreCuentaClienteDao() {
		return motivoCierreCuentaClienteDao;
	}

	public void setMotivoCierreCuentaClienteDao(
			MotivoCierreCuentaClienteDao motivoCierreCuentaClienteDao) {
		this.motivoCierreCuentaClienteDao = motivoCierreCuentaClienteDao;
	}

	/**
	 * Returns the stored manager. Writes use the template built from it, not this field.
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		// Storing the manager without rebuilding the template would leave writes on the old
		// template, or on a null one, so both assignments stay together.
		this.transactionManager = transactionManager;
		// The template is built from the manager here; every write method needs this setter called
		// first.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
