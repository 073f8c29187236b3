/*
 * Wraps each DAO operation on ArchivoDebitoConf in a Spring programmatic transaction: save, list
 * by Filtro, read by id, delete by id or by entity, and update. Each failure becomes an
 * ArchivoDebitoConfException, a duplicate exception or a not-found exception. Every public method
 * builds an anonymous callback that captures its final arguments and hands it to the shared
 * TransactionTemplate. The template commits when the callback returns normally and rolls back when
 * it throws. The template exists only after setTransactionManager has run, so the DAO and the
 * transaction manager must both be injected before any operation is called.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ArchivoDebitoConfDao;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoConfDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoConfException;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoConfNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoConf;
import com.midero.tarjetafiel.transacciones.service.ArchivoDebitoConfService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ArchivoDebitoConfServiceImpl implements ArchivoDebitoConfService{
    
    private ArchivoDebitoConfDao archivoDebitoConfDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Built from transactionManager in setTransactionManager and shared by every method. The read
     * methods change its propagation setting, so that change stays in force for all later calls on
     * this instance.
     */
    private TransactionTemplate transactionTemplate;
    
    /**
     * Saves the entity inside a transaction. pObject is final so the anonymous callback can
     * capture it.
     */
    public void grabarArchivoDebitoConf(final ArchivoDebitoConf pObject) throws ArchivoDebitoConfException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    archivoDebitoConfDao.grabarArchivoDebitoConf(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // A data integrity violation that escapes the transaction is reported as a duplicate.
            // This catch must stay before the generic one, which would otherwise absorb it.
            String msg = "El ArchivoDebitoConf ya existe en la base de datos.";
            throw new ArchivoDebitoConfDuplicateException(msg, ex);
        } catch (Exception e) {
            // Any other failure is wrapped with its cause kept, including the one raised when
            // setTransactionManager was never called and the template is still null.
            String msg = "El ArchivoDebitoConf no pudo ser grabada.";
            throw new ArchivoDebitoConfException(msg, e);
        }
    }

    public List getArchivoDebitoConf(final Filtro filtro) throws ArchivoDebitoConfException {
        try {
            // PROPAGATION_REQUIRED joins a transaction already open on the calling thread or
            // starts a new one. It is also the value a new TransactionTemplate starts with, so the
            // writes, which never set it, run the same way.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // execute returns whatever the callback returns, so the cast passes the DAO's list
            // through unchanged, null included.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {                    
                    List lista=archivoDebitoConfDao.listarTodos(filtro);
                    return lista;
                }
            });
        } catch (Exception e) {
            String msg = "La lista de ArchivoDebitoConfes no pudo ser leida.";
            throw new ArchivoDebitoConfException(msg , e);
        } 
    }    
    
    public ArchivoDebitoConf leerArchivoDebitoConf(final Long id) throws ArchivoDebitoConfException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // The template's Object result is cast back to the entity type; a null from the DAO
            // comes back as null.
            return (ArchivoDebitoConf) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {                    
                    ArchivoDebitoConf archi = archivoDebitoConfDao.buscarArchivoDebitoConf(id);
                    return  archi;                    
                }
            });
        } catch (HibernateObjectRetrievalFailureException ex) {
            // Hibernate's object-retrieval failure is reported as not found. It must be caught
            // before the generic Exception branch to keep that distinction.
            String msg = "El ArchivoDebitoConf no existe en la base de datos.";
            throw new ArchivoDebitoConfNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El ArchivoDebitoConf no pudo leerse desde la base de datos.";
            throw new ArchivoDebitoConfException(msg, e);
        }  
    }
    
    /**
     * Deletes by primary key; the overload below deletes by the entity instead. Both run in the
     * calling thread's transaction if one is open.
     */
    public void borrarArchivoDebitoConf(final Long id) throws ArchivoDebitoConfException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                    archivoDebitoConfDao.borrarArchivoDebitoConf(id);
                }
            });
        } catch (Exception e) {
            String msg = "El ArchivoDebitoConf no pudo borrase.";
            throw new ArchivoDebitoConfException(msg, e);
        }   
    }
    
    /**
     * Same transaction and error wrapping as the id overload, but the DAO receives the entity
     * itself.
     */
    public void borrarArchivoDebitoConf(final ArchivoDebitoConf pObject) throws ArchivoDebitoConfException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                    archivoDebitoConfDao.borrarArchivoDebitoConf(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "El ArchivoDebitoConf no pudo borrase.";
            throw new ArchivoDebitoConfException(msg, e);
        }   
    }
    
    /**
     * Updates the entity in a transaction. A constraint violation here is not singled out as a
     * duplicate and arrives as the generic exception.
     */
    public void actualizarArchivoDebitoConf(final ArchivoDebitoConf pObject) throws ArchivoDebitoConfException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    archivoDebitoConfDao.actualizarArchivoDebitoConf(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "El ArchivoDebitoConf no pudo actualizarse.";
            throw new ArchivoDebitoConfException(msg, e);
        } 
    }
    
    public ArchivoDebitoConfDao getArchivoDebitoConfDao() {
        return archivoDebitoConfDao;
    }

    public void setArchivoDebitoConfDao(ArchivoDebitoConfDao archivoDebitoConfDao) {
        this.archivoDebitoConfDao = archivoDebitoConfDao;
    }
    
    public PlatformTransactionManager getTransactionManager(){
        return transactionManager;
    }

    /**
     * Keeps the manager and builds a fresh template from it. Calling this again replaces the
     * template and drops any propagation set on the old one.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager){
        this.transactionManager = transactionManager;
        this.transactionTemplate=new TransactionTemplate(transactionManager);
    }

}
