/*
 * Handles EstadoCobranza persistence by running one EstadoCobranzaDao call per operation inside a
 * transaction from a shared TransactionTemplate. Failures are mapped to EstadoCobranzaException,
 * with separate duplicate and not-found exceptions for integrity violations and failed lookups.
 * The DAO arrives by setter. The template is built only when setTransactionManager runs, so that
 * setter is a precondition for every operation. The list and read methods set REQUIRED propagation
 * on the shared template, which also applies to the calls made after them.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EstadoCobranzaDao;
import com.midero.tarjetafiel.transacciones.exception.EstadoCobranzaDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.EstadoCobranzaException;
import com.midero.tarjetafiel.transacciones.exception.EstadoCobranzaNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCobranza;
import com.midero.tarjetafiel.transacciones.service.EstadoCobranzaService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EstadoCobranzaServiceImpl implements EstadoCobranzaService {

	private EstadoCobranzaDao estadoCobranzaDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Single template for all operations. While it is null, execute throws NullPointerException,
	 * which the catch-all turns into EstadoCobranzaException.
	 */
	private TransactionTemplate transactionTemplate;

	@Override
	public void grabarEstadoCobranza(final EstadoCobranza pObject)
			throws EstadoCobranzaException {
		try {
			// Commits after the DAO save, or rolls back if the save or the commit throws a runtime
			// exception.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					estadoCobranzaDao.grabarEstadoCobranza(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// Integrity violations, for example a repeated unique value, are reported as
			// duplicates. This catch must stay above catch (Exception) for the code to compile.
			String msg = "La EstadoCobranza ya existe en la base de datos.";
			throw new EstadoCobranzaDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La EstadoCobranza no pudo ser grabada.";
			throw new EstadoCobranzaException(msg, e);
		}
	}

	@Override
	public List getEstadoCobranza(final Filtro filtro)
			throws EstadoCobranzaException {
		try {
			// The setting persists on the shared template and governs later writes too. It equals
			// the TransactionTemplate default, so nothing changes in practice.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							// Returns whatever listarTodos yields for the filter, without copying
							// or checking it.
							List lista = estadoCobranzaDao.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de EstadoCobranza no pudo ser leida.";
			throw new EstadoCobranzaException(msg, e);
		}
	}

	@Override
	public EstadoCobranza leerEstadoCobranza(final Long id)
			throws EstadoCobranzaException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (EstadoCobranza) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							EstadoCobranza cli = estadoCobranzaDao
									.buscarEstadoCobranza(id);
							return cli;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Reached when the DAO lookup raises HibernateObjectRetrievalFailureException for a
			// missing id. A null returned by the DAO instead is passed back as null.
			String msg = "La EstadoCobranza no existe en la base de datos.";
			throw new EstadoCobranzaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La EstadoCobranza no pudo leerse desde la base de datos.";
			throw new EstadoCobranzaException(msg, e);
		}
	}

	@Override
	public void borrarEstadoCobranza(final Long id) throws EstadoCobranzaException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// Delete failures of any kind, including an unknown id if the DAO signals it,
					// come back as the generic exception.
					estadoCobranzaDao.borrarEstadoCobranza(id);
				}
			});
		} catch (Exception e) {
			String msg = "La EstadoCobranza no pudo borrase.";
			throw new EstadoCobranzaException(msg, e);
		}
	}

	@Override
	public void borrarEstadoCobranza(final EstadoCobranza pObject) throws EstadoCobranzaException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// Object form of the delete; the transaction and error handling match the
					// delete by id.
					estadoCobranzaDao.borrarEstadoCobranza(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La EstadoCobranza no pudo borrase.";
			throw new EstadoCobranzaException(msg, e);
		}
	}

	@Override
	public void actualizarEstadoCobranza(final EstadoCobranza pObject)
			throws EstadoCobranzaException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					estadoCobranzaDao.actualizarEstadoCobranza(pObject);
					// Runs before the commit, so the message is printed even when the commit later
					// fails and the update rolls back.
					System.out.println("He grabado el lote detalle de manera transaccional...");
				}
			});
		} catch (Exception e) {
			String msg = "La EstadoCobranza no pudo actualizarse.";
			throw new EstadoCobranzaException(msg, e);
		}
	}

	public EstadoCobranzaDao getEstadoCobranzaDao() {
		return estadoCobranzaDao;
	}

	public void setEstadoCobranzaDao(EstadoCobranzaDao estadoCobranzaDao) {
		this.estadoCobranzaDao = estadoCobranzaDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// A new template is built each time the manager is set, so propagation set on the old
		// template is not kept.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
