/*
 * Provides save, read, list, update and delete operations on FormaPago records by passing each
 * call to a FormaPagoDao. The four write operations run their DAO call inside a
 * TransactionTemplate callback. The two list methods and the single read call the DAO directly and
 * turn any failure into a FormaPagoException with a readable message. Both collaborators arrive by
 * setter, and setTransactionManager must be called before any write, because it is the only place
 * the template is built.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.FormaPagoDao;
import com.midero.tarjetafiel.general.exception.FormaPagoException;
import com.midero.tarjetafiel.general.exception.FormaPagoNotFoundException;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.general.service.FormaPagoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class FormaPagoServiceImpl implements FormaPagoService {

    private FormaPagoDao formaPagoDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Stays null until setTransactionManager runs, so a write called earlier fails with a
	 * NullPointerException.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarFormaPago(final FormaPago unaFormaPago) throws FormaPagoException {
		// With the template's default settings the callback joins a transaction already open on
		// the calling thread or starts a new one. It commits when the DAO call returns normally;
		// an unchecked exception from the DAO rolls it back and reaches the caller unwrapped.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				formaPagoDao.grabarFormaPago(unaFormaPago);
			}
		});
	}
	
	public List getFormaPagos() throws FormaPagoException {
		try {
			return formaPagoDao.listarTodos();
		} catch (Exception e) {
			// Wrapping keeps the DAO's exception as the cause, so the original failure is still
			// available to callers.
			String msg = "La lista de formas de pagos no pudo ser leida.";
			throw new FormaPagoException(msg,e);
		}
	}

	public FormaPago leerFormaPago(Long id) throws FormaPagoException {
		FormaPago result = null;
		try {
			// The narrower retrieval failure is caught before the general Exception, so a missing
			// id (say 42) becomes FormaPagoNotFoundException and any other DAO failure becomes the
			// generic FormaPagoException.
			result = formaPagoDao.buscarFormaPago(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La forma de pago no existe en la base de datos.";
			throw new FormaPagoNotFoundException(msg,ex);
		} catch (Exception e) {
			String msg = "La forma de pago no pudo leerse desde la base de datos.";
			throw new FormaPagoException(msg,e);
		}
		return result;
	}

	public void borrarFormaPago(final Long idFormaPago) throws FormaPagoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				formaPagoDao.borrarFormaPago(idFormaPago);
			}
		});
	}
	
	public void borrarFormaPago(final FormaPago unaFormaPago) throws FormaPagoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				formaPagoDao.borrarFormaPago(unaFormaPago);
			}
		});
	}

	public void actualizarFormaPago(final FormaPago unFormaPago)throws FormaPagoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				formaPagoDao.actualizarFormaPago(unFormaPago);
			}
		});
	}
	
	
	/**
	 * Same error handling as the no-argument getFormaPagos; the Filtro is handed unchanged to the
	 * DAO to narrow the list.
	 */
	public List getFormaPagos(Filtro filtro) throws FormaPagoException  {
		try {
			return formaPagoDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de formas de pagos no pudo ser leida.";
			throw new FormaPagoException(msg,e);
		}
	}
	
	public FormaPagoDao getFormaPagoDao() {
		return formaPagoDao;
	}
	public void setFormaPagoDao(FormaPagoDao formaPagoDao) {
		this.formaPagoDao = formaPagoDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is rebuilt from whichever manager is set last, so every later write uses
		// that manager.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
