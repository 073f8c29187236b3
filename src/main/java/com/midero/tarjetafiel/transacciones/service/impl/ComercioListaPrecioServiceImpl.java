/*
 * Runs every ComercioListaPrecio operation (save, filtered list, read by id, delete by id or by
 * object, and update) as a ComercioListaPrecioDao call inside a Spring TransactionTemplate,
 * committing when the DAO call returns and rolling back when it throws a runtime exception. Each
 * operation catches what escapes the transaction and rethrows it as ComercioListaPrecioException,
 * except two cases with their own exception: a data integrity violation from save is reported as a
 * duplicate, and a Hibernate retrieval failure from read is reported as not found. The template is
 * built only in setTransactionManager, so that setter and the DAO setter have to run before the
 * first operation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ComercioListaPrecioDao;
import com.midero.tarjetafiel.transacciones.exception.ComercioListaPrecioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ComercioListaPrecioException;
import com.midero.tarjetafiel.transacciones.exception.ComercioListaPrecioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ComercioListaPrecio;
import com.midero.tarjetafiel.transacciones.service.ComercioListaPrecioService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ComercioListaPrecioServiceImpl implements ComercioListaPrecioService{

	/**
	 * Performs all persistence for the service; it must be injected before any operation runs.
	 */
	private ComercioListaPrecioDao comerciolistaprecioDao;
	/**
	 * Returned by the getter only; the operations rely on the template derived from it.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * One template for all operations, created in setTransactionManager; before that it is null,
	 * and any operation fails with the generic ComercioListaPrecioException.
	 */
	private TransactionTemplate transactionTemplate;

	
	
	
    /**
     * The argument is final because the anonymous callback refers to it.
     */
    public void grabarComercioListaPrecio(final ComercioListaPrecio pObject)
    throws ComercioListaPrecioException {
        try {
            // When the callback throws a runtime exception, execute rolls back and rethrows that
            // exception, so the catch clauses below see the DAO's exception type and not a
            // wrapper.
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                	
                	// Because the callback method declares no checked exceptions, only unchecked
                	// ones can come from this DAO call.
                	comerciolistaprecioDao.grabarComercioListaPrecio(pObject);
                    
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // A constraint violation on save, such as a key that already exists, is reported as a
            // duplicate; Java requires this catch to precede the catch for Exception, its
            // supertype.
            String msg = "La comerciolistaprecio ya existe en la base de datos.";
            throw new ComercioListaPrecioDuplicateException(msg, ex);
        } catch (Exception e) {
            // Every other problem, a failure at commit included, is rewrapped with the cause kept.
            String msg = "La comerciolistaprecio no pudo ser grabada.";
            throw new ComercioListaPrecioException(msg, e);
        }
    }

    
    public List getComercioListaPrecio(final Filtro filtro) throws ComercioListaPrecioException {
        try {
            // Setting REQUIRED repeats the template's default, so behaviour stays the same for all
            // operations that share this template: the call joins an existing transaction or opens
            // one.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // The untyped result is cast to List; a null list from the DAO is returned as null.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista = comerciolistaprecioDao.listarTodos(filtro);
                    return lista;
                    
                }
            });
        } catch (Exception e) {
            String msg
                = "La lista de comerciolistaprecio no pudo ser leida.";
            throw new ComercioListaPrecioException(msg, e);
        }
    }
    
    

    /**
     * Reads with the same propagation as the list method and returns the DAO's object unchanged,
     * including null.
     */
    public ComercioListaPrecio leerComercioListaPrecio(final Long id)
    throws ComercioListaPrecioException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            return (ComercioListaPrecio) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    ComercioListaPrecio com = comerciolistaprecioDao.buscarComercioListaPrecio(id);
                    return com;
                    
                }
            });

        } catch (HibernateObjectRetrievalFailureException ex) {
            // A Hibernate retrieval failure, raised when no object can be loaded for this id, is
            // surfaced as not found so callers can react to it separately.
            String msg = "La ComercioListaPrecio no existe en la base de datos.";
            throw new ComercioListaPrecioNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La comerciolistaprecio no pudo leerse desde la base de datos.";
            throw new ComercioListaPrecioException(msg, e);
        }
    }
    

    
    /**
     * Delete by id; all errors share one generic path, so a missing row is not reported as not
     * found here.
     */
    public void borrarComercioListaPrecio(final Long id) throws ComercioListaPrecioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                    comerciolistaprecioDao.borrarComercioListaPrecio(id);
                }
            });
        } catch (Exception e) {
            String msg = "La comerciolistaprecio no pudo borrase.";
            throw new ComercioListaPrecioException(msg, e);
        }
    }  
	
    
    /**
     * Overload that hands the object itself to the DAO; failures are wrapped exactly as in the id
     * version.
     */
    public void borrarComercioListaPrecio(final ComercioListaPrecio pObject) throws ComercioListaPrecioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                    comerciolistaprecioDao.borrarComercioListaPrecio(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La comerciolistaprecio no pudo borrase.";
            throw new ComercioListaPrecioException(msg, e);
        }
    }  
    
    
    /**
     * A data integrity violation during update is not turned into the duplicate exception as
     * during save; it is wrapped like any other error.
     */
    public void actualizarComercioListaPrecio(final ComercioListaPrecio pObject)
    	throws ComercioListaPrecioException {
	    try {
	        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(
	                TransactionStatus status) {
	            	comerciolistaprecioDao.actualizarComercioListaPrecio(pObject);
	            }
	        });
	    } catch (Exception e) {
	        String msg = "La comerciolistaprecio no pudo actualizarse.";
	        throw new ComercioListaPrecioException(msg, e);
	        }
    }  
	
	
   	public ComercioListaPrecioDao getComercioListaPrecioDao() {
		return comerciolistaprecioDao;
	}


	public void setComercioListaPrecioDao(ComercioListaPrecioDao comerciolistaprecioDao) {
		this.comerciolistaprecioDao = comerciolistaprecioDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * A new template is created on each call, replacing the old one and any propagation previously
	 * set on it.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
	}

	
}
