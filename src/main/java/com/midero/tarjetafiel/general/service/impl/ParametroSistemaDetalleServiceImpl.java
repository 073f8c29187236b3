/*
 * Handles save, list, read, update and delete for ParametroSistemaDetalle records by delegating to
 * ParametroSistemaDetalleDao. The four write methods wrap the DAO call in a TransactionTemplate
 * callback, which commits when the callback returns and rolls back if it throws an unchecked
 * exception. The list and read methods call the DAO directly. They turn a
 * HibernateObjectRetrievalFailureException into the not-found exception and any other failure into
 * ParametroSistemaDetalleException. Both dependencies come in through setters, and the write
 * methods need setTransactionManager to have run first, since that is where the template is built.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ParametroSistemaDetalleDao;
import com.midero.tarjetafiel.general.exception.ParametroSistemaDetalleException;
import com.midero.tarjetafiel.general.exception.ParametroSistemaDetalleNotFoundException;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 
 * Service implement para los detalles de parametros de sistema. 
 *
 */
public class ParametroSistemaDetalleServiceImpl implements
		ParametroSistemaDetalleService {
	/**
	 * This field is assigned only by setParametroSistemaDetalleDao, and every operation
	 * dereferences it.
	 */
	private ParametroSistemaDetalleDao parametroSistemaDetalleDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * The template stays null until setTransactionManager constructs it, and no other code assigns
	 * it.
	 */
	private TransactionTemplate transactionTemplate;

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService#grabarParametroSistemaDetalle(com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle)
	 */
	public void grabarParametroSistemaDetalle(final ParametroSistemaDetalle pObject)
			throws ParametroSistemaDetalleException {
		// The final parameter is captured by the anonymous callback. If
		// grabarParametroSistemaDetalle throws, the transaction rolls back and the unchecked
		// exception propagates without being wrapped in ParametroSistemaDetalleException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				parametroSistemaDetalleDao.grabarParametroSistemaDetalle(pObject);
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService#getParametroSistemaDetalle(Filtro filtro)
	 */
	public List getParametroSistemaDetalle(Filtro filtro)
			throws ParametroSistemaDetalleException {
		try {
			// The filter goes to listarTodos unchanged and its list, possibly empty, is returned.
			// Any exception is rewrapped with the original as cause.
			return parametroSistemaDetalleDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de detalles ParametroSistema no pudo ser leida.";
			throw new ParametroSistemaDetalleException(msg, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService#leerParametroSistemaDetalle(java.lang.Long)
	 */
	public ParametroSistemaDetalle leerParametroSistemaDetalle(Long id)
			throws ParametroSistemaDetalleException {
		ParametroSistemaDetalle result = null;
		try {
			// If the DAO returns null rather than throwing, null reaches the caller.
			result = parametroSistemaDetalleDao.buscarParametroSistemaDetalle(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			// The retrieval failure is reported as not found. This catch must come before the
			// general Exception catch, because Java rejects an unreachable catch clause.
			String msg = "El detalle  ParametroSistema no existe en la base de datos.";
			throw new ParametroSistemaDetalleNotFoundException(msg, ex);
		} catch (Exception e) {
			// Every other failure, including unchecked ones, becomes the general detail exception
			// with its cause preserved.
			String msg = "El detalle  ParametroSistema no pudo leerse desde la base de datos.";
			throw new ParametroSistemaDetalleException(msg, e);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService#borrarParametroSistemaDetalle(java.lang.Long)
	 */
	public void borrarParametroSistemaDetalle(final Long id) throws ParametroSistemaDetalleException {
        // Deletes by identifier within its own transaction, with id final so the callback can use
        // it.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	parametroSistemaDetalleDao.borrarParametroSistemaDetalle (id);
            }
        });
	}
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService#borrarParametroSistemaDetalle(com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle)
	 */
	public void borrarParametroSistemaDetalle(final ParametroSistemaDetalle pObject) throws ParametroSistemaDetalleException{
		
        // The object overload is chosen by the static argument type. Passing a bare null literal
        // would not compile, since it matches both overloads equally.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	parametroSistemaDetalleDao.borrarParametroSistemaDetalle (pObject);
            }
        });
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaDetalleService#actualizarParametroSistemaDetalle(com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle)
	 */
	public void actualizarParametroSistemaDetalle(final ParametroSistemaDetalle pObject) throws ParametroSistemaDetalleException {
        // The transaction commits only if actualizarParametroSistemaDetalle returns normally.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
        		parametroSistemaDetalleDao.actualizarParametroSistemaDetalle(pObject);
            }
        });
	}

	/**
	 * @return the parametroSistemaDetalleDao
	 */
	public ParametroSistemaDetalleDao getParametroSistemaDao() {
		// Returns the same field that setParametroSistemaDetalleDao assigns.
		return parametroSistemaDetalleDao;
	}

	/**
	 * @param parametroSistemaDetalleDao the parametroSistemaDetalleDao to set
	 */
	public void setParametroSistemaDetalleDao(
			ParametroSistemaDetalleDao parametroSistemaDetalleDao) {
		this.parametroSistemaDetalleDao = parametroSistemaDetalleDao;
	}

	/**
	 * @return the transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * @param transactionManager the transactionManager to set
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        // Each call rebuilds the template from the given manager, so both fields always refer to
        // the same manager.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
