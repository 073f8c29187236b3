/*
 * Persists and retrieves ModalidadPago records through a ModalidadPagoDao. Writes are wrapped in
 * TransactionTemplate callbacks, while the unfiltered list and the read by id call the DAO
 * directly and convert errors into ModalidadPagoException or ModalidadPagoNotFoundException.
 * setTransactionManager creates the template, so it must run before any save, update or delete.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.general.dao.ModalidadPagoDao;
import com.midero.tarjetafiel.general.exception.ModalidadPagoException;
import com.midero.tarjetafiel.general.exception.ModalidadPagoNotFoundException;
import com.midero.tarjetafiel.general.negocio.ModalidadPago;
import com.midero.tarjetafiel.general.service.ModalidadPagoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ModalidadPagoServiceImpl implements ModalidadPagoService {

	/**
	 * Field named modalidadDao, but its accessors are getModalidadPagoDao and setModalidadPagoDao,
	 * so setter injection sees the property as modalidadPagoDao.
	 */
	private ModalidadPagoDao modalidadDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Null until setTransactionManager; the write methods use it without a check.
	 */
	private TransactionTemplate transactionTemplate;

	public void grabarModalidadPago(final ModalidadPago unModalidad) throws ModalidadPagoException{
		// The callback joins the caller's transaction or starts one, commits on a normal return,
		// and on an unchecked exception from the DAO rolls back and rethrows it unwrapped.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				modalidadDao.grabarModalidad(unModalidad);
			}
		});
	}
	
	public List getModalidades() throws ModalidadPagoException {
		try {
			// No filtered variant exists here; every failure of the full listing becomes
			// ModalidadPagoException with the cause kept.
			return modalidadDao.listarTodos();
		} catch (Exception e) {
			String msg = "La lista de modalidades de pago no pudo ser leida.";
			throw new ModalidadPagoException(msg,e);
		}
	}

	public ModalidadPago leerModalidadPago(Long id) throws ModalidadPagoException {
		ModalidadPago result = null;
		try {
			// A HibernateObjectRetrievalFailureException from the lookup, as for an id with no
			// row, maps to ModalidadPagoNotFoundException; other failures map to
			// ModalidadPagoException.
			result = modalidadDao.buscarModalidad(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La modalidad de pago no existe en la base de datos.";
			throw new ModalidadPagoNotFoundException(msg,ex);
		} catch (Exception e) {
			String msg = "La modalidad de pago no pudo leerse desde la base de datos.";
			throw new ModalidadPagoException(msg,e);
		}
		return result;
	}

	public void borrarModalidadPago(final Long idModalidad) throws ModalidadPagoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				modalidadDao.borrarModalidad(idModalidad);
			}
		});
	}
	
	public void borrarModalidadPago(final ModalidadPago unModalidad) throws ModalidadPagoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				modalidadDao.borrarModalidad(unModalidad);
			}
		});
	}

	public void actualizarModalidadPago(final ModalidadPago unModalidad)throws ModalidadPagoException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				modalidadDao.actualizarModalidad(unModalidad);
			}
		});
	}
	
	public ModalidadPagoDao getModalidadPagoDao() {
		return modalidadDao;
	}
	public void setModalidadPagoDao(ModalidadPagoDao modalidadDao) {
		this.modalidadDao = modalidadDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Setting a new manager discards the old template and builds one around the new manager.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
