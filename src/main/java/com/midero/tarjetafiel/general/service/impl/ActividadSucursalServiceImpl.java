/*
 * Provides save, list, read, delete and update for ActividadSucursal records, delegating each to
 * an injected ActividadSucursalDao. Writes are wrapped in a TransactionTemplate callback, so the
 * DAO call commits on normal return and rolls back on a runtime exception. Reads skip the template
 * and convert any failure into ActividadSucursalException, and a Hibernate retrieval failure
 * becomes ActividadSucursalNotFoundException. Both collaborators arrive through setters, and
 * setTransactionManager also creates the template, so it has to be called before the first write.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ActividadSucursalDao;
import com.midero.tarjetafiel.general.exception.ActividadSucursalException;
import com.midero.tarjetafiel.general.exception.ActividadSucursalNotFoundException;
import com.midero.tarjetafiel.general.negocio.ActividadSucursal;
import com.midero.tarjetafiel.general.service.ActividadSucursalService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ActividadSucursalServiceImpl implements ActividadSucursalService {

    private ActividadSucursalDao actividadSucursalDao;

    private PlatformTransactionManager transactionManager;

    private TransactionTemplate transactionTemplate;


    public void grabarActividadSucursal(final ActividadSucursal pObject) throws ActividadSucursalException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadSucursalDao.grabarActividadSucursal(pObject);
            };
        });
    }

    /**
     * Runs outside any transaction opened by this class and returns whatever list the DAO builds
     * for the filter; failures come back as ActividadSucursalException carrying the original
     * cause.
     */
    public List getActividadSucursal(final Filtro filtro) throws ActividadSucursalException {
        try {
            return actividadSucursalDao.listarTodos(filtro);
        }
        catch (Exception e) {
            String msg = "La lista de ActividadSucursal no pudo ser leida.";
            throw new ActividadSucursalException(msg, e);
        }
    }

    /**
     * result starts as null but is returned only after the DAO call succeeds; when the lookup
     * throws, one of the two catches below picks the exception type.
     */
    public ActividadSucursal leerActividadSucursal(final Long id) throws ActividadSucursalException {
        ActividadSucursal result = null;
        try {
            result = actividadSucursalDao.buscarActividadSucursal(id);
            return result;
        }
        catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La ActividadSucursal no existe en la base de datos.";
            throw new ActividadSucursalNotFoundException(msg, ex);
        }
        catch (Exception e) {
            String msg = "La ActividadSucursal no pudo leerse desde la base de datos.";
            throw new ActividadSucursalException(msg, e);
        }
    }

    public void borrarActividadSucursal(final Long id) throws ActividadSucursalException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadSucursalDao.borrarActividadSucursal(id);
            };
        });
    }

    /**
     * Uses the same transactional pattern as the delete by id, but the DAO receives the entity
     * itself; the object must be final so the anonymous callback can read it.
     */
    public void borrarActividadSucursal(final ActividadSucursal pObject) throws ActividadSucursalException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadSucursalDao.borrarActividadSucursal(pObject);
            };
        });
    }

    public void actualizarActividadSucursal(final ActividadSucursal pObject) throws ActividadSucursalException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                actividadSucursalDao.actualizarActividadSucursal(pObject);
            };
        });
    }


    public ActividadSucursalDao getActividadSucursalDao() {
        return actividadSucursalDao;
    }

    public void setActividadSucursalDao(ActividadSucursalDao actividadSucursalDao) {
        this.actividadSucursalDao = actividadSucursalDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    /**
     * Replacing the manager also replaces the template, so any settings changed on the old
     * template are lost and the new one starts with Spring's defaults.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
