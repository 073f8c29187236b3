/*
 * Saves, queries, updates and deletes ListaPrecioParaLiquidar records through
 * ListaPrecioParaLiquidarDao, wrapping each DAO call in a transaction run by a
 * TransactionTemplate. Two query methods look up entries by ListaPrecio and installment count: one
 * asks whether an entry exists for a settlement date, the other fetches the latest entry.
 * setTransactionManager creates the template and must be called first. Unlike the other service
 * implementations, every method rethrows failures as plain java.lang.Exception, so callers can
 * tell a duplicate or not-found case from a general failure only by the message text.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.ListaPrecioParaLiquidarDao;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioParaLiquidar;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioParaLiquidarService;

import java.util.Date;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ListaPrecioParaLiquidarServiceImpl implements ListaPrecioParaLiquidarService {

    /**
     * The DAO, injected through its setter; each operation calls exactly one of its methods inside
     * a callback.
     */
    private ListaPrecioParaLiquidarDao listaPrecioParaLiquidarDao;
    
    /**
     * Only stored for the getter; the template built from it is what the operations use.
     */
    private PlatformTransactionManager transactionManager;

    /**
     * Null until setTransactionManager runs; before then execute throws a NullPointerException,
     * which each method's catch turns into a checked Exception.
     */
    private TransactionTemplate transactionTemplate;
    
    /**
     * Saves the object inside a transaction; a runtime exception from the DAO or the commit rolls
     * back and comes out of execute.
     */
    public void grabarListaPrecioParaLiquidar(final ListaPrecioParaLiquidar pObject) throws Exception {
        try {
        	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                 protected void doInTransactionWithoutResult(final TransactionStatus status) {
                     listaPrecioParaLiquidarDao.grabarListaPrecioParaLiquidar(pObject);            
                 }
             });
        } catch (DataIntegrityViolationException ex) { 
            // A data-integrity violation gets the "already exists" message, but it is still a
            // plain Exception, so only the message separates it from the general case below.
            String msg = "La ListaPrecioParaLiquidar ya existe en la base de datos.";
            throw new Exception(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioParaLiquidar no pudo ser grabada.";
            throw new Exception(msg, e);
        }  
    }
    
    /**
     * Returns the DAO's Boolean answer for the given list, installment count and settlement date;
     * a null from the DAO passes through the cast and reaches the caller as null.
     */
    public Boolean buscarListaPrecioParaLiquidar(final ListaPrecio lista, final Integer cuotas,final Date fechaLiquidacion) throws Exception {
        try { 
        	// The propagation value stays set on the shared template for later calls; REQUIRED is
        	// the template default.
        	transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);      
        	 return (Boolean) transactionTemplate.execute(new TransactionCallback() {

                 public Object doInTransaction(final TransactionStatus status) {                     
                	 final Boolean listaPrecioParaLiquidar = 
                         listaPrecioParaLiquidarDao.buscarListaPrecioParaLiquidar(lista, cuotas, fechaLiquidacion);
                     return listaPrecioParaLiquidar;
                 }
             });     	
        } catch (HibernateObjectRetrievalFailureException ex) {
            // A Hibernate retrieval failure gets the "does not exist" message; every other error
            // gets the read-failure message.
            String msg = "La ListaPrecioParaLiquidar no existe en la base de datos.";
            throw new Exception(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioParaLiquidar no pudo leerse desde la base de datos.";
            throw new Exception(msg, e);
        } 
    }
    
    /**
     * Asks the DAO for the latest entry for the list and installment count; the settlement date
     * plays no part here.
     */
    public ListaPrecioParaLiquidar buscarUltimaListaPrecioParaLiquidar(final ListaPrecio lista, final Integer cuotas) throws Exception {
        try { 
        	transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);      
        	 // The cast is needed because execute returns Object; the entity comes back exactly as
        	 // the DAO returned it.
        	 return (ListaPrecioParaLiquidar) transactionTemplate.execute(new TransactionCallback() {

                 public Object doInTransaction(final TransactionStatus status) {                     
                	 final ListaPrecioParaLiquidar listaPrecioParaLiquidar = 
                         listaPrecioParaLiquidarDao.buscarUltimaListaPrecioParaLiquidar(lista, cuotas);
                     return listaPrecioParaLiquidar;
                 }
             });     	
        } catch (HibernateObjectRetrievalFailureException ex) {
            // Same mapping as the Boolean query: only the message text differs from the general
            // read failure.
            String msg = "La ListaPrecioParaLiquidar no existe en la base de datos.";
            throw new Exception(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioParaLiquidar no pudo leerse desde la base de datos.";
            throw new Exception(msg, e);
        } 
    }
    
    /**
     * Deletes by id; all failures share one message, the same one the entity overload uses.
     */
    public void borrarListaPrecioParaLiquidar(final Long id) throws Exception {
        try {
        	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                 protected void doInTransactionWithoutResult(final TransactionStatus status) {
                     listaPrecioParaLiquidarDao.borrarListaPrecioParaLiquidar(id);   
                 }
             });
        		
        } catch (Exception e) {
            String msg = "La ListaPrecioParaLiquidar no pudo borrase.";
            throw new Exception(msg, e);
        }   
    } 
    
    /**
     * Entity-based delete; the object goes to the DAO as given.
     */
    public void borrarListaPrecioParaLiquidar(final ListaPrecioParaLiquidar pObject) throws Exception {
    	
    	 
              try {
        	transactionTemplate.execute(new TransactionCallbackWithoutResult() {
        		
                protected void doInTransactionWithoutResult(final TransactionStatus status) {
                    listaPrecioParaLiquidarDao.borrarListaPrecioParaLiquidar(pObject);   
                }
            });
           	
        } catch (Exception e) {
            String msg = "La ListaPrecioParaLiquidar no pudo borrase.";
            throw new Exception(msg, e);
        }  
       
    } 
    
    /**
     * Runs the DAO update in a transaction; any failure, including one at commit, is reported with
     * the update message.
     */
    public void actualizarListaPrecioParaLiquidar(final ListaPrecioParaLiquidar pObject) throws Exception {
        try {
          	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                   protected void doInTransactionWithoutResult(final TransactionStatus status) {
                       listaPrecioParaLiquidarDao.actualizarListaPrecioParaLiquidar(pObject);                       
                   }
               });
        } catch (Exception e) {
            String msg = "La ListaPrecioParaLiquidar no pudo actualizarse.";
            throw new Exception(msg, e);
        }
    }

    /**
     * @return the listaPrecioParaLiquidarDao
     */
    public ListaPrecioParaLiquidarDao getListaPrecioParaLiquidarDao() {
        return listaPrecioParaLiquidarDao;
    }

    /**
     * @param listaPrecioParaLiquidarDao the listaPrecioParaLiquidarDao to set
     */
    public void setListaPrecioParaLiquidarDao(ListaPrecioParaLiquidarDao listaPrecioParaLiquidarDao) {
        this.listaPrecioParaLiquidarDao = listaPrecioParaLiquidarDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(final PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        // A fresh template per manager also resets the propagation value set by the query methods.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
