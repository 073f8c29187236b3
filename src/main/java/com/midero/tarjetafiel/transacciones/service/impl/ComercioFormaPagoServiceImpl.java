/*
 * Provides transactional save, filtered listing, read by id, delete and update for
 * ComercioFormaPago by running each ComercioFormaPagoDao call inside a Spring TransactionTemplate,
 * which commits when the call returns and rolls back when it throws a runtime exception. Errors
 * are rewrapped as ComercioFormaPagoException, except two cases with their own exception: a data
 * integrity violation during save is reported as a duplicate, and a Hibernate retrieval failure
 * during read is reported as not found. Both setters must be called first, since the DAO and the
 * template start out null and the template is created only in setTransactionManager.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ComercioFormaPagoDao;
import com.midero.tarjetafiel.transacciones.exception.ComercioFormaPagoDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ComercioFormaPagoException;
import com.midero.tarjetafiel.transacciones.exception.ComercioFormaPagoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ComercioFormaPago;
import com.midero.tarjetafiel.transacciones.service.ComercioFormaPagoService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ComercioFormaPagoServiceImpl implements ComercioFormaPagoService{

	/**
	 * The DAO behind every operation; it must be set before any operation is called.
	 */
	private ComercioFormaPagoDao comercioformapagoDao;
	/**
	 * Held for the getter; the operations use transactionTemplate, which is built from it.
	 */
	private PlatformTransactionManager transactionManager;
	/**
	 * Single template shared by all operations; it stays null until setTransactionManager, so an
	 * earlier call ends in the generic ComercioFormaPagoException.
	 */
	private TransactionTemplate transactionTemplate;

	
	
	
    /**
     * final lets the anonymous callback below capture the argument.
     */
    public void grabarComercioFormaPago(final ComercioFormaPago pObject)
    throws ComercioFormaPagoException {
        try {
            // If the callback throws a runtime exception, execute rolls the transaction back and
            // rethrows that same exception, so the specific catch below can recognise it.
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                	
                	// The callback signature allows only unchecked exceptions from this DAO call.
                	comercioformapagoDao.grabarComercioFormaPago(pObject);
                    
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // A constraint violation while saving, for example a repeated key, is treated as a
            // duplicate; the more specific catch must stay first, because Java does not allow it
            // after the Exception catch.
            String msg = "La comercioformapago ya existe en la base de datos.";
            throw new ComercioFormaPagoDuplicateException(msg, ex);
        } catch (Exception e) {
            // Other errors, commit failures among them, are wrapped with the original exception as
            // cause.
            String msg = "La comercioformapago no pudo ser grabada.";
            throw new ComercioFormaPagoException(msg, e);
        }
    }

    
    public List getComercioFormaPago(final Filtro filtro) throws ComercioFormaPagoException {
        try {
            // The template already defaults to REQUIRED, so the shared setting is unchanged: the
            // list joins an active transaction or starts its own.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // Cast of the callback's Object result; if the DAO returns null, null is returned.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista = comercioformapagoDao.listarTodos(filtro);
                    return lista;
                    
                }
            });
        } catch (Exception e) {
            String msg
                = "La lista de comercioformapago no pudo ser leida.";
            throw new ComercioFormaPagoException(msg, e);
        }
    }
    
    

    /**
     * Same pattern as getComercioFormaPago, so whatever the DAO returns, null included, is handed
     * back.
     */
    public ComercioFormaPago leerComercioFormaPago(final Long id)
    throws ComercioFormaPagoException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            return (ComercioFormaPago) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    ComercioFormaPago cfp = comercioformapagoDao.buscarComercioFormaPago(id);
                    return cfp;
                    
                }
            });

        } catch (HibernateObjectRetrievalFailureException ex) {
            // Hibernate raises this when the object for the id cannot be retrieved; reporting it
            // as not found keeps it distinct from general read errors.
            String msg = "La ComercioFormaPago no existe en la base de datos.";
            throw new ComercioFormaPagoNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La comercioformapago no pudo leerse desde la base de datos.";
            throw new ComercioFormaPagoException(msg, e);
        }
    }
    

    
    /**
     * Delete by id with a single generic error path; a missing row is not reported as not found
     * here.
     */
    public void borrarComercioFormaPago(final Long id) throws ComercioFormaPagoException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                    comercioformapagoDao.borrarComercioFormaPago(id);
                }
            });
        } catch (Exception e) {
            String msg = "La comercioformapago no pudo borrase.";
            throw new ComercioFormaPagoException(msg, e);
        }
    }  
	
    
    /**
     * Overload taking the object itself instead of its id; error handling matches.
     */
    public void borrarComercioFormaPago(final ComercioFormaPago pObject) throws ComercioFormaPagoException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
                    comercioformapagoDao.borrarComercioFormaPago(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La comercioformapago no pudo borrase.";
            throw new ComercioFormaPagoException(msg, e);
        }
    }  
    
    
    /**
     * Here a data integrity violation is not treated as a duplicate, unlike in
     * grabarComercioFormaPago, and is wrapped as the generic exception.
     */
    public void actualizarComercioFormaPago(final ComercioFormaPago pObject)
    	throws ComercioFormaPagoException {
	    try {
	        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
	            protected void doInTransactionWithoutResult(
	                TransactionStatus status) {
	            	comercioformapagoDao.actualizarComercioFormaPago(pObject);
	            }
	        });
	    } catch (Exception e) {
	        String msg = "La comercioformapago no pudo actualizarse.";
	        throw new ComercioFormaPagoException(msg, e);
	        }
    }  
	
	
   	public ComercioFormaPagoDao getComercioFormaPagoDao() {
		return comercioformapagoDao;
	}


	public void setComercioFormaPagoDao(ComercioFormaPagoDao comercioformapagoDao) {
		this.comercioformapagoDao = comercioformapagoDao;
	}


	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Replaces the template on each call, so any propagation set on the previous template is lost.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
	}

	
}
