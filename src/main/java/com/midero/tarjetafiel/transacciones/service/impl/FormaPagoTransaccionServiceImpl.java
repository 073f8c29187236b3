/*
 * Wraps each save, list, read, delete and update call on FormaPagoTransaccionDao in a programmatic
 * Spring transaction and turns any failure into FormaPagoTransaccionException or its duplicate or
 * not-found exception. Every method shares one TransactionTemplate, which only
 * setTransactionManager creates, so that setter must run before any service call. Until it runs,
 * the template is null, and the resulting NullPointerException is caught by the generic handlers
 * and reported with the operation's failure message. The read methods set propagation on that
 * shared template, and the setting then also applies to later writes.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.FormaPagoTransaccionDao;
import com.midero.tarjetafiel.transacciones.exception.FormaPagoTransaccionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.FormaPagoTransaccionException;
import com.midero.tarjetafiel.transacciones.exception.FormaPagoTransaccionNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.FormaPagoTransaccion;
import com.midero.tarjetafiel.transacciones.service.FormaPagoTransaccionService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Implementacion de servicios para Forma de Pago
 * 
 */
public class FormaPagoTransaccionServiceImpl implements
		FormaPagoTransaccionService {
	/**
	 * Every callback calls this DAO; it is injected through setFormaPagoTransaccionDao and never
	 * checked for null.
	 */
	private FormaPagoTransaccionDao formaPagoTransaccionDao;
	/**
	 * Kept only so the getter can return it; the methods use transactionTemplate, which is derived
	 * from it.
	 */
	private PlatformTransactionManager transactionManager; // interface packaged
														   // with the
														   // framework that
														   // performs local
														   // transaction
														   // processing.
	private TransactionTemplate transactionTemplate; // Helper class that
													 // simplifies programmatic
													 // transaction
													 // demarcation.

	/**
	 * Constructor de la clase
	 */
	public FormaPagoTransaccionServiceImpl() {
	}

	/**
	 * Grabar
	 * 
	 */
	public void grabarFormaPago(final FormaPagoTransaccion pObject)
			throws FormaPagoTransaccionException {
		try {

			// execute opens a transaction, runs the callback and commits; if the callback throws a
			// runtime exception the template rolls back and rethrows it into the catch clauses
			// below.
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							formaPagoTransaccionDao.grabarFormaPago(pObject);
						}
					});

		} catch (DataIntegrityViolationException ex) {
			// A DataIntegrityViolationException means the save broke a database constraint, which
			// is reported as a duplicate; this clause must stay ahead of the catch of Exception,
			// which would otherwise take it.
			String msg = "La formapago ya existe en la base de datos.";
			throw new FormaPagoTransaccionDuplicateException(msg, ex);
		} catch (Exception e) {
			// Any other failure, checked or runtime, is wrapped with the original kept as cause.
			String msg = "La formapago no pudo ser grabada.";
			throw new FormaPagoTransaccionException(msg, e);
		}
	}

	/**
	 * Obtener
	 * 
	 */
	public List getFormaPago(final Filtro filtro)
			throws FormaPagoTransaccionException {
		try {

			// PROPAGATION_REQUIRED joins a transaction already open on the thread or starts a new
			// one; because the template is shared, the setting stays for every later call on this
			// instance.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// execute returns Object, so the list the callback passes through unchanged from the
			// DAO is cast back here.
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = formaPagoTransaccionDao
									.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de formapago no pudo ser leida.";
			throw new FormaPagoTransaccionException(msg, e);
		}
	}

	/**
	 * Leer
	 * 
	 */
	public FormaPagoTransaccion leerFormaPago(final Long id)
			throws FormaPagoTransaccionException {
		try {

			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			FormaPagoTransaccion formaPago = (FormaPagoTransaccion) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							FormaPagoTransaccion formaPago = formaPagoTransaccionDao
									.buscarFormaPago(id);
							return formaPago;
						}
					});

			return formaPago;
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Raised when Hibernate cannot retrieve the object for id, and turned into the
			// not-found exception; other failures fall to the generic clause.
			String msg = "La FormaPago no existe en la base de datos.";
			throw new FormaPagoTransaccionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La formapago no pudo leerse desde la base de datos.";
			throw new FormaPagoTransaccionException(msg, e);
		}
	}

	/**
	 * Borrar
	 * 
	 */
	public void borrarFormaPago(final Long id)
			throws FormaPagoTransaccionException {
		try {
			// Deletes by primary key; unlike the save, constraint violations get no special
			// handling here and end as the generic exception.
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							formaPagoTransaccionDao.borrarFormaPago(id);
						}

					});

		} catch (Exception e) {
			String msg = "La formapago no pudo borrase.";
			throw new FormaPagoTransaccionException(msg, e);
		}
	}

	/**
	 * Borrar
	 * 
	 */
	public void borrarFormaPago(final FormaPagoTransaccion pObject)
			throws FormaPagoTransaccionException {
		try {
			// Overload that hands the whole entity to the DAO instead of its id.
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							formaPagoTransaccionDao.borrarFormaPago(pObject);
						}
					});

		} catch (Exception e) {
			String msg = "La formapago no pudo borrase.";
			throw new FormaPagoTransaccionException(msg, e);
		}
	}

	/**
	 * Actualizar
	 * 
	 */
	public void actualizarFormaPago(final FormaPagoTransaccion pObject)
			throws FormaPagoTransaccionException {
		try {
			// Same pattern as the deletes: every failure, a constraint violation included, becomes
			// FormaPagoTransaccionException.
			transactionTemplate
					.execute(new TransactionCallbackWithoutResult() {

						protected void doInTransactionWithoutResult(
								TransactionStatus status) {
							formaPagoTransaccionDao
									.actualizarFormaPago(pObject);
						}
					});

		} catch (Exception e) {
			String msg = "La formapago no pudo actualizarse.";
			throw new FormaPagoTransaccionException(msg, e);
		}
	}

	/**
	 * <p>
	 * Obtiene formaPagoTransaccionDao.
	 * </p>
	 * 
	 * @return FormaPagoTransaccionDao
	 */
	public FormaPagoTransaccionDao getFormaPagoTransaccionDao() {
		return formaPagoTransaccionDao;
	}

	/**
	 * <p>
	 * Establece el formaPagoTransaccionDao.
	 * </p>
	 * 
	 * @param formaPagoTransaccionDao
	 *            El formaPagoTransaccionDao a establecer.
	 */
	public void setFormaPagoTransaccionDao(
			FormaPagoTransaccionDao formaPagoTransaccionDao) {
		this.formaPagoTransaccionDao = formaPagoTransaccionDao;
	}

	/**
	 * <p>
	 * Obtiene transactionManager.
	 * </p>
	 * 
	 * @return PlatformTransactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * <p>
	 * Establece el transactionManager.
	 * </p>
	 * 
	 * @param transactionManager
	 *            El transactionManager a establecer.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// A new template is built on every call, dropping any propagation setting applied to the
		// previous one.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
