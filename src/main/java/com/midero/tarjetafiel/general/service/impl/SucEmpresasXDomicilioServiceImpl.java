/*
 * Runs persistence for SucEmpresasXDomicilio objects through SucEmpresasXDomicilioDao. Save,
 * update and both deletes each run inside one transactionTemplate callback. The list, the read by
 * id and the read by filter call the DAO directly and turn errors into
 * SucEmpresasXDomicilioException, or SucEmpresasXDomicilioNotFoundException for a missing row. The
 * template can come from two setters: setTransactionTemplate stores a given template, and
 * setTransactionManager builds a new one from the manager. Whichever of the two is called last
 * decides how writes are run.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucEmpresasXDomicilioDao;
import com.midero.tarjetafiel.general.exception.SucEmpresasXDomicilioException;
import com.midero.tarjetafiel.general.exception.SucEmpresasXDomicilioNotFoundException;
import com.midero.tarjetafiel.general.negocio.SucEmpresasXDomicilio;
import com.midero.tarjetafiel.general.service.SucEmpresasXDomicilioService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Servicio encargado de la persistencia de la entidad SucEmpresasXDomicilio.
 */
public class SucEmpresasXDomicilioServiceImpl implements SucEmpresasXDomicilioService {

	private SucEmpresasXDomicilioDao sucEmpresasXDomicilioDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Can be injected directly or built by setTransactionManager. Whichever setter runs later
	 * overwrites it, and it stays null if neither runs.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * @return the transactionTemplate
	 */
	public TransactionTemplate getTransactionTemplate() {
		return transactionTemplate;
	}

	/**
	 * @param transactionTemplate the transactionTemplate to set
	 */
	public void setTransactionTemplate(TransactionTemplate transactionTemplate) {
		this.transactionTemplate = transactionTemplate;
	}

	/**
	 * Declares no checked exception. A runtime exception from the DAO rolls the transaction back
	 * and reaches the caller unwrapped.
	 */
	public void grabarSucEmpresaXDomicilio(final SucEmpresasXDomicilio pObject) {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucEmpresasXDomicilioDao.grabarSucEmpresaXDomicilio(pObject);
			}
		});
	}
	
	public List getSucEmpresasXDomicilio(Filtro filtro) throws SucEmpresasXDomicilioException {
		try{	
			// Any exception from the filtered listing is rethrown as
			// SucEmpresasXDomicilioException with a fixed message.
			return sucEmpresasXDomicilioDao.listarTodos(filtro);
		}catch (Exception e){
			String msg = "La lista de SucEmpresasXDomicilio no pudo ser leida.";
			throw new SucEmpresasXDomicilioException(msg,e);
		}
	}
	public SucEmpresasXDomicilio leerSucEmpresasXDomicilio(Long id) throws SucEmpresasXDomicilioException {
	    SucEmpresasXDomicilio result = null;
				
		try {
		    result = sucEmpresasXDomicilioDao.buscarSucEmpresaXDomicilio(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
		    String msg = "La SucEmpresasXDomicilio no existe en la base de datos.";
		    throw new SucEmpresasXDomicilioNotFoundException(msg, ex);
		} catch (Exception e) {
		    String msg = "La SucEmpresasXDomicilio no pudo leerse desde la base de datos.";
		    throw new SucEmpresasXDomicilioException(msg, e);
		}

		// Returns the DAO result unchanged; a null from the DAO is not turned into an exception
		// here.
		return result;
	}

	public void borrarSucEmpresasXDomicilio(final Long id) throws SucEmpresasXDomicilioException {		
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				// Deletes by identifier in its own transaction. The overload below passes the
				// whole object to the DAO instead.
				sucEmpresasXDomicilioDao.borrarSucEmpresaXDomicilio(id);
			}
		});
	}

	public void borrarSucEmpresasXDomicilio(final SucEmpresasXDomicilio pObject) throws SucEmpresasXDomicilioException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucEmpresasXDomicilioDao.borrarSucEmpresaXDomicilio(pObject);
			}
		});
	}
	public void actualizarSucEmpresasXDomicilio(final SucEmpresasXDomicilio pObject) throws SucEmpresasXDomicilioException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			@SuppressWarnings("unchecked")
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {
				sucEmpresasXDomicilioDao.actualizarSucEmpresaXDomicilio(pObject);
			}
		});
	}

	/**
	 * Selects one record by filter. It maps errors exactly as the read by id does, and it also
	 * returns the DAO's result, null included, unchanged.
	 */
	public SucEmpresasXDomicilio buscarSucEmpresasXDomicilio(Filtro filtro) throws SucEmpresasXDomicilioException {
		 SucEmpresasXDomicilio result = null;
					
			try {
			    result = sucEmpresasXDomicilioDao.buscarSucEmpresaXDomicilio(filtro);
			} catch (HibernateObjectRetrievalFailureException ex) {
			    String msg = "La SucEmpresasXDomicilio no existe en la base de datos.";
			    throw new SucEmpresasXDomicilioNotFoundException(msg, ex);
			} catch (Exception e) {
			    String msg = "La SucEmpresasXDomicilio no pudo leerse desde la base de datos.";
			    throw new SucEmpresasXDomicilioException(msg, e);
			}

			return result;
	}
	
	public SucEmpresasXDomicilioDao getSucEmpresasXDomicilioDao() {
		return sucEmpresasXDomicilioDao;
	}

	public void setSucEmpresasXDomicilioDao(SucEmpresasXDomicilioDao SucEmpresasXDomicilioDao) {
		// Despite the capitalised parameter name, this assigns the DAO that every method in the
		// class calls.
		this.sucEmpresasXDomicilioDao = SucEmpresasXDomicilioDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replaces any template previously set through setTransactionTemplate, so calling this
		// after that setter discards the injected template.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
