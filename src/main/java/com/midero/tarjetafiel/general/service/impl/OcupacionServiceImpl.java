/*
 * Gives callers save, list, read, update and delete for Ocupacion records by forwarding each call
 * to OcupacionDao. Saving, both deletes and updating run inside a TransactionTemplate, which
 * commits on normal return and rolls back on an unchecked exception. Listing and reading call the
 * DAO without a template and translate failures into OcupacionException or
 * OcupacionNotFoundException. The template is created only in setTransactionManager, so the write
 * methods depend on that setter having been called.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.OcupacionDao;
import com.midero.tarjetafiel.general.exception.OcupacionException;
import com.midero.tarjetafiel.general.exception.OcupacionNotFoundException;
import com.midero.tarjetafiel.general.negocio.Ocupacion;
import com.midero.tarjetafiel.general.service.OcupacionService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 
 * Service impl para Ocupacion.
 * 
 */
public class OcupacionServiceImpl implements OcupacionService {
	/**
	 * This field is set only through setOcupacionDao and is used by every operation, so it must be
	 * injected first.
	 */
	private OcupacionDao ocupacionDao;
	private PlatformTransactionManager transactionManager;
    
	/**
	 * This field is null until setTransactionManager runs, because it is derived from the manager
	 * there and nowhere else.
	 */
	private TransactionTemplate transactionTemplate;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.midero.tarjetafiel.general.service.OcupacionService#
	 * grabarOcupacion(com.midero.tarjetafiel.general.negocio.Ocupacion)
	 */
	public void grabarOcupacion(final Ocupacion pObject)
			throws OcupacionException {
		// The final parameter lets the callback capture it. A DAO failure rolls back and
		// propagates as the original unchecked exception, not as OcupacionException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				ocupacionDao.grabarOcupacion(pObject);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.OcupacionService#getOcupacion
	 * (com.midero.tarjetafiel.commons.filtros.Filtro)
	 */
	public List getOcupacion(Filtro filtro) throws OcupacionException {
		try {
			// Whatever listarTodos returns for the filter, empty or not, is returned as is. Any
			// thrown exception is wrapped with the original kept as cause.
			return ocupacionDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de ocupacion no pudo ser leida.";
			throw new OcupacionException(msg, e);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.OcupacionService#leerOcupacion
	 * (java.lang.Long)
	 */
	public Ocupacion leerOcupacion(Long id) throws OcupacionException {
		Ocupacion result = null;
		try {
			// A null from buscarOcupacion passes through untouched, because result is only
			// reassigned here.
			result = ocupacionDao.buscarOcupacion(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			// The retrieval failure maps to the not-found exception. Its catch must precede the
			// general Exception one, which would otherwise make it unreachable and fail to
			// compile.
			String msg = "La Ocupacion no existe en la base de datos.";
			throw new OcupacionNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La ocupacion no pudo leerse desde la base de datos.";
			throw new OcupacionException(msg, e);
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.OcupacionService#borrarOcupacion
	 * (java.lang.Long)
	 */
	public void borrarOcupacion(final Long id) throws OcupacionException {
		
        // Deletes by id inside its own transaction.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	ocupacionDao.borrarOcupacion (id);
            }
        });
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.OcupacionService#borrarOcupacion
	 * (com.midero.tarjetafiel.general.negocio.Ocupacion)
	 */
	public void borrarOcupacion(final Ocupacion pObject) throws OcupacionException{
		
        // Here the object overload is chosen by the static argument type. A plain null literal
        // would be ambiguous between this and the Long version.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	ocupacionDao.borrarOcupacion (pObject);
            }
        });
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.midero.tarjetafiel.general.service.OcupacionService#actualizarOcupacion
	 * (com.midero.tarjetafiel.general.negocio.Ocupacion)
	 */
	public void actualizarOcupacion(final Ocupacion pObject) throws OcupacionException {
        // Commits only if actualizarOcupacion returns without throwing.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
        		ocupacionDao.actualizarOcupacion(pObject);
            }
        });
	}

	/**
	 * @return the ocupacionDao
	 */
	public OcupacionDao getOcupacionDao() {
		return ocupacionDao;
	}

	/**
	 * @param ocupacionDao
	 *            the ocupacionDao to set
	 */
	public void setOcupacionDao(OcupacionDao ocupacionDao) {
		this.ocupacionDao = ocupacionDao;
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
        // Each call rebuilds the template from the new manager, keeping the two fields consistent.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
	}


}
