/*
 * Service layer for CondLaboral records. Writes and deletes run inside a TransactionTemplate that
 * setTransactionManager builds, while reads call the DAO directly. Only the read methods translate
 * exceptions, into CondLaboralException or CondLaboralNotFoundException. The write paths let
 * runtime exceptions from the DAO reach the caller after rollback.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.CondLaboralDao;
import com.midero.tarjetafiel.general.exception.CondLaboralException;
import com.midero.tarjetafiel.general.exception.CondLaboralNotFoundException;
import com.midero.tarjetafiel.general.negocio.CondLaboral;
import com.midero.tarjetafiel.general.service.CondLaboralService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CondLaboralServiceImpl implements CondLaboralService{
	private CondLaboralDao condlaboralDao;
	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;


	/**
	 * Fields stay null until the setters run, and transactionTemplate in particular is needed by
	 * every write method.
	 */
	public CondLaboralServiceImpl() {} 


	/**
	 * No catch, so a DAO runtime exception rolls back and propagates unwrapped.
	 */
	public void grabarCondLaboral(final CondLaboral pObject) throws CondLaboralException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
            	condlaboralDao.grabarCondLaboral(pObject);
	        }
        });
	
	
	}

	public List getCondLaboral(final Filtro filtro) throws CondLaboralException {
			List lista=null;
		try {
	        // Called outside any template, so the query runs in the caller's transaction context.
	        // Any failure is wrapped in CondLaboralException.
	        lista = condlaboralDao.listarTodos(filtro);
			return lista;
		}  catch (Exception e) {
            String msg = "La lista de condlaboral no pudo ser leida.";
            throw new CondLaboralException(msg, e);
        }
	}


	public CondLaboral leerCondLaboral(final Long id) throws CondLaboralException {
		CondLaboral result=null;
		try {
			// A HibernateObjectRetrievalFailureException from this lookup means no row exists for
			// id and maps to the not-found exception. All other exceptions map to the general one.
			result = condlaboralDao.buscarCondLaboral(id);

		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La CondLaboral no existe en la base de datos.";
            throw new CondLaboralNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La condlaboral no pudo leerse desde la base de datos.";
            throw new CondLaboralException(msg, e);
        }
		return result;
	}



	/**
	 * Both delete overloads and actualizarCondLaboral run in a transaction and have no catch, so
	 * DAO runtime exceptions reach the caller unwrapped after rollback.
	 */
	public void borrarCondLaboral(final Long id) throws CondLaboralException {
		
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						condlaboralDao.borrarCondLaboral(id);
					}
				});
	}
	
	public void borrarCondLaboral(final CondLaboral pObject) throws CondLaboralException {
		
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						condlaboralDao.borrarCondLaboral(pObject);
					}
				});
	}

	public void actualizarCondLaboral(final CondLaboral pObject) throws CondLaboralException {
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						condlaboralDao.actualizarCondLaboral(pObject);
					}
				});
	}



	public CondLaboralDao getCondLaboralDao() {
		return condlaboralDao;
	}

	public void setCondLaboralDao(
			CondLaboralDao condlaboralDao) {
		this.condlaboralDao = condlaboralDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * The template is rebuilt from the new manager; until this runs, the write methods cannot be
	 * used.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
