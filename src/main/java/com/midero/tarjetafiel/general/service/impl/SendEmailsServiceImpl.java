/*
 * Wraps SendEmailsDao with transaction handling and error translation for SendEmails records.
 * Save, update and both delete variants each run their DAO call inside one TransactionTemplate
 * callback. The two list methods and the read by id call the DAO directly. Every failure in those
 * reads is rethrown as SendEmailsException, except a retrieval failure for a missing record, which
 * becomes SendEmailsNotFoundException. The template exists only once setTransactionManager has
 * run, so that call must come before any write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.SendEmailsDao;
import com.midero.tarjetafiel.general.exception.SendEmailsException;
import com.midero.tarjetafiel.general.exception.SendEmailsNotFoundException;
import com.midero.tarjetafiel.general.negocio.SendEmails;
import com.midero.tarjetafiel.general.service.SendEmailsService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class SendEmailsServiceImpl implements SendEmailsService {
    private SendEmailsDao sendEmailsDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Stays null until setTransactionManager builds it from the injected manager, and every write
     * method depends on it.
     */
    private TransactionTemplate transactionTemplate;

    public void grabarSendEmails(final SendEmails unSendEmails) throws SendEmailsException {
        // A runtime exception from the DAO makes the template roll back, and it reaches the caller
        // as it is, not as SendEmailsException.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                sendEmailsDao.grabarSendEmails(unSendEmails);
            }
        });
    }

    /**
     * The unfiltered overload asks the DAO for every record. Any failure, whatever its type, is
     * reported with the same message as the filtered overload.
     */
    public List getSendEmails() throws SendEmailsException {
        try{    
            return  sendEmailsDao.listarTodos();
        }catch (Exception e){
            String msg = "La lista de SendEmails no pudo ser leida.";
            throw new SendEmailsException(msg,e);
        }
    }
    /**
     * Handles errors the same way as the unfiltered overload, but passes the filter through to the
     * DAO's filtered listing.
     */
    public List getSendEmails(Filtro filtro) throws SendEmailsException {
        try {
            return sendEmailsDao.listarTodos(filtro);
        } catch (Exception e) {
            throw new SendEmailsException("La lista de SendEmails no pudo ser leida.", e);
        }
    }

    public SendEmails leerSendEmails(Long id) throws SendEmailsException {
        SendEmails result = null;
                
        try {
            result = sendEmailsDao.buscarSendEmails(id);
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El SendEmails no existe en la base de datos.";
            throw new SendEmailsNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "El SendEmails no pudo leerse desde la base de datos.";
            throw new SendEmailsException(msg, e);
        }

        // Passes the DAO's result through unchanged; a null from the DAO reaches the caller as
        // null.
        return result;
    }

    /**
     * Deletes by identifier inside its own transaction. The overload below hands the whole object
     * to the DAO instead.
     */
    public void borrarSendEmails(final Long idSendEmails) throws SendEmailsException {      
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                sendEmailsDao.borrarSendEmails(idSendEmails);
            }
        });
    }
    public void borrarSendEmails(final SendEmails unSendEmails) throws SendEmailsException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                sendEmailsDao.borrarSendEmails(unSendEmails);
            }
        });
    }
    public void actualizarSendEmails(final SendEmails unSendEmails) throws SendEmailsException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                sendEmailsDao.actualizarSendEmails(unSendEmails);
            }
        });
    }
    
    public SendEmailsDao getSendEmailsDao() {
        return sendEmailsDao;
    }

    public void setSendEmailsDao(SendEmailsDao sendEmailsDao) {
        this.sendEmailsDao = sendEmailsDao;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        // Each call builds a fresh template, so the manager set last decides how every later write
        // is run.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }
    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }
}
