/*
 * Runs each DetalleReglaPFDao operation (save, filtered list, lookup by id, delete by id or by
 * entity, update) inside a transaction from a single shared TransactionTemplate. It rethrows
 * failures as DetalleReglaPFException or its duplicate and not-found subtypes, keeping the
 * original as the cause. setTransactionManager builds the template and setDetalleReglaPFDao
 * supplies the DAO, and both must be called first. A null template or DAO surfaces as a wrapped
 * NullPointerException. Every propagation reset in the class sets PROPAGATION_REQUIRED, which
 * matches the template's default.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.DetalleReglaPFDao;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaPFDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaPFException;
import com.midero.tarjetafiel.transacciones.exception.DetalleReglaPFNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.DetalleReglaPF;
import com.midero.tarjetafiel.transacciones.service.DetalleReglaPFService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class DetalleReglaPFServiceImpl implements DetalleReglaPFService {
    /**
     * Used only inside callbacks, so a null DAO fails at the first service call.
     */
    private DetalleReglaPFDao detallereglapfDao;

    private PlatformTransactionManager transactionManager;
    /**
     * Null until setTransactionManager runs, and shared by every method.
     */
    private TransactionTemplate transactionTemplate;

    /**
     * Save and commit both happen inside execute, so errors raised at commit time also reach the
     * catches below.
     */
    public void grabarDetalleReglaPF(final DetalleReglaPF pObject) throws DetalleReglaPFException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    detallereglapfDao.grabarDetalleReglaPF(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex) {
            String msg = "La DetalleReglaPF ya existe en la base de datos.";
            // Maps a DataIntegrityViolationException to the duplicate subtype. The compiler
            // requires this catch to come before the generic one.
            throw new DetalleReglaPFDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La DetalleReglaPF no pudo ser grabada.";
            throw new DetalleReglaPFException(msg, e);
        }
    }

    /**
     * Passes the filter unchanged to listarTodos and returns the DAO's list as is.
     */
    public List getDetalleReglaPF(final Filtro filtro) throws DetalleReglaPFException {        
        try {
            // Sets the value that is already the default. The write methods skip this step and
            // still get PROPAGATION_REQUIRED.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplate.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = detallereglapfDao.listarTodos(filtro);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de DetalleReglaPF no pudo ser leida.";
            throw new DetalleReglaPFException(msg, e);
        }
    }

    public DetalleReglaPF leerDetalleReglaPF(final Long id) throws DetalleReglaPFException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (DetalleReglaPF) transactionTemplate.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    DetalleReglaPF detalle = detallereglapfDao.buscarDetalleReglaPF(id);
                    return detalle;
                }
            });

        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La DetalleReglaPF no existe en la base de datos.";
            // Only a HibernateObjectRetrievalFailureException gives the not-found subtype. A DAO
            // that returns null for a missing id makes this method return null.
            throw new DetalleReglaPFNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La DetalleReglaPF no pudo leerse desde la base de datos.";
            throw new DetalleReglaPFException(msg, e);
        }
    }

    /**
     * Delete by id. The entity overload below uses the same template and message.
     */
    public void borrarDetalleReglaPF(final Long id) throws DetalleReglaPFException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    detallereglapfDao.borrarDetalleReglaPF(id);
                }
            });
        } catch (Exception e) {
            String msg = "La DetalleReglaPF no pudo borrase.";
            throw new DetalleReglaPFException(msg, e);
        }
    }

    public void borrarDetalleReglaPF(final DetalleReglaPF pObject) throws DetalleReglaPFException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    detallereglapfDao.borrarDetalleReglaPF(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La DetalleReglaPF no pudo borrase.";
            throw new DetalleReglaPFException(msg, e);
        }
    }

    /**
     * The update commits on success, and a failure rolls it back and is wrapped.
     */
    public void actualizarDetalleReglaPF(final DetalleReglaPF pObject) throws DetalleReglaPFException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    detallereglapfDao.actualizarDetalleReglaPF(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La DetalleReglaPF no pudo actualizarse.";
            throw new DetalleReglaPFException(msg, e);
        }
    }


    public DetalleReglaPFDao getDetalleReglaPFDao() {
        return detallereglapfDao;
    }

    public void setDetalleReglaPFDao(DetalleReglaPFDao detallereglapfDao) {
        this.detallereglapfDao = detallereglapfDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    /**
     * Each call replaces the template with a new one for the given manager.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }


    
}
