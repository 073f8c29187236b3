/*
 * Provides save, list, read, update and delete for NoLaborable records by passing each call to the
 * injected NoLaborableDao. The four write methods run their DAO call inside a TransactionTemplate
 * callback. That transaction commits when the callback returns and rolls back when it throws an
 * unchecked exception. The two reads call the DAO directly and wrap any failure in a
 * NoLaborableException. The template is only built in setTransactionManager, so that setter and
 * setNoLaborableDao must both run before any write method is used.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.NoLaborableDao;
import com.midero.tarjetafiel.general.exception.NoLaborableException;
import com.midero.tarjetafiel.general.exception.NoLaborableNotFoundException;
import com.midero.tarjetafiel.general.negocio.NoLaborable;
import com.midero.tarjetafiel.general.service.NoLaborableService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 
 * Service impl para NoLaborable.
 * 
 */
public class NoLaborableServiceImpl implements NoLaborableService {
	/**
	 * Every method dereferences this field and it is assigned only by setNoLaborableDao, so a call
	 * made before injection ends in a NullPointerException.
	 */
	private NoLaborableDao nolaborableDao;
	private PlatformTransactionManager transactionManager;
    
	/**
	 * This field stays null until setTransactionManager builds it from the manager, and each write
	 * method calls execute on it directly.
	 */
	private TransactionTemplate transactionTemplate;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.tarjetafiel.general.service.NoLaborableService#
	 * grabarNoLaborable(com.midero.tarjetafiel.general.negocio.NoLaborable)
	 */
	public void grabarNoLaborable(final NoLaborable pObject)
			throws NoLaborableException {
		// pObject is final so the anonymous callback can capture it. If the DAO throws, the
		// template rolls back and the same unchecked exception leaves this method, without being
		// wrapped in NoLaborableException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				nolaborableDao.grabarNoLaborable(pObject);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.NoLaborableService#getNoLaborable
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	public List getNoLaborable(Filtro filtro) throws NoLaborableException {
		try {
			// The filter reaches the DAO unchanged and the list comes back as returned, including
			// an empty one. Any exception becomes a NoLaborableException with the original as
			// cause.
			return nolaborableDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de nolaborable no pudo ser leida.";
			throw new NoLaborableException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.NoLaborableService#leerNoLaborable
	 * (java.lang.Long)
	 */
	public NoLaborable leerNoLaborable(Long id) throws NoLaborableException {
		NoLaborable result = null;
		try {
			// If buscarNoLaborable returns null instead of throwing, the caller receives null,
			// since result keeps its initial value.
			result = nolaborableDao.buscarNoLaborable(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			// A HibernateObjectRetrievalFailureException is treated as a missing row. Its catch
			// has to stay above the general Exception catch, because Java rejects a catch that an
			// earlier one makes unreachable.
			String msg = "La NoLaborable no existe en la base de datos.";
			throw new NoLaborableNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La nolaborable no pudo leerse desde la base de datos.";
			throw new NoLaborableException(msg, e);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.NoLaborableService#borrarNoLaborable
	 * (java.lang.Long)
	 */
	public void borrarNoLaborable(final Long id) throws NoLaborableException {
		
        // Deletes by identifier in its own transaction, and id is final so the callback can
        // capture it.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	nolaborableDao.borrarNoLaborable (id);
            }
        });
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.NoLaborableService#borrarNoLaborable
	 * (com.midero.tarjetafiel.general.negocio.NoLaborable)
	 */
	public void borrarNoLaborable(final NoLaborable pObject) throws NoLaborableException{
		
        // This overload hands the whole object to the DAO. A bare null literal argument would not
        // compile, because neither Long nor NoLaborable is more specific.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	nolaborableDao.borrarNoLaborable (pObject);
            }
        });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.NoLaborableService#actualizarNoLaborable
	 * (com.midero.tarjetafiel.general.negocio.NoLaborable)
	 */
	public void actualizarNoLaborable(final NoLaborable pObject) throws NoLaborableException {
        // The update commits only when actualizarNoLaborable returns normally.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
        		nolaborableDao.actualizarNoLaborable(pObject);
            }
        });
	}

	/**
	 * @return the nolaborableDao
	 */
	public NoLaborableDao getNoLaborableDao() {
		return nolaborableDao;
	}

	/**
	 * @param nolaborableDao
	 *            the nolaborableDao to set
	 */
	public void setNoLaborableDao(NoLaborableDao nolaborableDao) {
		this.nolaborableDao = nolaborableDao;
	}

	/**
	 * @return the transactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * @param transactionManager the transactionManager to set
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        // Rebuilding the template here keeps it bound to the manager just set, so calling this
        // setter again replaces both fields together.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
	}


}
