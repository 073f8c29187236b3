/*
 * Runs each save, list, read, delete and update of LiqComercioLP records inside a Spring
 * TransactionTemplate that wraps the matching call on the injected DAO. Every failure comes back
 * to the caller as a LiqComercioLPException, or as the more specific duplicate or not-found
 * exception. The template is created only in setTransactionManager, so that setter must run before
 * any other method. Until it does, each call fails on the null template, and that failure is
 * wrapped like any other. The read methods set propagation on the one shared template, so this
 * setting carries over to every later call.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioLPDao;
import com.midero.tarjetafiel.transacciones.dao.impl.LiqComercioLPDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioLPDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioLPException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioLPNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioLP;
import com.midero.tarjetafiel.transacciones.service.LiqComercioLPService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LiqComercioLPServiceImpl implements LiqComercioLPService {
	
	/**
	 * Receives every persistence call. It is set by injection and is never checked for null.
	 */
	private LiqComercioLPDao liqComercioLPDao;
	
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by all the methods and by concurrent callers. A propagation set by one method stays
	 * set for all the later ones.
	 */
	private TransactionTemplate transactionTemplate;
	
	/**
	 * Saves inside a transaction. A DataIntegrityViolationException becomes
	 * LiqComercioLPDuplicateException, and any other exception becomes LiqComercioLPException. The
	 * narrower catch has to come first, because Java rejects a catch that a broader catch ahead of
	 * it already covers.
	 */
	public void grabarLiqComercioLP(final LiqComercioLP pObject) throws LiqComercioLPException {
		try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                	liqComercioLPDao.grabarLiqComercioLP(pObject);
                }
			});
        } catch (DataIntegrityViolationException ex) {
            String msg = "La LiqComercioLP ya existe en la base de datos.";
            throw new LiqComercioLPDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La LiqComercioLP no pudo ser grabada.";
            throw new LiqComercioLPException(msg, e);
        }		
	}

	public List getLiqComercioLP(final Filtro filtro) throws LiqComercioLPException {
		try {
			// PROPAGATION_REQUIRED joins a transaction that is already running, or starts a new
			// one. It is also the template's default, so this only undoes some other setting.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);			
	        return (List)transactionTemplate.execute( 
	        		new TransactionCallback() {
	           			public Object doInTransaction(TransactionStatus status) {
	           				List lista = liqComercioLPDao.listarTodos(filtro);
	           	            return lista;
	           			}
	        		});
		} catch(Exception e) {
			String msg = "La lista de LiqComercioLP no pudo ser leida.";
			throw new LiqComercioLPException(msg, e);
		}
	}

	/**
	 * Works like getLiqComercioLP, but calls listarTodosFlex, which only the Hibernate DAO class
	 * offers. Any other injected DAO makes the cast throw ClassCastException, and that is reported
	 * as a failed list read.
	 */
	public List getLiqComercioLPFlex(final Filtro filtro) throws LiqComercioLPException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);			
	        return (List)transactionTemplate.execute( 
	        		new TransactionCallback() {
	           			public Object doInTransaction(TransactionStatus status) {
	           				List lista = ((LiqComercioLPDaoHibernateImpl) liqComercioLPDao).listarTodosFlex(filtro);
	           	            return lista;
	           			}
	        		});
		} catch(Exception e) {
			String msg = "La lista de LiqComercioLP no pudo ser leida.";
			throw new LiqComercioLPException(msg, e);
		}
	}


	/**
	 * Returns whatever buscarLiqComercioLP returns, null included. A
	 * HibernateObjectRetrievalFailureException becomes LiqComercioLPNotFoundException, and any
	 * other exception becomes the general read failure.
	 */
	public LiqComercioLP leerLiqComercioLP(final Long id) throws LiqComercioLPException {
		LiqComercioLP result = null;
    	try {
    		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
    		result = (LiqComercioLP)transactionTemplate.execute( 
	        		new TransactionCallback() {
	           			public Object doInTransaction(TransactionStatus status) {
	           				LiqComercioLP lc = liqComercioLPDao.buscarLiqComercioLP(id);
	           	            return lc;
	           			}
	        		});
		} catch (HibernateObjectRetrievalFailureException ex) {
            String msg = "La LiqComercioLP no existe en la base de datos.";
            throw new LiqComercioLPNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La LiqComercioLP no pudo leerse desde la base de datos.";
            throw new LiqComercioLPException(msg, e);
        }
    	return result;
	}

	

	/**
	 * Deletes by id in its own transaction. Every exception is wrapped with the same message as
	 * the delete by object.
	 */
	public void borrarLiqComercioLP(final Long id) throws LiqComercioLPException {
        try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                	liqComercioLPDao.borrarLiqComercioLP(id);
                }
			});
        } catch (Exception e) {
            String msg = "La LiqComercioLP no pudo borrase.";
            throw new LiqComercioLPException(msg,e);
        }
	}

	/**
	 * Passes the whole entity to the DAO's delete overload, whereas the method above passes only
	 * the id.
	 */
	public void borrarLiqComercioLP(final LiqComercioLP pObject) throws LiqComercioLPException {
		try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                	liqComercioLPDao.borrarLiqComercioLP(pObject);
                }
			});
        } catch (Exception e) {
            String msg = "La LiqComercioLP no pudo borrase.";
            throw new LiqComercioLPException(msg,e);
        }		
	}

	/**
	 * Updates inside a transaction. A constraint violation here gets the generic message, because
	 * there is no duplicate branch.
	 */
	public void actualizarLiqComercioLP(final LiqComercioLP pObject) throws LiqComercioLPException {
		try {
            transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus arg0) {
                	liqComercioLPDao.actualizarLiqComercioLP(pObject);
                }
			});
        } catch (Exception e) {
            String msg = "La LiqComercioLP no pudo actualizarse.";
            throw new LiqComercioLPException(msg,e);
        }		
	}

	public LiqComercioLPDao getLiqComercioLPDao() {
		return liqComercioLPDao;
	}

	public void setLiqComercioLPDao(LiqComercioLPDao liqComercioLPDao) {
		this.liqComercioLPDao = liqComercioLPDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Also builds a new template around the manager, which drops any propagation set on the old
	 * template. Calling this again therefore resets that state.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(this.transactionManager);		
	}

}
