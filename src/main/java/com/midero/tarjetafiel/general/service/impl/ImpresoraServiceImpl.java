/*
 * Wraps an ImpresoraDao in a service that saves, reads, lists, updates and deletes Impresora
 * records. Each write hands its DAO call to a TransactionTemplate, so the call commits or rolls
 * back as a unit. Reads go straight to the DAO, and their failures are converted into
 * ImpresoraException, or ImpresoraNotFoundException when the record is missing. The DAO and the
 * transaction manager are injected through setters, and the manager's setter also creates the
 * template that every write depends on.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ImpresoraDao;
import com.midero.tarjetafiel.general.exception.ImpresoraException;
import com.midero.tarjetafiel.general.exception.ImpresoraNotFoundException;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.general.service.ImpresoraService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ImpresoraServiceImpl implements ImpresoraService {

	private ImpresoraDao impresoraDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created only in setTransactionManager. Until that setter runs, each write method fails with
	 * a NullPointerException.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarImpresora(final Impresora unaImpresora) throws ImpresoraException {
		// A RuntimeException thrown by impresoraDao makes the template roll back and rethrow it as
		// is, so write failures are not converted to ImpresoraException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				impresoraDao.grabarImpresora(unaImpresora);
			}
		});
	}
	
	public List getImpresoras() throws ImpresoraException {
		try {
			return impresoraDao.listarTodos();
		} catch (Exception e) {
			String msg = "La lista de impresoras no pudo ser leida.";
			throw new ImpresoraException(msg,e);
		}
	}

	public Impresora leerImpresora(Long id) throws ImpresoraException {
		Impresora result = null;
		try {
			// Catch order matters: the Hibernate retrieval failure is matched first and turned
			// into ImpresoraNotFoundException, while every other exception lands in the general
			// branch.
			result = impresoraDao.buscarImpresora(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La Impresora no existe en la base de datos.";
			throw new ImpresoraNotFoundException(msg,ex);
		} catch (Exception e) {
			String msg = "La Impresora no pudo leerse desde la base de datos.";
			throw new ImpresoraException(msg,e);
		}
		return result;
	}

	public void borrarImpresora(final Long idImpresora) throws ImpresoraException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				// Deletes by id. The overload below deletes a loaded Impresora instead; both use
				// the same transactional wrapping.
				impresoraDao.borrarImpresora(idImpresora);
			}
		});
	}
	
	public void borrarImpresora(final Impresora unaImpresora) throws ImpresoraException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				impresoraDao.borrarImpresora(unaImpresora);
			}
		});
	}

	public void actualizarImpresora(final Impresora unaImpresora)throws ImpresoraException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				impresoraDao.actualizarImpresora(unaImpresora);
			}
		});
	}
	
	/**
	 * Passes the Filtro straight to impresoraDao.listarTodos and converts any failure into
	 * ImpresoraException, keeping the cause.
	 */
	public List getImpresora(Filtro filtro) throws ImpresoraException  {
		try {
			return impresoraDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de monedas no pudo ser leida.";
			throw new ImpresoraException(msg,e);
		}
	}
	
	public ImpresoraDao getImpresoraDao() {
		return impresoraDao;
	}
	public void setImpresoraDao(ImpresoraDao impresoraDao) {
		this.impresoraDao = impresoraDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replacing the manager also replaces the template, so later writes run under the new
		// manager.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
