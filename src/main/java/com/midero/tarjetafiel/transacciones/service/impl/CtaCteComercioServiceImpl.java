/*
 * Wraps each CtaCteComercioDao call in a Spring programmatic transaction and turns any failure
 * into the CtaCteComercio exception family, keeping the original as the cause. The transaction
 * manager setters build two TransactionTemplate fields. The writes, filtered listings and
 * single-record read run on transactionTemplate, while the sequence lookup and the movement,
 * balance and detail queries run on transactionTemplateSpring. Both manager setters and
 * setCtaCteComercioDao must be called before any service method. Each template is shared by every
 * call. A runtime exception inside a callback rolls the transaction back and is rethrown by
 * execute, and the catch blocks then wrap it with a Spanish message.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.impl.CtaCteComercioDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.CtaCteComercioDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CtaCteComercioException;
import com.midero.tarjetafiel.transacciones.exception.CtaCteComercioNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.service.CtaCteComercioService;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CtaCteComercioServiceImpl implements CtaCteComercioService {    
    /**
     * DAO that every method calls from inside a callback, so a null value surfaces only when a
     * transaction runs. The saldo and flex listings also cast it to the Hibernate implementation.
     */
    private CtaCteComercioDao ctactecomercioDao;

    /**
     * Kept only so getTransactionManager can return it; the methods work through
     * transactionTemplate instead.
     */
    private PlatformTransactionManager transactionManager;
    /**
     * Has no getter and is used only through transactionTemplateSpring.
     */
    private PlatformTransactionManager transactionManagerSpring;

    /**
     * Null until setTransactionManager runs. A call made earlier throws NullPointerException
     * inside the try, so the caller gets a CtaCteComercioException rather than a bare NPE.
     */
    private TransactionTemplate transactionTemplate;
    /**
     * Built by setTransactionManagerSpring and used by getSequenciaTransaccion and the movement,
     * balance and detail queries.
     */
    private TransactionTemplate transactionTemplateSpring;

    /**
     * The DAO save and the commit both happen inside execute, so an error raised at commit time
     * also reaches the catch blocks below.
     */
    public void grabarCtaCteComercio(final CtaCteComercio pObject) throws CtaCteComercioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    ctactecomercioDao.grabarCtaCteComercio(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex) {
            // If the failure surfaces as a DataIntegrityViolationException, such as a key clash,
            // the caller gets the duplicate subtype. This catch has to precede the generic one,
            // because the compiler rejects a subclass catch that follows Exception.
            String msg = "La ctactecomercio ya existe en la base de datos.";
            throw new CtaCteComercioDuplicateException(msg, ex);
        } catch (Exception e) {
            // Any other failure, including a null template or DAO, becomes the generic exception.
            String msg = "La ctactecomercio no pudo ser grabada.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    /**
     * The filter goes unchanged to listarTodos. The result is whatever list the DAO returns, or
     * null if it returns null.
     */
    public List getCtaCteComercio(final Filtro filtro) throws CtaCteComercioException {        
        try {
            // Resets propagation on the shared template. Every call in this class sets
            // PROPAGATION_REQUIRED, which is also TransactionTemplate's default, so methods that
            // skip this step, like grabarCtaCteComercio, run with the same setting.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplate.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.listarTodos(filtro);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de ctactecomercio no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
    // Only the Hibernate implementation of the DAO provides the saldo query.
    public HashMap getCtaCteComercioSaldoFlex(final Filtro filtro, final java.util.Date fechaDesde, final long idValue, final boolean buscarPorEmpresa) throws CtaCteComercioException {        
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (HashMap) transactionTemplate.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    // If the injected DAO is not the Hibernate implementation, this cast throws
                    // ClassCastException, which is wrapped below like any query failure.
                    return ((CtaCteComercioDaoHibernateImpl) ctactecomercioDao).getCtaCteComercioSaldoFlex(filtro, fechaDesde, idValue, buscarPorEmpresa);
                }
            });            
        } catch (Exception e) {
            // Uses the same message as the plain listing, so only the cause shows which query
            // failed.
            String msg = "La lista de ctactecomercio no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
    public List getCtaCteComercioFlex(final Filtro filtro) throws CtaCteComercioException {        
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplate.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    // Same cast requirement as getCtaCteComercioSaldoFlex: another DAO
                    // implementation fails here with a wrapped ClassCastException.
                    List lista = ((CtaCteComercioDaoHibernateImpl) ctactecomercioDao).listarTodosFlex(filtro);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de ctactecomercio no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    /**
     * Looks up one record by id within a transaction.
     */
    public CtaCteComercio leerCtaCteComercio(final Long id) throws CtaCteComercioException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (CtaCteComercio) transactionTemplate.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    CtaCteComercio com1 = ctactecomercioDao.buscarCtaCteComercio(id);
                    return com1;
                }
            });

        } catch (HibernateObjectRetrievalFailureException ex) {
            // Only a HibernateObjectRetrievalFailureException maps to the not-found subtype. If
            // the DAO returns null for a missing id, this method returns null and throws nothing.
            String msg = "La CtaCteComercio no existe en la base de datos.";
            throw new CtaCteComercioNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La ctactecomercio no pudo leerse desde la base de datos.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    /**
     * Delete by id. The overload below deletes by entity and uses the same template and message.
     */
    public void borrarCtaCteComercio(final Long id) throws CtaCteComercioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    ctactecomercioDao.borrarCtaCteComercio(id);
                }
            });
        } catch (Exception e) {
            String msg = "La ctactecomercio no pudo borrase.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    public void borrarCtaCteComercio(final CtaCteComercio pObject) throws CtaCteComercioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    ctactecomercioDao.borrarCtaCteComercio(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La ctactecomercio no pudo borrase.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    /**
     * The DAO update runs and commits inside one transaction, and any failure rolls it back.
     */
    public void actualizarCtaCteComercio(final CtaCteComercio pObject) throws CtaCteComercioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    ctactecomercioDao.actualizarCtaCteComercio(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La ctactecomercio no pudo actualizarse.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
    /**
     * Whatever rows the DAO changes for this filter commit or roll back as one unit on the first
     * template.
     */
    public void actualizarConciliados(final Filtro filtro) throws CtaCteComercioException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                    ctactecomercioDao.actualizarConciliados(filtro);
                }
            });
        } catch (Exception e) {
            String msg = "La ctactecomercio no pudo actualizarse.";
            throw new CtaCteComercioException(msg, e);
        }
    }


    public CtaCteComercioDao getCtaCteComercioDao() {
        return ctactecomercioDao;
    }

    /**
     * Injection point for the DAO, with no null check here.
     */
    public void setCtaCteComercioDao(CtaCteComercioDao ctactecomercioDao) {
        this.ctactecomercioDao = ctactecomercioDao;
    }

    /**
     * Returns only the first manager; there is no getter for the second.
     */
    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    /**
     * Runs on the second manager and declares no checked exception. A DAO failure is printed and
     * rethrown as a RuntimeException, so the transaction rolls back and the caller sees the
     * failure. The propagation call sits outside any try, so calling this before
     * setTransactionManagerSpring throws NullPointerException to the caller.
     */
    public Long getSequenciaTransaccion() {
        transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        
        // The DAO result is cast to Long, so it must be a Long or null.
        return (Long) transactionTemplateSpring.execute(new TransactionCallback() {   
            public Object doInTransaction(TransactionStatus status) { 
                try {
                    return ctactecomercioDao.getSequenciaTransaccion();
                } catch (Exception e) {
                    e.printStackTrace();
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Each call replaces the template with a new one that has default settings, so calling it
     * again discards the earlier template.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }
    
    /**
     * Must run before getSequenciaTransaccion or any of the movement and detail queries, because
     * those use only this template.
     */
    public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
        this.transactionManagerSpring = transactionManagerSpring;
        this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
    }    
    
    /**
     * Passes the start date, merchant id and modoConciliado unchanged to the DAO, running on the
     * second manager.
     */
    @SuppressWarnings("unchecked")
    public List getMovimientosCtaCte(final Date fechaInicio, final Long idCodComercio, final int modoConciliado) throws CtaCteComercioException {        
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.getMovimientosCtaCte(fechaInicio, idCodComercio, modoConciliado);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de movimientos cta cte  no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    /**
     * Same pattern as getMovimientosCtaCte with the same three arguments, delegating to the DAO's
     * getCompSaldoComercio.
     */
    @SuppressWarnings("unchecked")
    public List getCompSaldoComercio(final Date fechaInicio, final Long idCodComercio, final int modoConciliado) throws CtaCteComercioException {        
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.getCompSaldoComercio(fechaInicio, idCodComercio, modoConciliado);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de movimientos comp saldo comercio  no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
    /**
     * Same arguments again, delegating to getMovimientosContables on the second manager.
     */
    @SuppressWarnings("unchecked")
    public List getMovimientosContables(final Date fechaInicio, final Long idCodComercio, final int modoConciliado) throws CtaCteComercioException {        
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.getMovimientosContables(fechaInicio, idCodComercio, modoConciliado);
                    return lista;
                }
            });            
        } catch (Exception e) {
            // Reuses the comp saldo message, so a failure here reads the same as one in
            // getCompSaldoComercio.
            String msg = "La lista de movimientos comp saldo comercio  no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
    /**
     * Takes both a merchant id and a transaction id, while getDetallesRELMovimientoCtaCte below
     * takes only the transaction id.
     */
    @SuppressWarnings("unchecked")
    public List getDetallesMovimientoCtaCte(final Long idCodComercio, final Long idTransaccion) throws CtaCteComercioException {        
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.getDetallesMovimientoCtaCte(idCodComercio, idTransaccion);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de movimientos cta cte detalle  no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }

    @SuppressWarnings("unchecked")
    public List getDetallesRELMovimientoCtaCte(final Long idTransaccion) throws CtaCteComercioException {        
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.getDetallesRELMovimientoCtaCte(idTransaccion);
                    return lista;
                }
            });            
        } catch (Exception e) {
            String msg = "La lista de relacional cta cte detalle  no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
    /**
     * Takes only a merchant id and runs on the second manager.
     */
    @SuppressWarnings("unchecked")
    public List getCeroMovimientoCtaCte(final Long idCodComercio) throws CtaCteComercioException {        
        try {
            transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);

            return (List) transactionTemplateSpring.execute(new TransactionCallback() {   
                public Object doInTransaction(TransactionStatus status) { 
                    List lista = ctactecomercioDao.getCeroMovimientoCtaCte(idCodComercio);
                    return lista;
                }
            });            
        } catch (Exception e) {
            // Shares its message with getDetallesMovimientoCtaCte, so only the cause tells the two
            // apart.
            String msg = "La lista de movimientos cta cte detalle  no pudo ser leida.";
            throw new CtaCteComercioException(msg, e);
        }
    }
    
}
