/*
 * Runs four report queries of ArchivosAfipDao for a period between two timestamps and returns each
 * DAO list unchanged. The reports cover adicionales, comercios, titulares and titulares
 * extrankeros. Each method sets the shared TransactionTemplate to PROPAGATION_REQUIRED and passes
 * a callback that captures the final date arguments. Any failure is wrapped in an
 * ArchivosAFIPException whose message names the report. setTransactionManager creates the
 * template, so it must run before any query.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.ArchivosAfipDao;
import com.midero.tarjetafiel.transacciones.exception.ArchivosAFIPException;
import com.midero.tarjetafiel.transacciones.service.ArchivosAFIPService;

import java.sql.Timestamp;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

public class ArchivosAFIPServiceImpl implements ArchivosAFIPService{

    private Logger log = Logger.getLogger(ArchivosAFIPServiceImpl.class);
    private PlatformTransactionManager transactionManager;
    /**
     * Created only in setTransactionManager. Until then every query fails and the failure is
     * wrapped as an ArchivosAFIPException.
     */
    private TransactionTemplate transactionTemplate;
    private ArchivosAfipDao archivosAfipDao;
    
    /**
     * Both timestamps reach the DAO unchanged. Nothing here checks that fechaDesde precedes
     * fechaHasta or that either is non-null.
     */
    public List obtenerInformeAdicionales(final Timestamp fechaDesde,final Timestamp fechaHasta) throws ArchivosAFIPException {
        try {
            // Joins a transaction already open on the calling thread or starts a new one; the
            // setting stays on the shared template afterwards.
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            // execute hands back the callback's result, and the cast to List passes it on
            // unchanged, null included.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista=archivosAfipDao.obtenerInformeAdicionales(fechaDesde, fechaHasta);
                    return lista;
                }
            });
        } catch (Exception e) {
            // Any exception, from the DAO, the transaction or a missing template, becomes an
            // ArchivosAFIPException keeping the original as its cause.
            String msg = "La lista de Adicionales no pudo ser leida.";
            throw new ArchivosAFIPException(msg , e);
        } 
    }
    
    /**
     * Same flow as obtenerInformeAdicionales; only the DAO query and the error message differ.
     */
    public List obtenerInformeComercios(final Timestamp fechaDesde, final Timestamp fechaHasta) throws ArchivosAFIPException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista=archivosAfipDao.obtenerInformeComercios(fechaDesde, fechaHasta);
                    return lista;
                }
            });
        } catch (Exception e) {
            String msg = "La lista de Comercios no pudo ser leida.";
            throw new ArchivosAFIPException(msg , e);
        } 
    }
    
    /**
     * Same flow again, here for the titulares report.
     */
    public List obtenerInformeTitulares(final Timestamp fechaDesde, final Timestamp fechaHasta) throws ArchivosAFIPException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista=archivosAfipDao.obtenerInformeTitulares(fechaDesde, fechaHasta);
                    return lista;
                }
            });
        } catch (Exception e) {
            String msg = "La lista de Titulares no pudo ser leida.";
            throw new ArchivosAFIPException(msg , e);
        } 
    }

    /**
     * Same flow, for the extrankeros report. Its error message spells the word differently from
     * the method name.
     */
    public List obtenerInformeTitularesExtrankeros(final Timestamp fechaDesde, final Timestamp fechaHasta)throws ArchivosAFIPException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista=archivosAfipDao.obtenerInformeTitularesExtrankeros(fechaDesde, fechaHasta);
                    return lista;
                }
            });
        } catch (Exception e) {
            String msg = "La lista de titulares Extranjeros no pudo ser leida.";
            throw new ArchivosAFIPException(msg , e);
        } 
    }
        
    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    /**
     * Each call builds a new template from the given manager, replacing the one used by the
     * queries.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        this.transactionTemplate=new TransactionTemplate(transactionManager);
    }

    public void setArchivosAfipDao(ArchivosAfipDao archivosAfipDao) {
        this.archivosAfipDao = archivosAfipDao;
    }

    public ArchivosAfipDao getArchivosAfipDao() {
        return archivosAfipDao;
    }    
}
