/*
 * Provides save, list, read, update and delete operations for ListaPrecioItem records. Each public
 * operation hands its arguments to ListaPrecioItemDao inside a TransactionTemplate callback, and
 * the template opens, joins, commits or rolls back the transaction around it. The template exists
 * only after setTransactionManager has been called, so wiring order matters. Errors leave as
 * ListaPrecioItemException, except that a data-integrity violation on save becomes the Duplicate
 * exception and a Hibernate retrieval failure on read becomes the NotFound exception; the original
 * error is kept as the cause.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioItemDao;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioItemDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioItemException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioItemNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioItem;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioItemService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ListaPrecioItemServiceImpl implements ListaPrecioItemService {

    /**
     * Injected DAO; each service method calls exactly one of its methods inside a callback.
     */
    private ListaPrecioItemDao listaPrecioItemDao;
    
    /**
     * Held only for the getter; transactionTemplate wraps it.
     */
    private PlatformTransactionManager transactionManager;

    /**
     * Built from the manager and shared by all operations; it stays null until the manager setter
     * runs.
     */
    private TransactionTemplate transactionTemplate;
    
    /**
     * A runtime exception from the DAO rolls back the transaction and is rethrown by execute, so
     * it reaches the catches here.
     */
    public void grabarListaPrecioItem(final ListaPrecioItem pObject) throws ListaPrecioItemException {
        try {
        	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                 protected void doInTransactionWithoutResult(final TransactionStatus status) {
                     listaPrecioItemDao.grabarListaPrecioItem(pObject);            
                 }
             });
        } catch (DataIntegrityViolationException ex) { 
            // The duplicate case is inferred from the exception type alone; for example, a
            // unique-key violation at commit also lands here. This catch must stay ahead of the
            // Exception catch.
            String msg = "La ListaPrecioItem ya existe en la base de datos.";
            throw new ListaPrecioItemDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioItem no pudo ser grabada.";
            throw new ListaPrecioItemException(msg, e);
        }  
    }
    
    public List getListaPrecioItem(final Filtro filtro) throws ListaPrecioItemException {
        try { 
        	// Sets the propagation on the shared template; the value persists for later calls, and
        	// REQUIRED matches the template default.
        	transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);      
        	 // The callback's result comes back as Object from execute and is cast to List for the
        	 // caller.
        	 return (List) transactionTemplate.execute(new TransactionCallback() {

                 public Object doInTransaction(final TransactionStatus status) {                     
                	 final List lista = 
                         listaPrecioItemDao.listarTodos(filtro);
                     return lista;
                 }
             });     	
        } catch (Exception e) {
            String msg = "La lista de ListaPrecioItem no pudo ser leida.";
            throw new ListaPrecioItemException(msg, e);
        } 
    }
    
    public ListaPrecioItem leerListaPrecioItem(final Long id) throws ListaPrecioItemException {
        try {   
        	// Same persistent propagation setting as in getListaPrecioItem.
        	transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);      
       	     return (ListaPrecioItem) transactionTemplate.execute(new TransactionCallback() {

       	    	 public Object doInTransaction(final TransactionStatus status) {
       	    		 
       	    		 final ListaPrecioItem lista = listaPrecioItemDao.buscarListaPrecioItem(id);
       	    		 	return lista;
       	    	 	}
       	     	});  
            	} catch (HibernateObjectRetrievalFailureException ex) {
            // The not-found message is used only for a HibernateObjectRetrievalFailureException; a
            // null result from the DAO is returned as it is.
            String msg = "La ListaPrecioItem no existe en la base de datos.";
            throw new ListaPrecioItemNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioItem no pudo leerse desde la base de datos.";
            throw new ListaPrecioItemException(msg, e);
        }        
    }
    
    /**
     * Every failure during delete by id, from the DAO or at commit, becomes the general exception
     * with the same message as the entity overload.
     */
    public void borrarListaPrecioItem(final Long id) throws ListaPrecioItemException {
        try {
        	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                 protected void doInTransactionWithoutResult(final TransactionStatus status) {
                     listaPrecioItemDao.borrarListaPrecioItem(id);   
                 }
             });
        		
        } catch (Exception e) {
            String msg = "La ListaPrecioItem no pudo borrase.";
            throw new ListaPrecioItemException(msg, e);
        }   
    } 
    
    /**
     * Entity-based delete; the object is handed to the DAO unchanged.
     */
    public void borrarListaPrecioItem(final ListaPrecioItem pObject) throws ListaPrecioItemException {
    	
    	 
              try {
        	transactionTemplate.execute(new TransactionCallbackWithoutResult() {
        		
                protected void doInTransactionWithoutResult(final TransactionStatus status) {
                    listaPrecioItemDao.borrarListaPrecioItem(pObject);   
                }
            });
           	
        } catch (Exception e) {
            String msg = "La ListaPrecioItem no pudo borrase.";
            throw new ListaPrecioItemException(msg, e);
        }  
       
    } 
    
    /**
     * A constraint violation during update gets no special mapping and is reported as the general
     * exception.
     */
    public void actualizarListaPrecioItem(final ListaPrecioItem pObject) throws ListaPrecioItemException {
        try {
          	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                   protected void doInTransactionWithoutResult(final TransactionStatus status) {
                       listaPrecioItemDao.actualizarListaPrecioItem(pObject);                       
                   }
               });
        } catch (Exception e) {
            String msg = "La ListaPrecioItem no pudo actualizarse.";
            throw new ListaPrecioItemException(msg, e);
        }
    }

    /**
     * @return the listaPrecioItemDao
     */
    public ListaPrecioItemDao getListaPrecioItemDao() {
        return listaPrecioItemDao;
    }

    /**
     * @param listaPrecioItemDao the listaPrecioItemDao to set
     */
    public void setListaPrecioItemDao(ListaPrecioItemDao listaPrecioItemDao) {
        this.listaPrecioItemDao = listaPrecioItemDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(final PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        // Replacing the manager builds a new template, so any propagation value set on the
        // previous template is discarded.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
