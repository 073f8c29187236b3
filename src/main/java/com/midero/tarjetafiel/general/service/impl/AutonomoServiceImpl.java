/*
 * Handles persistence requests for Autonomo records by forwarding them to an injected AutonomoDao.
 * grabarAutonomo, both borrarAutonomo overloads and actualizarAutonomo each run their DAO call as
 * a TransactionTemplate callback, so the change commits when the callback returns normally.
 * getAutonomo and leerAutonomo call the DAO with no transaction from this class and wrap errors in
 * AutonomoException. The one exception is a failed object retrieval, which becomes
 * AutonomoNotFoundException. The DAO and the transaction manager must both be injected before use.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.AutonomoDao;
import com.midero.tarjetafiel.general.exception.AutonomoException;
import com.midero.tarjetafiel.general.exception.AutonomoNotFoundException;
import com.midero.tarjetafiel.general.negocio.Autonomo;
import com.midero.tarjetafiel.general.service.AutonomoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class AutonomoServiceImpl implements AutonomoService {

    private AutonomoDao autonomoDao;

    private PlatformTransactionManager transactionManager;

    /**
     * Derived state rather than an injected bean: only setTransactionManager assigns it, using the
     * manager it receives.
     */
    private TransactionTemplate transactionTemplate;


    public void grabarAutonomo(final Autonomo pObject) throws AutonomoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                autonomoDao.grabarAutonomo(pObject);
            };
        });
    }

    /**
     * Every exception is caught here, including runtime ones, so callers see only
     * AutonomoException; the message is fixed and the DAO error is kept as the cause.
     */
    public List getAutonomo(final Filtro filtro) throws AutonomoException {
        try {
            return autonomoDao.listarTodos(filtro);
        }
        catch (Exception e) {
            String msg = "La lista de Autonomo no pudo ser leida.";
            throw new AutonomoException(msg, e);
        }
    }

    public Autonomo leerAutonomo(final Long id) throws AutonomoException {
        Autonomo result = null;
        try {
            result = autonomoDao.buscarAutonomo(id);
            return result;
        }
        catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La Autonomo no existe en la base de datos.";
            throw new AutonomoNotFoundException(msg, ex);
        }
        catch (Exception e) {
            String msg = "La Autonomo no pudo leerse desde la base de datos.";
            throw new AutonomoException(msg, e);
        }
    }

    public void borrarAutonomo(final Long id) throws AutonomoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                autonomoDao.borrarAutonomo(id);
            };
        });
    }

    public void borrarAutonomo(final Autonomo pObject) throws AutonomoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                autonomoDao.borrarAutonomo(pObject);
            };
        });
    }

    /**
     * The update goes through the same template as the saves and deletes, so it joins a
     * transaction already active on the calling thread or starts one of its own; exceptions from
     * the DAO are not wrapped here.
     */
    public void actualizarAutonomo(final Autonomo pObject) throws AutonomoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                autonomoDao.actualizarAutonomo(pObject);
            };
        });
    }


    public AutonomoDao getAutonomoDao() {
        return autonomoDao;
    }

    public void setAutonomoDao(AutonomoDao autonomoDao) {
        this.autonomoDao = autonomoDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
