/*
 * Provides saving, listing, reading, updating and deleting of Esquema records by passing each call
 * to an injected EsquemaDao. The four write methods run inside a TransactionTemplate created by
 * setTransactionManager, so that setter has to be called before any write. Listing and reading
 * call the DAO outside a transaction and convert failures into EsquemaException. A Hibernate
 * retrieval failure on a read by id becomes EsquemaNotFoundException.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EsquemaDao;
import com.midero.tarjetafiel.general.exception.EsquemaException;
import com.midero.tarjetafiel.general.exception.EsquemaNotFoundException;
import com.midero.tarjetafiel.general.negocio.Esquema;
import com.midero.tarjetafiel.general.service.EsquemaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EsquemaServiceImpl implements EsquemaService {
    private EsquemaDao esquemaDao;

    /*
     * Esto es requerido porque estoy usando una base de datos y estoy 
     * teniendo operaciones transaccionales.
     */
    private PlatformTransactionManager transactionManager;
    /**
     * Created in setTransactionManager and null before that, so the write methods need the manager
     * injected first.
     */
    private TransactionTemplate transactionTemplate;

    @Override
    public void grabarEsquema (final Esquema pObject) throws EsquemaException {
        // If the DAO throws a runtime exception, the template rolls back and rethrows it, so no
        // EsquemaException is produced on this path.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
			esquemaDao.grabarEsquema (pObject);
		}
	});
    }

    @Override
    public List getEsquema (Filtro filtro) throws EsquemaException{
    	List esquemas = null;
        try {
            // Every failure, unchecked ones included, comes out as EsquemaException with a fixed
            // message and the original exception as its cause.
            esquemas = esquemaDao.listarTodos(filtro);
        } catch (Exception e) {
            String msg = "La lista de esquemas no pudo ser leida.";
            throw (new EsquemaException(msg, e));
        }
        return esquemas;
    }
    
    @Override
    public Esquema leerEsquema (final Long id) throws EsquemaException {
        Esquema result = null;

        try {
            result = esquemaDao.buscarEsquema (id);
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El esquema no existe en la base de datos.";
            throw (new EsquemaNotFoundException (msg, ex));
        } catch (Exception e) {
            String msg = "El esquema no pudo leerse desde la base de datos.";
            throw (new EsquemaException(msg, e));
        }
        return result;
    }

  
    @Override
    public void borrarEsquema (final Long id) throws EsquemaException{
    	// Each delete commits in its own transaction, separate from any other call made to this
    	// service.
    	transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
			esquemaDao.borrarEsquema (id);
		}
	});
    	
    }

    @Override
    public void borrarEsquema (final Esquema pObject) throws EsquemaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				esquemaDao.borrarEsquema (pObject);
			}
		});
    }

    @Override
    public void actualizarEsquema (final Esquema pObject) throws EsquemaException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				esquemaDao.actualizarEsquema (pObject);
			}
		});
    }

    public EsquemaDao getEsquemaDao() {
        return esquemaDao;
    }

    public void setEsquemaDao (EsquemaDao esquemaDao) {
        this.esquemaDao = esquemaDao;
    }
    
    public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is replaced on every call, so later writes use the most recently given
		// manager.
		transactionTemplate = new TransactionTemplate (transactionManager);
	}

}
