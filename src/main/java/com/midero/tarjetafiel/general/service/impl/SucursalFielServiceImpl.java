/*
 * Service layer for SucursalFiel records that sends every call to an injected SucursalFielDao. The
 * save, both delete forms and the update each run their DAO call inside a TransactionTemplate
 * callback, so each call is committed or rolled back on its own. The reads call the DAO directly,
 * and any failure comes back wrapped in SucursalFielException. The template is built from the
 * transaction manager inside its setter, so both setters must run before any write is called.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SucursalFielDao;
import com.midero.tarjetafiel.general.exception.SucursalFielException;
import com.midero.tarjetafiel.general.exception.SucursalFielNotFoundException;
import com.midero.tarjetafiel.general.negocio.SucursalFiel;
import com.midero.tarjetafiel.general.service.SucursalFielService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class SucursalFielServiceImpl implements SucursalFielService {
	
	/**
	 * Performs all persistence for this service; set through setSucursalFielDao and used by every
	 * operation.
	 */
	private SucursalFielDao sucursalFielDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Derived from transactionManager in setTransactionManager and null until that setter runs;
	 * every write goes through it.
	 */
	private TransactionTemplate transactionTemplate;

	
	public void grabarSucursalFiel(final SucursalFiel unaSucursalFiel) throws SucursalFielException {
		// The DAO call runs in a transaction that the template starts or joins. A runtime
		// exception from the DAO rolls it back and reaches the caller as thrown, not wrapped in
		// SucursalFielException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					sucursalFielDao.grabarSucursalFiel(unaSucursalFiel);
			}
		});
	}
	
	public List getSucursales() throws SucursalFielException {
		try {
			// Runs outside the template, so no transaction is opened here. Any exception, checked
			// or runtime, is rethrown as SucursalFielException with the original as its cause.
			return sucursalFielDao.listarTodos();
		} catch (Exception e) {
			String msg="La lista de Sucursales no pudo ser leida.";
			throw new SucursalFielException(msg, e);
		}
	}
	
	public SucursalFiel leerSucursalFiel(Long id) throws SucursalFielException {
		SucursalFiel result=null;
		try {
		    result= sucursalFielDao.buscarSucursalFiel(id);
		    return result;
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La SucursalFiel no existe en la base de datos.";
			throw new SucursalFielNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La SucursalFiel no pudo leerse desde la base de datos.";
			throw new SucursalFielException(msg, e);
		}
	}
	
	/**
	 * Deletes by id, while the overload below hands the entity itself to the DAO; both use the
	 * same one-call transaction.
	 */
	public void borrarSucursalFiel(final Long id) throws SucursalFielException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					sucursalFielDao.borrarSucursalFiel(id);
			}
		});
		
	}
	
	public void borrarSucursalFiel(final SucursalFiel unaSucursalFiel) throws SucursalFielException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					sucursalFielDao.borrarSucursalFiel(unaSucursalFiel);
			}
		});
		
	}
	
	public void actualizarSucursalFiel(final SucursalFiel unaSucursalFiel) throws SucursalFielException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
					sucursalFielDao.actualizarSucursalFiel(unaSucursalFiel);
			}
		});
		
	}

	/**
	 * Same as getSucursales() except that the DAO narrows the list with the given Filtro.
	 */
	public List getSucursales(Filtro filtro) throws SucursalFielException {
		try {
			return sucursalFielDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg="La lista de Sucursales no pudo ser leida.";
			throw new SucursalFielException(msg, e);
		}
	}
	
	
	
	//	 Setters para los datos
	public SucursalFielDao getSucursalFielDao() {
		return sucursalFielDao;
	}
	public void setSucursalFielDao(SucursalFielDao sucursalFielDao) {
		this.sucursalFielDao = sucursalFielDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Rebuilds the template on every call, so swapping the manager also redirects all later
		// writes.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
