/*
 * Provides save, list, read, update and delete operations for ListaPrecioDetalle records. Each
 * operation passes its arguments to the injected ListaPrecioDetalleDao inside a callback run by a
 * TransactionTemplate, so every DAO call gets its own transaction or joins one the caller already
 * has. The template is built in setTransactionManager, so that setter must run before any
 * operation is used. Any failure that escapes the template is rethrown as
 * ListaPrecioDetalleException, or as the Duplicate or NotFound exception in two cases, with a
 * Spanish message and the original exception as its cause.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ListaPrecioDetalleDao;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioDetalleDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioDetalleException;
import com.midero.tarjetafiel.transacciones.exception.ListaPrecioDetalleNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.service.ListaPrecioDetalleService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ListaPrecioDetalleServiceImpl implements ListaPrecioDetalleService {

    /**
     * Does the persistence work; it is called only from inside transaction callbacks and is
     * injected through its setter.
     */
    private ListaPrecioDetalleDao listaPrecioDetalleDao;
    
    /**
     * Stored so the getter can return it; the operations reach it only through
     * transactionTemplate.
     */
    private PlatformTransactionManager transactionManager;

    /**
     * Shared by every method and null until setTransactionManager runs; an earlier call throws a
     * NullPointerException at execute, which the method's own catch wraps in
     * ListaPrecioDetalleException.
     */
    private TransactionTemplate transactionTemplate;
    
    /**
     * The template commits when the callback returns normally and rolls back when it throws a
     * runtime exception, which then propagates out of execute to the catches below.
     */
    public void grabarListaPrecioDetalle(final ListaPrecioDetalle pObject) throws ListaPrecioDetalleException {
        try {
        	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                 protected void doInTransactionWithoutResult(final TransactionStatus status) {
                     listaPrecioDetalleDao.grabarListaPrecioDetalle(pObject);            
                 }
             });
        } catch (DataIntegrityViolationException ex) { 
            // A DataIntegrityViolationException from the save or from the commit is reported as a
            // duplicate record. This clause has to come before the general one because Exception
            // would also match it.
            String msg = "La ListaPrecioDetalle ya existe en la base de datos.";
            throw new ListaPrecioDetalleDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioDetalle no pudo ser grabada.";
            throw new ListaPrecioDetalleException(msg, e);
        }  
    }
    
    public List getListaPrecioDetalle(final Filtro filtro) throws ListaPrecioDetalleException {
        try { 
        	// This mutates the shared template, so the value stays set for every later call on
        	// this instance; REQUIRED is also the template's default, so it joins an open
        	// transaction or starts one.
        	transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);      
        	 // execute returns the callback's result typed as Object, hence the cast; the DAO's
        	 // list is returned as is, with no copying or filtering here.
        	 return (List) transactionTemplate.execute(new TransactionCallback() {

                 public Object doInTransaction(final TransactionStatus status) {                     
                	 final List lista = 
                         listaPrecioDetalleDao.listarTodos(filtro);
                     return lista;
                 }
             });     	
        } catch (Exception e) {
            String msg = "La lista de ListaPrecioDetalle no pudo ser leida.";
            throw new ListaPrecioDetalleException(msg, e);
        } 
    }
    
    public ListaPrecioDetalle leerListaPrecioDetalle(final Long id) throws ListaPrecioDetalleException {
        try {   
        	transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);      
       	     return (ListaPrecioDetalle) transactionTemplate.execute(new TransactionCallback() {
       	    	 public Object doInTransaction(final TransactionStatus status) {
       	    		 final ListaPrecioDetalle lista = listaPrecioDetalleDao.buscarListaPrecioDetalle(id);
       	    		 	return lista;
       	    	 	}
       	     	});  
            	} catch (HibernateObjectRetrievalFailureException ex) {
            // Only a HibernateObjectRetrievalFailureException counts as not found; if the DAO
            // returns null instead, that null reaches the caller unchanged.
            String msg = "La ListaPrecioDetalle no existe en la base de datos.";
            throw new ListaPrecioDetalleNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La ListaPrecioDetalle no pudo leerse desde la base de datos.";
            throw new ListaPrecioDetalleException(msg, e);
        }        
    }
    
    /**
     * Unlike read, delete has no not-found case: every failure is reported with the same general
     * exception.
     */
    public void borrarListaPrecioDetalle(final Long id) throws ListaPrecioDetalleException {
        try {
        	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                 protected void doInTransactionWithoutResult(final TransactionStatus status) {
                     listaPrecioDetalleDao.borrarListaPrecioDetalle(id);   
                 }
             });
        		
        } catch (Exception e) {
            String msg = "La ListaPrecioDetalle no pudo borrase.";
            throw new ListaPrecioDetalleException(msg, e);
        }   
    } 
    
    public void borrarListaPrecioDetalle(final ListaPrecioDetalle pObject) throws ListaPrecioDetalleException {
    	
    	   try {
           	transactionTemplate.execute(new TransactionCallbackWithoutResult() {

    	           @Override
    	           protected void doInTransactionWithoutResult(TransactionStatus status) {

    	        	   listaPrecioDetalleDao.borrarListaPrecioDetalle(pObject);
    	        	   
    	               // Written after the DAO call returns but before the template commits, so
    	               // the line appears even if the commit then fails.
    	               System.out.println("He grabado el lote detalle de manera transaccional...");
    	           }

    	       });
        } catch (Exception e) {
            String msg = "La ListaPrecioDetalle no pudo borrase.";
            throw new ListaPrecioDetalleException(msg, e);
        }  
       
    } 
    
    /**
     * Save and update use separate DAO methods. Here a constraint violation gets no duplicate
     * mapping and comes out as the general exception.
     */
    public void actualizarListaPrecioDetalle(final ListaPrecioDetalle pObject) throws ListaPrecioDetalleException {
        try {
          	 transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                   protected void doInTransactionWithoutResult(final TransactionStatus status) {
                       listaPrecioDetalleDao.actualizarListaPrecioDetalle(pObject);                       
                   }
               });
        } catch (Exception e) {
            String msg = "La ListaPrecioDetalle no pudo actualizarse.";
            throw new ListaPrecioDetalleException(msg, e);
        }
    }

    /**
     * @return the listaPrecioDetalleDao
     */
    public ListaPrecioDetalleDao getListaPrecioDetalleDao() {
        return listaPrecioDetalleDao;
    }

    /**
     * @param listaPrecioDetalleDao the listaPrecioDetalleDao to set
     */
    public void setListaPrecioDetalleDao(ListaPrecioDetalleDao listaPrecioDetalleDao) {
        this.listaPrecioDetalleDao = listaPrecioDetalleDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(final PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        // Makes a fresh template for each manager set, which also resets the propagation value the
        // read methods set on the old one.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
