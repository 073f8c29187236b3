/*
 * Offers save, list, read, delete and update for Banco records over an injected BancoDao. Writes
 * run their DAO call inside a TransactionTemplate callback. The two list methods and leerBanco
 * call the DAO directly and wrap any failure in BancoException, and a Hibernate retrieval failure
 * in leerBanco is reported as BancoNotFoundException. setTransactionManager builds the template
 * the writes depend on, so it must be called first.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.BancoDao;
import com.midero.tarjetafiel.general.exception.BancoException;
import com.midero.tarjetafiel.general.exception.BancoNotFoundException;
import com.midero.tarjetafiel.general.negocio.Banco;
import com.midero.tarjetafiel.general.service.BancoService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class BancoServiceImpl implements BancoService {

    private BancoDao bancoDao;

    private PlatformTransactionManager transactionManager;

    private TransactionTemplate transactionTemplate;


    /**
     * unBanco is final only because the anonymous callback reads it; the save commits when the
     * callback returns and rolls back if the DAO throws a runtime exception.
     */
    public void grabarBanco(final Banco unBanco) throws BancoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                bancoDao.grabarBanco(unBanco);
            };
        });
    }

    /**
     * Unlike the overload below, this asks the DAO for every row with no filter; both overloads
     * report failure with the same message.
     */
    public List getBancos() throws BancoException {
        try {
            return bancoDao.listarTodos();
        }
        catch (Exception e) {
            String msg = "La lista de bancos no pudo ser leida.";
            throw new BancoException(msg, e);
        }
    }

    public List getBancos(Filtro filtro) throws BancoException {
        try {
            return bancoDao.listarTodos(filtro);
        }
        catch (Exception e) {
            String msg = "La lista de bancos no pudo ser leida.";
            throw new BancoException(msg, e);
        }
    }

    /**
     * id is not final here because no callback captures it; the lookup runs without a transaction
     * opened by this service.
     */
    public Banco leerBanco(Long id) throws BancoException {
        Banco result = null;
        try {
            result = bancoDao.buscarBanco(id);
            return result;
        }
        catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "El banco no existe en la base de datos.";
            throw new BancoNotFoundException(msg, ex);
        }
        catch (Exception e) {
            String msg = "El banco no pudo leerse desde la base de datos.";
            throw new BancoException(msg, e);
        }
    }

    /**
     * Deletes using only the key; the overload taking a Banco passes the entity instead, and both
     * run under the shared template.
     */
    public void borrarBanco(final Long idBanco) throws BancoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                bancoDao.borrarBanco(idBanco);
            };
        });
    }

    public void borrarBanco(final Banco unBanco) throws BancoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                bancoDao.borrarBanco(unBanco);
            };
        });
    }

    public void actualizarBanco(final Banco unBanco) throws BancoException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                bancoDao.actualizarBanco(unBanco);
            };
        });
    }


    public BancoDao getBancoDao() {
        return bancoDao;
    }

    public void setBancoDao(BancoDao bancoDao) {
        this.bancoDao = bancoDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    /**
     * The manager and the template are assigned together, so getTransactionManager reports the
     * manager behind the template that the write methods use.
     */
    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
    }
}
