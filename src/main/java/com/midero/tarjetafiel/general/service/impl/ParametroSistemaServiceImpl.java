/*
 * Offers save, list, read, update and delete for ParametroSistema records through
 * ParametroSistemaDao. It also offers buscarValot, which reads a single detail's value for a
 * parameter. The four write methods run in a TransactionTemplate that commits on return and rolls
 * back on an unchecked exception. Reads, including buscarValot, call the DAO without a template
 * and convert failures into ParametroSistemaNotFoundException or ParametroSistemaException.
 * setTransactionManager creates the template, so it must be called before any write method.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ParametroSistemaDao;
import com.midero.tarjetafiel.general.exception.ParametroSistemaException;
import com.midero.tarjetafiel.general.exception.ParametroSistemaNotFoundException;
import com.midero.tarjetafiel.general.negocio.ParametroSistema;
import com.midero.tarjetafiel.general.service.ParametroSistemaService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * 
 * Service implement para los ParametroSistema de sistema
 *
 */
public class ParametroSistemaServiceImpl implements
		ParametroSistemaService {
	
	/**
	 * This field is injected through setParametroSistemaDao, and every operation including
	 * buscarValot dereferences it.
	 */
	private ParametroSistemaDao parametroSistemaDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * The template is null until setTransactionManager runs, and only the write methods use it.
	 */
	private TransactionTemplate transactionTemplate;

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#grabarParametroSistema(com.midero.tarjetafiel.general.negocio.ParametroSistema)
	 */
	public void grabarParametroSistema(final ParametroSistema pObject)
			throws ParametroSistemaException {
		// pObject is final for capture by the callback. A DAO exception triggers rollback and
		// propagates as thrown, without being wrapped in ParametroSistemaException.
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				parametroSistemaDao.grabarParametroSistema(pObject);
			}
		});
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#getParametroSistema(Filtro filtro)
	 */
	public List getParametroSistema(Filtro filtro)
			throws ParametroSistemaException {
		try {
			// The list from listarTodos, empty or not, is returned unchanged. Any exception is
			// wrapped with the original as cause.
			return parametroSistemaDao.listarTodos(filtro);
		} catch (Exception e) {
			String msg = "La lista de ParametroSistema no pudo ser leida.";
			throw new ParametroSistemaException(msg, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#leerParametroSistema(java.lang.Long)
	 */
	public ParametroSistema leerParametroSistema(Long id)
			throws ParametroSistemaException {
		ParametroSistema result = null;
		try {
			// A null from buscarParametroSistema is passed back as null.
			result = parametroSistemaDao.buscarParametroSistema(id);
		} catch (HibernateObjectRetrievalFailureException ex) {
			// The retrieval failure is reported as not found, and the catch must stay ahead of the
			// general one to compile.
			String msg = "La ParametroSistema no existe en la base de datos.";
			throw new ParametroSistemaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La ParametroSistema no pudo leerse desde la base de datos.";
			throw new ParametroSistemaException(msg, e);
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#borrarParametroSistema(java.lang.Long)
	 */
	public void borrarParametroSistema(final Long id) throws ParametroSistemaException {
        // Deletes by identifier in its own transaction.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	parametroSistemaDao.borrarParametroSistema (id);
            }
        });
	}
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#borrarParametroSistema(com.midero.tarjetafiel.general.negocio.ParametroSistema)
	 */
	public void borrarParametroSistema(final ParametroSistema pObject) throws ParametroSistemaException{
		
        // Overload choice depends on the static argument type, so a bare null literal would be
        // ambiguous with the Long version.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
            	parametroSistemaDao.borrarParametroSistema (pObject);
            }
        });
	}

	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#actualizarParametroSistema(com.midero.tarjetafiel.general.negocio.ParametroSistema)
	 */
	public void actualizarParametroSistema(final ParametroSistema pObject) throws ParametroSistemaException {
        // Commits only when actualizarParametroSistema returns normally.
        transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(TransactionStatus status) {
        		parametroSistemaDao.actualizarParametroSistema(pObject);
            }
        });
	}
	
	/* (non-Javadoc)
	 * @see com.midero.tarjetafiel.general.service.ParametroSistemaService#buscarValot(java.lang.Long, java.lang.Long)
	 */
	public String buscarValot(final Long idParametro, final Long idDetalle) throws ParametroSistemaException{
		try {
			// The chain loads the parameter, picks the detail by id and returns that detail's
			// value. With idParametro 5 and idDetalle 2, it loads parameter 5, takes detail 2 from
			// it and returns that detail's getValor. A null at any link throws
			// NullPointerException, which the general catch turns into ParametroSistemaException
			// rather than the not-found exception.
			return parametroSistemaDao.buscarParametroSistema(idParametro).getParametroSistemaDetalle(idDetalle).getValor();
		} catch (HibernateObjectRetrievalFailureException ex) {
			// Only a HibernateObjectRetrievalFailureException raised while loading maps to not
			// found. This catch must precede the general Exception catch.
			String msg = "La ParametroSistema no existe en la base de datos.";
			throw new ParametroSistemaNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La ParametroSistema no pudo leerse desde la base de datos.";
			throw new ParametroSistemaException(msg, e);
		}
	}

	/**
	 * @return the parametroSistemaDao
	 */
	public ParametroSistemaDao getParametroSistemaDao() {
		return parametroSistemaDao;
	}

	/**
	 * @param parametroSistemaDao the parametroSistemaDao to set
	 */
	public void setParametroSistemaDao(
			ParametroSistemaDao parametroSistemaDao) {
		this.parametroSistemaDao = parametroSistemaDao;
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
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
        // Replacing the manager also rebuilds the template, so later writes run against the new
        // manager.
        this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
