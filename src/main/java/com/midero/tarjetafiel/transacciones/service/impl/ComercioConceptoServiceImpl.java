/*
 * Wraps each ComercioConcepto operation (save, filtered list, read by id, delete by id or by
 * object, update) in a Spring TransactionTemplate around a call to ComercioConceptoDao, so the DAO
 * call commits when it returns and rolls back when it throws a runtime exception. Every failure
 * comes back as ComercioConceptoException, except two cases that get their own exception: a data
 * integrity violation on save is reported as a duplicate, and a Hibernate retrieval failure on
 * read is reported as not found. The template exists only after setTransactionManager has run, so
 * that setter, along with the DAO setter, must be called before any operation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ComercioConceptoDao;
import com.midero.tarjetafiel.transacciones.exception.ComercioConceptoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ComercioConceptoException;
import com.midero.tarjetafiel.transacciones.exception.ComercioConceptoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ComercioConcepto;
import com.midero.tarjetafiel.transacciones.service.ComercioConceptoService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ComercioConceptoServiceImpl implements ComercioConceptoService{

	/**
	 * The DAO every operation delegates to; it must be injected before use.
	 */
	private ComercioConceptoDao comercioconceptoDao;
	/**
	 * Not used by the operations directly; they go through the template built from it.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by every operation and null until setTransactionManager runs; an earlier call fails
	 * inside the try block and is reported as the generic ComercioConceptoException.
	 */
	private TransactionTemplate transactionTemplate;

	
	
	
    /**
     * The parameter is final so the anonymous callback can capture it.
     */
    public void grabarComercioConcepto(final ComercioConcepto pObject)
    throws ComercioConceptoException {
        try {
            // On a runtime exception from the callback, execute rolls back and rethrows it
            // unchanged, which is what lets the catch blocks below match the DAO's exception type.
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                	
                	// Only unchecked exceptions can leave this call, because the callback method
                	// declares no checked ones.
                	comercioconceptoDao.grabarComercioConcepto(pObject);
                    
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // Insert conflicts such as a repeated key become the duplicate exception; this catch
            // has to come before the generic one, or Java rejects the unreachable catch.
            String msg = "La comercioconcepto ya existe en la base de datos.";
            throw new ComercioConceptoDuplicateException(msg, ex);
        } catch (Exception e) {
            // Everything else, including a failure raised when the transaction commits, is wrapped
            // with the cause kept.
            String msg = "La comercioconcepto no pudo ser grabada.";
            throw new ComercioConceptoException(msg, e);
        }
    }

    
    public List getComercioConcepto(final Filtro filtro) throws ComercioConceptoException {
        try {
            // REQUIRED is already the template's default; setting it again on the shared template
            // keeps the same behaviour, joining the caller's transaction when there is one and
            // otherwise starting a new one.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // execute returns Object, so the DAO's list is cast back; null from the DAO stays
            // null.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista = comercioconceptoDao.listarTodos(filtro);
                    return lista;
                    
                }
            });
        } catch (Exception e) {
            String msg
                = "La lista de comercioconcepto no pudo ser leida.";
            throw new ComercioConceptoException(msg, e);
        }
    }
    
    

    /**
     * Same propagation and result handling as the list method; a null from the DAO is returned
     * unchanged.
     */
    public ComercioConcepto leerComercioConcepto(final Long id)
    throws ComercioConceptoException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            return (ComercioConcepto) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    ComercioConcepto con = comercioconceptoDao.buscarComercioConcepto(id);
                    return con;
                    
                }
            });

        } catch (HibernateObjectRetrievalFailureException ex) {
            // Raised when Hibernate cannot load the object for this id; mapping it to the
            // not-found exception separates a missing row from other read errors.
            String msg = "La ComercioConcepto no existe en la base de datos.";
            throw new ComercioConceptoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La comercioconcepto no pudo leerse desde la base de datos.";
            throw new ComercioConceptoException(msg, e);
        }
    }
    

    
    /**
     * Delete by id; no failure is singled out, so a missing row and any other error both surface
     * as ComercioConceptoException.
     */
    public void borrarComercioConcepto(final Long id) throws ComercioConceptoException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                	comercioconceptoDao.borrarComercioConcepto(id);
                }
            });
        } catch (Exception e) {
            String msg = "La comercioconcepto no pudo borrase.";
            throw new ComercioConceptoException(msg, e);
        }
    }  
	
    
    /**
     * Overload that passes the entity itself to the DAO; error handling matches the id version.
     */
    public void borrarComercioConcepto(final ComercioConcepto pObject) throws ComercioConceptoException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                	comercioconceptoDao.borrarComercioConcepto(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La comercioconcepto no pudo borrase.";
            throw new ComercioConceptoException(msg, e);
        }
    }  
    
    
    /**
     * A data integrity violation on update is not mapped to the duplicate exception as it is on
     * save; it falls into the generic wrapper.
     */
    public void actualizarComercioConcepto(final ComercioConcepto pObject)
    	throws ComercioConceptoException {
	    try {
	        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(
	                TransactionStatus status) {
	            	comercioconceptoDao.actualizarComercioConcepto(pObject);
	            }
	        });
	    } catch (Exception e) {
	        String msg = "La comercioconcepto no pudo actualizarse.";
	        throw new ComercioConceptoException(msg, e);
	        }
    }  
	
	
   	public ComercioConceptoDao getComercioConceptoDao() {
		return comercioconceptoDao;
	}


	public void setComercioConceptoDao(ComercioConceptoDao comercioconceptoDao) {
		this.comercioconceptoDao = comercioconceptoDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Each call creates a new template from the manager, replacing the old one together with any
	 * propagation set on it.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
	}

	
}
