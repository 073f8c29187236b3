/*
 * Saves, lists, reads, deletes and updates ConceptoFielVersion records by running each DAO call
 * inside a Spring TransactionTemplate callback, so the transaction commits when the callback
 * returns and rolls back when it throws a runtime exception. Any failure leaves the service as a
 * ConceptoFielVersionException, or as one of its duplicate or not-found subtypes, with a Spanish
 * message and the original cause attached. The template is built only in setTransactionManager, so
 * that setter must run before any operation. The DAO and the template are shared by every method.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoFielVersionDao;
import com.midero.tarjetafiel.transacciones.exception.ConceptoFielVersionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoFielVersionException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoFielVersionNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoFielVersion;
import com.midero.tarjetafiel.transacciones.service.ConceptoFielVersionService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConceptoFielVersionServiceImpl implements ConceptoFielVersionService {

    /**
     * DAO that does the persistence work. It is injected through setConceptoFielVersionDao and
     * used only inside template callbacks.
     */
    private ConceptoFielVersionDao conceptoFielVersionDao;

    private PlatformTransactionManager transactionManager;

    /**
     * Has no setter of its own. It is recreated from the manager each time setTransactionManager
     * runs, so it always matches the last manager set.
     */
    private TransactionTemplate transactionTemplate;

    public void grabarConceptoFielVersion(final ConceptoFielVersion pObject)
            throws ConceptoFielVersionException {
        try {
            // The final pObject is captured by the anonymous callback. execute opens the
            // transaction, runs the DAO call, and commits or rolls back before control returns
            // here.
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    conceptoFielVersionDao.grabarConceptoFielVersion(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex) {
        	String msg = "La ConceptoFielVersion ya existe en la base de datos.";


        	throw new ConceptoFielVersionDuplicateException(msg, ex);
        } catch (Exception e) {
        	String msg = "La ConceptoFielVersion no pudo ser grabada.";

        	throw new ConceptoFielVersionException(msg, e);
        }
    }



    public List getConceptoFielVersion(final Filtro filtro) throws ConceptoFielVersionException {
        try {
            // Sets the propagation on the shared template rather than on a copy, so the setting
            // stays for later calls by any method. REQUIRED joins a caller's transaction if one
            // exists and opens a new one otherwise, which is also the template's starting value.
            transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            // execute returns whatever the callback returns, so the cast to List is safe only as
            // long as listarTodos returns a List.
            return (List) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    List lista = conceptoFielVersionDao.listarTodos(filtro);
                    return lista;
                }
            });
        } catch (Exception e) {
        	String msg = "La lista de ConceptoFielVersion no pudo ser leida.";


        	throw new ConceptoFielVersionException(msg, e);
        }
    }

    public ConceptoFielVersion leerConceptoFielVersion(final Long id) throws ConceptoFielVersionException {
        try {
            transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
            return (ConceptoFielVersion) transactionTemplate.execute(new TransactionCallback() {
                public Object doInTransaction(TransactionStatus status) {
                    ConceptoFielVersion conceptoFielVersion = conceptoFielVersionDao.buscarConceptoFielVersion(id);
                    return conceptoFielVersion;
                }
            });
        }catch (HibernateObjectRetrievalFailureException ex) {
        	String msg = "La ConceptoFielVersion no existe en la base de datos.";


        	throw new ConceptoFielVersionNotFoundException(msg, ex);
        } catch (Exception e) {
        	String msg = "La ConceptoFielVersion no pudo leerse desde la base de datos.";


        	throw new ConceptoFielVersionException(msg, e);
        }
    }

    /**
     * Deletes by id. The overload below deletes by passing the loaded entity instead. Both wrap
     * every error in the same generic exception.
     */
    public void borrarConceptoFielVersion(final Long id) throws ConceptoFielVersionException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    conceptoFielVersionDao.borrarConceptoFielVersion(id);
                }
            });
        } catch (Exception e) {
        	String msg = "La ConceptoFielVersion no pudo borrase.";


        	throw new ConceptoFielVersionException(msg, e);
        }
    }

    public void borrarConceptoFielVersion(final ConceptoFielVersion pObject) throws ConceptoFielVersionException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    conceptoFielVersionDao.borrarConceptoFielVersion(pObject);
                }
            });
        } catch (Exception e) {
        	String msg = "La ConceptoFielVersion no pudo borrase.";


        	throw new ConceptoFielVersionException(msg, e);
        }
    }


    /**
     * Every failure, including constraint violations, becomes a plain ConceptoFielVersionException
     * here. Unlike grabarConceptoFielVersion, this method has no duplicate-specific mapping.
     */
    public void actualizarConceptoFielVersion(final ConceptoFielVersion pObject)
    	throws ConceptoFielVersionException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {
                    conceptoFielVersionDao.actualizarConceptoFielVersion(pObject);
                }
            });
        } catch (Exception e) {
        	String msg = "La ConceptoFielVersion no pudo actualizarse.";

        	throw new ConceptoFielVersionException(msg, e);
        }
    }



    public ConceptoFielVersionDao getConceptoFielVersionDao() {
		return conceptoFielVersionDao;
	}



	public void setConceptoFielVersionDao(
			ConceptoFielVersionDao conceptoFielVersionDao) {
		this.conceptoFielVersionDao = conceptoFielVersionDao;
	}



    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        // Builds a fresh template around the new manager, so the propagation set by earlier reads
        // does not carry over.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
