/*
 * Runs each create, list, read, delete and update of DetalleReglaXConcepto records as one call to
 * the injected DAO inside a Spring TransactionTemplate transaction. Every failure is turned into
 * DetalleReglaXConceptoException, or into its duplicate or not-found form. The DAO and the
 * transaction manager are set through setters. setTransactionManager also builds the single
 * template that all operations share, so it must run before any operation. The read methods set
 * their propagation on that shared template.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.DetalleReglaXConceptoDao;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaXConceptoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaXConceptoException;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaXConceptoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaXConcepto;
import com.midero.tarjetafiel.transacciones.service.DetalleReglaXConceptoService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class DetalleReglaXConceptoServiceImpl implements
		DetalleReglaXConceptoService {

	private DetalleReglaXConceptoDao detalleReglaXConceptoDao;
	/**
	 * Kept only for getTransactionManager; the operations reach the manager solely through
	 * transactionTemplate.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager runs. Until then execute throws NullPointerException, and
	 * each catch (Exception) block wraps it in DetalleReglaXConceptoException.
	 */
	private TransactionTemplate transactionTemplate;

	@Override
	public void grabarDetalleReglaXConcepto(final DetalleReglaXConcepto pObject)
			throws DetalleReglaXConceptoException {
		try {
			// execute starts a transaction, or joins an active one under REQUIRED, then runs the
			// callback and commits. A runtime exception from the DAO rolls the transaction back
			// and leaves execute unchanged.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					detalleReglaXConceptoDao
							.grabarDetalleReglaXConcepto(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex) {
			// A DataIntegrityViolationException, from the insert or from the flush at commit (for
			// example a unique key already stored), is reported as a duplicate. This catch must
			// stay above catch (Exception), because Java rejects a subclass catch placed after its
			// superclass.
			String msg = "La DetalleReglaXConcepto ya existe en la base de datos.";
			throw new DetalleReglaXConceptoDuplicateException(msg, ex);
		} catch (Exception e) {
			// Every other failure, including a missing template, becomes the generic exception,
			// with the cause kept.
			String msg = "La DetalleReglaXConcepto no pudo ser grabada.";
			throw new DetalleReglaXConceptoException(msg, e);
		}
	}

	@Override
	public List getDetalleReglaXConcepto(final Filtro filtro)
			throws DetalleReglaXConceptoException {
		try {
			// This changes the shared template itself, so later writes also run with REQUIRED.
			// REQUIRED is already the default of a new TransactionTemplate, so the call leaves the
			// behaviour as it was.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// The callback returns the DAO's list as is. Which rows the filter selects is decided
			// inside listarTodos.
			return (List) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							List lista = detalleReglaXConceptoDao
									.listarTodos(filtro);
							return lista;
						}
					});
		} catch (Exception e) {
			String msg = "La lista de DetalleReglaXConcepto no pudo ser leida.";
			throw new DetalleReglaXConceptoException(msg, e);
		}
	}

	@Override
	public DetalleReglaXConcepto leerDetalleReglaXConcepto(final Long id)
			throws DetalleReglaXConceptoException {
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (DetalleReglaXConcepto) transactionTemplate
					.execute(new TransactionCallback() {
						public Object doInTransaction(TransactionStatus status) {
							DetalleReglaXConcepto obj = detalleReglaXConceptoDao
									.buscarDetalleReglaXConcepto(id);
							return obj;
						}
					});
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Thrown when the DAO lookup finds no row for id, and reported as not found. If the
			// DAO returns null instead, the cast passes null through and the caller receives null.
			String msg = "La DetalleReglaXConcepto no existe en la base de datos.";
			throw new DetalleReglaXConceptoNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La DetalleReglaXConcepto no pudo leerse desde la base de datos.";
			throw new DetalleReglaXConceptoException(msg, e);
		}
	}

	@Override
	public void borrarDetalleReglaXConcepto(final Long id)
			throws DetalleReglaXConceptoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					detalleReglaXConceptoDao
							.borrarDetalleReglaXConcepto(id);
				}
			});
		} catch (Exception e) {
			// Deletes have no duplicate or not-found branch, so every failure, including a missing
			// row if the DAO reports one, arrives as the generic exception.
			String msg = "La DetalleReglaXConcepto no pudo borrase.";
			throw new DetalleReglaXConceptoException(msg, e);
		}
	}

	@Override
	public void borrarDetalleReglaXConcepto(final DetalleReglaXConcepto pObject)
			throws DetalleReglaXConceptoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// Same transaction and error handling as the delete by id. Only the DAO
					// overload differs, taking the object instead of its key.
					detalleReglaXConceptoDao
							.borrarDetalleReglaXConcepto(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La DetalleReglaXConcepto no pudo borrase.";
			throw new DetalleReglaXConceptoException(msg, e);
		}
	}

	@Override
	public void actualizarDetalleReglaXConcepto(final DetalleReglaXConcepto pObject)
			throws DetalleReglaXConceptoException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					// A constraint violation here is not reported as a duplicate; it falls into
					// the generic catch below.
					detalleReglaXConceptoDao.actualizarDetalleReglaXConcepto(pObject);
				}
			});
		} catch (Exception e) {
			String msg = "La DetalleReglaXConcepto no pudo actualizarse.";
			throw new DetalleReglaXConceptoException(msg, e);
		}
	}

	public DetalleReglaXConceptoDao getDetalleReglaXConceptoDao() {
		return detalleReglaXConceptoDao;
	}

	public void setDetalleReglaXConceptoDao(
			DetalleReglaXConceptoDao detalleReglaXConceptoDao) {
		this.detalleReglaXConceptoDao = detalleReglaXConceptoDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is rebuilt on every call. A new manager therefore replaces the old one, and
		// any propagation set on the previous template is lost.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
