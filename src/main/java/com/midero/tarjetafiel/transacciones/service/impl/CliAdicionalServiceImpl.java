/*
 * Each method hands its argument straight to CliAdicionalDao inside a callback run by the shared
 * TransactionTemplate, then rethrows any failure as CliAdicionalException or one of its subtypes.
 * A runtime exception from the DAO makes the template roll the transaction back before it reaches
 * the catch blocks here. The template exists only after setTransactionManagerSpring runs, and the
 * two read methods change its propagation before each execute.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliAdicionalDao;
import com.midero.tarjetafiel.transacciones.exception.CliAdicionalDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliAdicionalException;
import com.midero.tarjetafiel.transacciones.exception.CliAdicionalNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CliAdicional;
import com.midero.tarjetafiel.transacciones.service.CliAdicionalService;

import java.util.List;

import org.springframework.dao.DuplicateKeyException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service for additional cardholders. Each call runs in a transaction from the shared template and
 * wraps failures in the service's own exception types.
 */
public class CliAdicionalServiceImpl implements CliAdicionalService{

	private CliAdicionalDao cliAdicionalDao;
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Only setTransactionManagerSpring assigns this. Until then it is null, so every method fails
	 * with a NullPointerException inside its try, which is wrapped as CliAdicionalException.
	 */
	private TransactionTemplate transactionTemplateSpring;

	
	/**
	 * The save and the duplicate check happen in the same transaction, so a key clash surfaces as
	 * an exception out of execute rather than from the DAO call directly.
	 */
	public void grabarCliAdicional(final CliAdicional pObject) throws CliAdicionalException {
		try  {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					cliAdicionalDao.grabarCliAdicional(pObject);
				}
			});
		} catch(DuplicateKeyException ex) {
     		// Only a DuplicateKeyException that escapes the transaction is reported as a
     		// duplicate. Every other failure goes to the generic handler below.
     		String msg = "La cliadicional ya existe en la base de datos.";
    		// An exception thrown from a catch clause is not caught by the sibling
    		// catch(Exception) that follows, so callers receive the duplicate subtype.
    		throw new CliAdicionalDuplicateException(msg, ex);
		} catch(Exception e) {
			String msg = "La cliadicional no pudo ser grabada.";
			throw new CliAdicionalException(msg,e);
		}
	}

	public List getCliAdicional(final Filtro filtro) throws CliAdicionalException {
		try {
			// This sets the propagation on the shared template, so it also applies to later
			// writes. REQUIRED joins a running transaction or starts a new one.
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// The callback returns the DAO's list unchanged. The cast only restores the type that
			// execute's Object return hides.
			List lista = (List) transactionTemplateSpring.execute(new TransactionCallback() {
	        	public Object doInTransaction(TransactionStatus status){
	        		List lista = cliAdicionalDao.listarTodos(filtro);
					return lista;
	        	}
	        });
			return lista;
    	} catch(Exception e) {
    		String msg = "La lista de cliadicional no pudo ser leida.";
    		throw new CliAdicionalException(msg,e);
    	}
	}

	public CliAdicional leerCliAdicional(final Long id) throws CliAdicionalException {
		try {
			// A new TransactionTemplate already starts with REQUIRED, so this only matters if
			// something else has changed the shared template's propagation.
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			CliAdicional cli = (CliAdicional) transactionTemplateSpring.execute(new TransactionCallback() {
	        	public Object doInTransaction(TransactionStatus status){
	        		// If the DAO returns null instead of throwing, that null reaches the caller
	        		// without any exception.
	        		CliAdicional cli = cliAdicionalDao.buscarCliAdicional(id);
	        		return cli;
	        	}
	        });
			return cli;
		} catch(HibernateObjectRetrievalFailureException ex) {
     		// Only this Hibernate retrieval failure maps to the not-found subtype. Any other
     		// lookup error becomes the generic exception below.
     		String msg = "La CliAdicional no existe en la base de datos.";
    		throw new CliAdicionalNotFoundException(msg, ex);
		} catch(Exception e) {
			String msg = "La cliadicional no pudo leerse desde la base de datos.";
			throw new CliAdicionalException(msg,e);
		}
	}

	/**
	 * Deletion by id and deletion by object wrap errors the same way: every failure becomes
	 * CliAdicionalException.
	 */
	public void borrarCliAdicional(final Long id) throws CliAdicionalException{
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					cliAdicionalDao.borrarCliAdicional(id);
				}
			});
		} catch(Exception e) {
			String msg = "La cliadicional no pudo borrase.";
			throw new CliAdicionalException(msg,e);
		}
	}
	
	/**
	 * Uses the same transaction handling as the overload that takes an id. The object is passed to
	 * the DAO as is, with no null check here.
	 */
	public void borrarCliAdicional(final CliAdicional pObject) throws CliAdicionalException {
		try {
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					cliAdicionalDao.borrarCliAdicional(pObject);
				}
			});
		} catch(Exception e) {
			String msg = "La cliadicional no pudo borrase.";
			throw new CliAdicionalException(msg,e);
		}
	}
	
	/**
	 * This method does not set propagation, so the update runs with whatever value the shared
	 * template holds at that moment.
	 */
	public void actualizarCliAdicional(final CliAdicional pObject) throws CliAdicionalException {
		try { 
			transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					cliAdicionalDao.actualizarCliAdicional(pObject);
				}
			});
		} catch(Exception e) {
			String msg = "La cliadicional no pudo actualizarse.";
			throw new CliAdicionalException(msg,e);
		}
	}

	public CliAdicionalDao getCliAdicionalDao() {
		return cliAdicionalDao;
	}

	public void setCliAdicionalDao(CliAdicionalDao cliadicionalDao) {
		this.cliAdicionalDao = cliadicionalDao;
	}


	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}


	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// The template is built from this manager, so the manager must be injected before any
		// other method is called.
		transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
	
	
}
