/*
 * Provides transactional save, list, read, delete and update of EstadoCliente records, each as a
 * single EstadoClienteDao call run through a shared TransactionTemplate. Failures are translated
 * into EstadoClienteException or its duplicate and not-found forms. Two further queries, by client
 * id, call the DAO directly, with no template and no exception translation, after rejecting a null
 * id. setTransactionManager must run before the transactional methods, because it is the only
 * place the template is created.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.EstadoClienteDao;
import com.midero.tarjetafiel.transacciones.exception.EstadoClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.EstadoClienteException;
import com.midero.tarjetafiel.transacciones.exception.EstadoClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.EstadoCliente;
import com.midero.tarjetafiel.transacciones.service.EstadoClienteService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EstadoClienteServiceImpl implements EstadoClienteService {

	private EstadoClienteDao estadoClienteDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by all transactional methods and created only in setTransactionManager. A call made
	 * before that fails with NullPointerException, which is wrapped as EstadoClienteException.
	 */
	private TransactionTemplate transactionTemplate;

	@Override
	public void grabarEstadoCliente(final EstadoCliente pObject)
			throws EstadoClienteException {
		try {
			// The DAO save runs inside execute; a runtime exception there or at commit rolls back
			// and propagates to the catches.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					estadoClienteDao.grabarEstadoCliente(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// A DataIntegrityViolationException means the record clashes with stored data and is
			// reported as a duplicate. This catch must precede the general one, which Java would
			// otherwise reject as unreachable.
			String msg = "La EstadoCliente ya existe en la base de datos.";
			throw new EstadoClienteDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La EstadoCliente no pudo ser grabada.";
			throw new EstadoClienteException(msg, e);
		}
	}

	@Override
	public List getEstadoCliente(final Filtro filtro)
			throws EstadoClienteException {
		try {
			// Sets REQUIRED on the one shared template, which affects every later call as well.
			// Since REQUIRED is the default, the effective behaviour does not change.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							// The list is returned exactly as listarTodos produces it for the
							// filter.
							List lista = estadoClienteDao.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de EstadoCliente no pudo ser leida.";
			throw new EstadoClienteException(msg, e);
		}
	}

	@Override
	public EstadoCliente leerEstadoCliente(final Long id)
			throws EstadoClienteException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (EstadoCliente) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							EstadoCliente cli = estadoClienteDao
									.buscarEstadoCliente(id);
							return cli;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Covers the DAO raising HibernateObjectRetrievalFailureException for an absent id. If
			// the DAO returns null instead, null is returned to the caller.
			String msg = "La EstadoCliente no existe en la base de datos.";
			throw new EstadoClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La EstadoCliente no pudo leerse desde la base de datos.";
			throw new EstadoClienteException(msg, e);
		}
	}

	@Override
	public void borrarEstadoCliente(final Long id) throws EstadoClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// Any delete failure is reported as the generic exception; no not-found case
					// is distinguished.
					estadoClienteDao.borrarEstadoCliente(id);
				}
			});
		} catch (Exception e) {
			String msg = "La EstadoCliente no pudo borrase.";
			throw new EstadoClienteException(msg, e);
		}
	}

	@Override
	public void borrarEstadoCliente(final EstadoCliente pObject) throws EstadoClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// Uses the object overload of the DAO delete, with the same transaction and
					// error handling as the delete by id.
					estadoClienteDao.borrarEstadoCliente(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La EstadoCliente no pudo borrase.";
			throw new EstadoClienteException(msg, e);
		}
	}

	@Override
	public void actualizarEstadoCliente(final EstadoCliente pObject)
			throws EstadoClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					estadoClienteDao.actualizarEstadoCliente(pObject);
					// Printed inside the transaction before the commit, so the line appears even
					// if the commit then fails and the update is rolled back.
					System.out.println("He grabado el lote detalle de manera transaccional...");
				}
			});
		} catch (Exception e) {
			String msg = "La EstadoCliente no pudo actualizarse.";
			throw new EstadoClienteException(msg, e);
		}
	}

	public EstadoClienteDao getEstadoClienteDao() {
		return estadoClienteDao;
	}

	public void setEstadoClienteDao(EstadoClienteDao estadoClienteDao) {
		this.estadoClienteDao = estadoClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Builds a fresh template around the new manager, discarding any propagation set on the
		// previous one.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	@Override
	public List getAllByIdCliente(Long idCliente) throws EstadoClienteException {
		// A null id is rejected before the DAO is touched. The thrown EstadoClienteException
		// carries a new, empty Exception as its cause, so the cause holds no detail.
		if(idCliente == null){
			String msg = "Cliente Nulo";
			throw new EstadoClienteException(msg, new Exception());
		}
		// Runs outside transactionTemplate and outside any try. A runtime exception from the DAO
		// reaches the caller as is, not wrapped in EstadoClienteException.
		return estadoClienteDao.getAllByIdCliente(idCliente);
	}

	@Override
	public List getAllEstadosByCliente(Long idCliente)
			throws EstadoClienteException {
		// Same null guard as getAllByIdCliente, with the same message and empty cause.
		if(idCliente == null){
			String msg = "Cliente Nulo";
			throw new EstadoClienteException(msg, new Exception());
		}
		// Like getAllByIdCliente, this query is neither wrapped in a template transaction nor
		// translated on failure.
		return estadoClienteDao.getAllEstadosByCliente(idCliente);
	}
}
