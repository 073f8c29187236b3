/*
 * Gives ArchivoDebitoHist records the same transactional service layer as the configuration
 * records: save, list by Filtro, read by id, delete by id or entity, and update. Each operation
 * passes an anonymous callback to one shared TransactionTemplate, which runs the DAO call and
 * commits, or rolls back if the callback throws. Failures reach the caller as
 * ArchivoDebitoHistException or its duplicate and not-found variants. setTransactionManager
 * creates the template, so it and the DAO setter must run before any operation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ArchivoDebitoHistDao;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoHistDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoHistException;
import com.midero.tarjetafiel.transacciones.exception.ArchivoDebitoHistNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoDebitoHist;
import com.midero.tarjetafiel.transacciones.service.ArchivoDebitoHistService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ArchivoDebitoHistServiceImpl implements ArchivoDebitoHistService{
    
    private ArchivoDebitoHistDao archivoDebitoHistDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Null until setTransactionManager runs. Afterwards every method of this instance uses it, so
     * a propagation change made by a read stays for later writes.
     */
    private TransactionTemplate transactionTemplate;
    
    /**
     * pObject is declared final because the anonymous callback reads it.
     */
    public void grabarArchivoDebitoHist(final ArchivoDebitoHist pObject) throws ArchivoDebitoHistException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    archivoDebitoHistDao.grabarArchivoDebitoHist(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // Data integrity violations mean the record clashes with an existing one. The catch
            // order matters, since the generic branch below would swallow this case.
            String msg = "El ArchivoDebitoHist ya existe en la base de datos.";
            throw new ArchivoDebitoHistDuplicateException(msg, ex);
        } catch (Exception e) {
            // Everything else, including a call made before the template exists, is wrapped with
            // the original cause.
            String msg = "El ArchivoDebitoHist no pudo ser grabada.";
            throw new ArchivoDebitoHistException(msg, e);
        }
    }

    public List getArchivoDebitoHist(final Filtro filtro) throws ArchivoDebitoHistException {
        try {
            // Sets the join-or-create propagation before running the query. It matches a new
            // template's default, so writes behave the same even though they never set it.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // The Filtro goes to the DAO untouched, and the returned list comes back through
            // execute unchanged.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {                    
                    List lista=archivoDebitoHistDao.listarTodos(filtro);
                    return lista;
                }
            });
        } catch (Exception e) {
            String msg = "La lista de ArchivoDebitoHist no pudo ser leida.";
            throw new ArchivoDebitoHistException(msg , e);
        } 
    }    
    
    public ArchivoDebitoHist leerArchivoDebitoHist(final Long id) throws ArchivoDebitoHistException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // Returns exactly what the DAO found for the id, cast from the template's Object
            // result.
            return (ArchivoDebitoHist) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {                    
                    ArchivoDebitoHist archi = archivoDebitoHistDao.buscarArchivoDebitoHist(id);
                    return  archi;                    
                }
            });
        } catch (HibernateObjectRetrievalFailureException ex) {
            // A Hibernate object-retrieval failure becomes the not-found exception; it has to be
            // caught before Exception.
            String msg = "El ArchivoDebitoHist no existe en la base de datos.";
            throw new ArchivoDebitoHistNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El ArchivoDebitoHist no pudo leerse desde la base de datos.";
            throw new ArchivoDebitoHistException(msg, e);
        }  
    }
    
    /**
     * Deletes by primary key inside the current transaction, or a new one if none is open.
     */
    public void borrarArchivoDebitoHist(final Long id) throws ArchivoDebitoHistException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                    archivoDebitoHistDao.borrarArchivoDebitoHist(id);
                }
            });
        } catch (Exception e) {
            String msg = "El ArchivoDebitoConf no pudo borrase.";
            throw new ArchivoDebitoHistException(msg, e);
        }   
    }
    
    /**
     * Entity-based overload with the same wrapping as the id version.
     */
    public void borrarArchivoDebitoHist(final ArchivoDebitoHist pObject) throws ArchivoDebitoHistException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                    archivoDebitoHistDao.borrarArchivoDebitoHist(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "El ArchivoDebitoConf no pudo borrase.";
            throw new ArchivoDebitoHistException(msg, e);
        }   
    }
    
    /**
     * A constraint violation during update is not mapped to the duplicate exception; it surfaces
     * as the generic one.
     */
    public void actualizarArchivoDebitoHist(final ArchivoDebitoHist pObject) throws ArchivoDebitoHistException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    archivoDebitoHistDao.actualizarArchivoDebitoHist(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "El ArchivoDebitoHist no pudo actualizarse.";
            throw new ArchivoDebitoHistException(msg, e);
        } 
    }
    
    public ArchivoDebitoHistDao getArchivoDebitoHistDao() {
        return archivoDebitoHistDao;
    }

    public void setArchivoDebitoHistDao(ArchivoDebitoHistDao archivoDebitoHistDao) {
        this.archivoDebitoHistDao = archivoDebitoHistDao;
    }
    
    public PlatformTransactionManager getTransactionManager(){
        return transactionManager;
    }

    /**
     * Stores the manager and creates a new template. A later call discards the old template along
     * with any propagation set on it.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager){
        this.transactionManager = transactionManager;
        this.transactionTemplate=new TransactionTemplate(transactionManager);
    }

}
