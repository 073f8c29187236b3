/*
 * Provides saving, listing, reading, updating and deleting of EsquemaRegla records by passing each
 * call to an injected EsquemaReglaDao. Saves, updates and both deletes run inside a
 * TransactionTemplate that is built in setTransactionManager, so the manager must be set before
 * any of them is called. The list and read calls run without that template and convert DAO
 * failures into EsquemaReglaException. A Hibernate retrieval failure on a read by id is reported
 * as EsquemaReglaNotFoundException.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EsquemaReglaDao;
import com.midero.tarjetafiel.general.exception.EsquemaReglaException;
import com.midero.tarjetafiel.general.exception.EsquemaReglaNotFoundException;
import com.midero.tarjetafiel.general.negocio.EsquemaRegla;
import com.midero.tarjetafiel.general.service.EsquemaReglaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EsquemaReglaServiceImpl implements EsquemaReglaService {
    private EsquemaReglaDao esquemaReglaDao;

    /*
     * Esto es requerido porque estoy usando una base de datos y estoy 
     * teniendo operaciones transaccionales.
     */
    private PlatformTransactionManager transactionManager;
    /**
     * Null until setTransactionManager runs; all four write methods go through it.
     */
    private TransactionTemplate transactionTemplate;

    @Override
    public void grabarEsquemaRegla (final EsquemaRegla pObject) throws EsquemaReglaException {
        // A runtime exception thrown by the DAO rolls the transaction back and propagates
        // unchanged, not wrapped in EsquemaReglaException.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
			esquemaReglaDao.grabarEsquemaRegla (pObject);
		}
	});
    }

    @Override
    public List getEsquemaRegla (Filtro filtro) throws EsquemaReglaException{
    	List esquemas = null;
        try {
            // Any exception here, checked or unchecked, is rethrown as EsquemaReglaException with
            // a fixed message, and the original is passed along as its cause.
            esquemas = esquemaReglaDao.listarTodos(filtro);
        } catch (Exception e) {
            String msg = "La lista de esquemasRegla no pudo ser leida.";
            throw (new EsquemaReglaException(msg, e));
        }
        return esquemas;
    }
    
    @Override
    public EsquemaRegla leerEsquemaRegla (final Long id) throws EsquemaReglaException {
        EsquemaRegla result = null;

        try {
            result = esquemaReglaDao.buscarEsquemaRegla (id);
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El esquemaRegla no existe en la base de datos.";
            throw (new EsquemaReglaNotFoundException (msg, ex));
        } catch (Exception e) {
            String msg = "El esquemaRegla no pudo leerse desde la base de datos.";
            throw (new EsquemaReglaException(msg, e));
        }
        return result;
    }

    @Override
    public void borrarEsquemaRegla (final Long id) throws EsquemaReglaException{
    	// Deleting by id and deleting by object are separate DAO calls, and each commits in its
    	// own transaction.
    	transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
			esquemaReglaDao.borrarEsquemaRegla (id);
		}
	});
    	
    }

    @Override
    public void borrarEsquemaRegla (final EsquemaRegla pObject) throws EsquemaReglaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				esquemaReglaDao.borrarEsquemaRegla (pObject);
			}
		});
    }

    @Override
    public void actualizarEsquemaRegla (final EsquemaRegla pObject) throws EsquemaReglaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				esquemaReglaDao.actualizarEsquemaRegla (pObject);
			}
		});
    }

    public EsquemaReglaDao getEsquemaReglaDao() {
        return esquemaReglaDao;
    }

    public void setEsquemaReglaDao (EsquemaReglaDao esquemaReglaDao) {
        this.esquemaReglaDao = esquemaReglaDao;
    }
    
    public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call builds a fresh template around the given manager and replaces any earlier one.
		transactionTemplate = new TransactionTemplate (transactionManager);
	}

}
