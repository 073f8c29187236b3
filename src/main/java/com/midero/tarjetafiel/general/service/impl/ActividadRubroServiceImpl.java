/*
 * Exposes save, list, read, delete and update operations for ActividadRubro by passing each call
 * to an injected ActividadRubroDao. Saves, both deletes and updates run inside a transaction
 * opened through a TransactionTemplate. The list and single reads call the DAO directly and turn
 * failures into ActividadRubroException or ActividadRubroNotFoundException. The template is built
 * only in setTransactionManager, so that setter must run, along with setActividadRubroDao, before
 * any write method is called.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ActividadRubroDao;
import com.midero.tarjetafiel.general.exception.ActividadRubroException;
import com.midero.tarjetafiel.general.exception.ActividadRubroNotFoundException;
import com.midero.tarjetafiel.general.negocio.ActividadRubro;
import com.midero.tarjetafiel.general.service.ActividadRubroService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ActividadRubroServiceImpl implements ActividadRubroService {

    private ActividadRubroDao actividadRubroDao;

    private PlatformTransactionManager transactionManager;

    /**
     * Built from transactionManager in setTransactionManager and shared by every write method; it
     * stays null until that setter runs, so a write call made before then fails with a
     * NullPointerException.
     */
    private TransactionTemplate transactionTemplate;


    /**
     * The parameter is final because the anonymous callback captures it; a runtime exception from
     * the DAO makes the template roll the transaction back and is rethrown as is, not wrapped in
     * ActividadRubroException.
     */
    public void grabarActividadRubro(final ActividadRubro pObject) throws ActividadRubroException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadRubroDao.grabarActividadRubro(pObject);
            };
        });
    }

    /**
     * No transaction is opened here; any exception from listarTodos, checked or not, is rethrown
     * as ActividadRubroException with the original as its cause.
     */
    public List getActividadRubro(final Filtro filtro) throws ActividadRubroException {
        try {
            return actividadRubroDao.listarTodos(filtro);
        }
        catch (Exception e) {
            String msg = "La lista de ActividadRubro no pudo ser leida.";
            throw new ActividadRubroException(msg, e);
        }
    }

    public ActividadRubro leerActividadRubro(final Long id) throws ActividadRubroException {
        ActividadRubro result = null;
        try {
            result = actividadRubroDao.buscarActividadRubro(id);
            return result;
        }
        catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La ActividadRubro no existe en la base de datos.";
            throw new ActividadRubroNotFoundException(msg, ex);
        }
        catch (Exception e) {
            String msg = "La ActividadRubro no pudo leerse desde la base de datos.";
            throw new ActividadRubroException(msg, e);
        }
    }

    /**
     * Deletes by key, while the overload below deletes from an entity instance; each runs in its
     * own transaction unless one is already active, because the template keeps the default
     * REQUIRED propagation.
     */
    public void borrarActividadRubro(final Long id) throws ActividadRubroException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadRubroDao.borrarActividadRubro(id);
            };
        });
    }

    public void borrarActividadRubro(final ActividadRubro pObject) throws ActividadRubroException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadRubroDao.borrarActividadRubro(pObject);
            };
        });
    }

    public void actualizarActividadRubro(final ActividadRubro pObject) throws ActividadRubroException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadRubroDao.actualizarActividadRubro(pObject);
            };
        });
    }


    public ActividadRubroDao getActividadRubroDao() {
        return actividadRubroDao;
    }

    public void setActividadRubroDao(ActividadRubroDao actividadRubroDao) {
        this.actividadRubroDao = actividadRubroDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
