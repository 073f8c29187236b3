/*
 * Provides save, list, count, read, delete and update for Barrio records through an injected
 * BarrioDao. The filtered list getBarrio runs inside the TransactionTemplate along with the
 * writes, so its read happens in a transaction and any DAO exception reaches the caller unwrapped.
 * countBarrio and leerBarrio call the DAO directly and wrap errors in BarrioException, and
 * listarTodosBarrioFlex is a plain pass-through. The template exists only after
 * setTransactionManager runs, and both the write methods and getBarrio depend on it.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.BarrioDao;
import com.midero.tarjetafiel.general.exception.BarrioException;
import com.midero.tarjetafiel.general.exception.BarrioNotFoundException;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.service.BarrioService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class BarrioServiceImpl implements BarrioService {

    private BarrioDao barrioDao;

    private PlatformTransactionManager transactionManager;

    private TransactionTemplate transactionTemplate;


    public void grabarBarrio(final Barrio pObject) throws BarrioException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                barrioDao.grabarBarrio(pObject);
            };
        });
    }

    public List getBarrio(final Filtro filtro) throws BarrioException {
        // This changes the shared template itself, not just this call; REQUIRED is also the
        // template's default, so the saves, deletes and updates keep joining an existing
        // transaction or starting a new one.
        transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
        // The callback returns the DAO list as Object, which execute hands back and this line
        // casts to List; a runtime exception from listarTodos rolls the transaction back and
        // propagates as is, not as BarrioException.
        return (List) transactionTemplate.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
                List lista = barrioDao.listarTodos(filtro);
                return lista;
            }
        });
    }

	/**
	 * This goes straight to the DAO with no transaction of its own and no exception wrapping.
	 * idLocalidad is passed on as given.
	 */
	public List listarTodosBarrioFlex(Long idLocalidad) {
		return barrioDao.listarTodosBarrioFlex(idLocalidad);
	}
    
    /**
     * Returns the DAO's count for the same kind of filter getBarrio takes; the count runs outside
     * any transaction from this class, and any failure becomes BarrioException.
     */
    public int countBarrio(final Filtro filtro) throws BarrioException {
        try {
            return barrioDao.count(filtro);
        }
        catch (Exception e) {
            String msg = "La lista de Barrios no pudo ser leida.";
            throw new BarrioException(msg, e);
        }
    }

    public Barrio leerBarrio(final Long id) throws BarrioException {
        Barrio result = null;
        try {
            result = barrioDao.buscarBarrio(id);
            return result;
        }
        catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La Barrio no existe en la base de datos.";
            throw new BarrioNotFoundException(msg, ex);
        }
        catch (Exception e) {
            String msg = "La barrio no pudo leerse desde la base de datos.";
            throw new BarrioException(msg, e);
        }
    }

    public void borrarBarrio(final Long id) throws BarrioException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                barrioDao.borrarBarrio(id);
            };
        });
    }

    /**
     * Entity-based delete; together with the key-based overload above it lets the caller choose
     * what the DAO receives, and both share the template's transaction handling.
     */
    public void borrarBarrio(final Barrio pObject) throws BarrioException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                barrioDao.borrarBarrio(pObject);
            };
        });
    }

    public void actualizarBarrio(final Barrio pObject) throws BarrioException {
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                barrioDao.actualizarBarrio(pObject);
            };
        });
    }


    public BarrioDao getBarrioDao() {
        return barrioDao;
    }

    public void setBarrioDao(BarrioDao barrioDao) {
        this.barrioDao = barrioDao;
    }

    public PlatformTransactionManager getTransactionManager() {
        return transactionManager;
    }

    public void setTransactionManager(PlatformTransactionManager transactionManager) {
        this.transactionManager = transactionManager;
        transactionTemplate = new TransactionTemplate(transactionManager);
    }

}
