/*
 * Provides saving, listing, reading, updating and deleting of EstadoCivil records by passing each
 * call to an injected EstadoCivilDao. Save, update and both deletes are wrapped in a
 * TransactionTemplate, which only exists after setTransactionManager has been called, so the
 * manager must be injected before any write. The list and read-by-id calls hit the DAO directly
 * and turn failures into EstadoCivilException. A Hibernate retrieval failure on a read is singled
 * out as EstadoCivilNotFoundException.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.EstadoCivilDao;
import com.midero.tarjetafiel.general.exception.EstadoCivilException;
import com.midero.tarjetafiel.general.exception.EstadoCivilNotFoundException;
import com.midero.tarjetafiel.general.negocio.EstadoCivil;
import com.midero.tarjetafiel.general.service.EstadoCivilService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class EstadoCivilServiceImpl implements EstadoCivilService {
    private EstadoCivilDao estadoCivilDao; 
    
    /*
     * Esto es requerido porque estoy usando una base de datos y estoy 
     * teniendo operaciones transaccionales.
     */
    private PlatformTransactionManager transactionManager;
    /**
     * Stays null until setTransactionManager builds it, and all four write methods depend on it.
     */
    private TransactionTemplate transactionTemplate;

    @Override
    public void grabarEstadoCivil (final EstadoCivil pObject) throws EstadoCivilException {
        // Runtime exceptions from the DAO roll the transaction back and reach the caller unchanged
        // rather than as EstadoCivilException.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
		protected void doInTransactionWithoutResult(TransactionStatus status) {
			estadoCivilDao.grabarEstadoCivil (pObject);
		}
	});
    }

    @Override
    public List getEstadoCivil (Filtro filtro) throws EstadoCivilException{
        List estadocivil = null;
        try {
            // Whatever the DAO throws is rewrapped as EstadoCivilException with a fixed message,
            // and the original exception is kept as its cause.
            estadocivil = estadoCivilDao.listarTodos(filtro);
        } catch (Exception e) {
            String msg = "La lista de estadocivil no pudo ser leida.";
            throw (new EstadoCivilException(msg, e));
        }
        return estadocivil;
    }
    
    @Override
    public EstadoCivil leerEstadoCivil (final Long id) throws EstadoCivilException {
        EstadoCivil result = null;

        try {
            result = estadoCivilDao.buscarEstadoCivil (id);
        } catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La EstadoCivil no existe en la base de datos.";
            throw (new EstadoCivilNotFoundException (msg, ex));
        } catch (Exception e) {
            String msg = "La estadocivil no pudo leerse desde la base de datos.";
            throw (new EstadoCivilException(msg, e));
        }
        return result;
    }

    @Override
    public void borrarEstadoCivil (final Long id) throws EstadoCivilException{
		// Deleting by id runs in its own transaction, independent of the delete that takes the
		// object.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				estadoCivilDao.borrarEstadoCivil (id);
			}
		});
    }

    @Override
    public void borrarEstadoCivil (final EstadoCivil pObject) throws EstadoCivilException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				estadoCivilDao.borrarEstadoCivil (pObject);
			}
		});
    }

    @Override
    public void actualizarEstadoCivil (final EstadoCivil pObject) throws EstadoCivilException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				estadoCivilDao.actualizarEstadoCivil (pObject);
			}
		});
    }

    public EstadoCivilDao getEstadoCivilDao() {
        return estadoCivilDao;
    }

    public void setEstadoCivilDao (EstadoCivilDao estadoCivilDao) {
        this.estadoCivilDao = estadoCivilDao;
    }
    
    public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// A new template is built around the given manager each time, replacing the previous one
		// for all later writes.
		transactionTemplate = new TransactionTemplate (transactionManager);
	}

}
