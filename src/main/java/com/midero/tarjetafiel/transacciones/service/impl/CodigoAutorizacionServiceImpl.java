/*
 * Provides transactional save, list, read, update and delete of CodigoAutorizacion records by
 * handing each DAO call to one shared Spring TransactionTemplate and converting failures into
 * CodigoAutorizacionException. setTransactionManager builds that template, so it and
 * setCodigoAutorizacionDao must be called before any operation; until then every operation fails
 * with a wrapped NullPointerException. Integrity violations on save become a duplicate exception
 * and lookup failures on read become a not-found exception. All other errors keep their cause
 * inside the generic exception.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CodigoAutorizacionDao;
import com.midero.tarjetafiel.transacciones.exception.CodigoAutorizacionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CodigoAutorizacionException;
import com.midero.tarjetafiel.transacciones.exception.CodigoAutorizacionNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CodigoAutorizacion;
import com.midero.tarjetafiel.transacciones.service.CodigoAutorizacionService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CodigoAutorizacionServiceImpl implements
		CodigoAutorizacionService {

	private CodigoAutorizacionDao codigoautorizacionDao;
	/**
	 * Held only for its getter; the operations use the template built from it.
	 */
	private PlatformTransactionManager transactionManager;

	/**
	 * Shared by all operations. The two read methods reset it to PROPAGATION_REQUIRED, which is
	 * also a new template's default, so the writes run the same way.
	 */
	private TransactionTemplate transactionTemplate;

    
	/**
	 * The DataIntegrityViolationException catch must come before the general one. Any constraint
	 * clash during the save, not only a repeated key, becomes
	 * CodigoAutorizacionDuplicateException.
	 */
	public void grabarCodigoAutorizacion(final CodigoAutorizacion pObject)
	throws CodigoAutorizacionException {
        try {                   
            this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                	codigoautorizacionDao.grabarCodigoAutorizacion(pObject);
                }
            });
        } catch (DataIntegrityViolationException ex){
            String msg = "La codigoautorizacion ya existe en la base de datos.";
            throw new CodigoAutorizacionDuplicateException(msg, ex);
        } catch (Exception e) {
            String msg = "La codigoautorizacion no pudo ser grabada.";
            throw new CodigoAutorizacionException(msg, e);
        }
    }

	/**
	 * Returns the DAO's listarTodos list for filtro unchanged, read in a joined or new
	 * transaction; failures keep their cause inside CodigoAutorizacionException.
	 */
	public List getCodigoAutorizacion(final Filtro filtro)
	throws CodigoAutorizacionException {
		try {
			  
			// This setting stays on the shared template and so also applies to the calls that
			// follow.
			transactionTemplate.setPropagationBehavior(
	                    TransactionDefinition.PROPAGATION_REQUIRED
	            );
	        	            
	            return (List) this.transactionTemplate.execute( new TransactionCallback() {
	       		        public Object doInTransaction(TransactionStatus status) {
	       		        	
	       		        	List lista = codigoautorizacionDao.listarTodos(filtro);	                	                    
	       		        	
	       		        	            		        	           		        	
	       		        	return lista;
	       		        }
	       		    });
			
		} catch (Exception e) {
            String msg = "La lista de codigoautorizacion no pudo ser leida.";
            throw new CodigoAutorizacionException(msg, e);
        }		
	}

	/**
	 * A null from buscarCodigoAutorizacion is returned as null. Only
	 * HibernateObjectRetrievalFailureException becomes CodigoAutorizacionNotFoundException, and
	 * its catch must stay ahead of the general one.
	 */
	public CodigoAutorizacion leerCodigoAutorizacion(final Long id)
	throws CodigoAutorizacionException {
        try {
            this.transactionTemplate.setPropagationBehavior(
                    TransactionDefinition.PROPAGATION_REQUIRED
            );
            return (CodigoAutorizacion) this.transactionTemplate.execute( new TransactionCallback() {
		        public Object doInTransaction(TransactionStatus status) {
		                                         
		            CodigoAutorizacion cod =
		            	codigoautorizacionDao.buscarCodigoAutorizacion(id);                        
		             		        	
		        	return cod;
		        }
		    });
            
        } catch (HibernateObjectRetrievalFailureException ex){
            String msg = "La CodigoAutorizacion no existe en la base de datos.";
            throw new CodigoAutorizacionNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La codigoautorizacion no pudo leerse desde la base de datos.";
            throw new CodigoAutorizacionException(msg, e);
        }
    }

	/**
	 * Deletes by id in a transaction; the overload below differs only in passing the entity to the
	 * DAO.
	 */
	public void borrarCodigoAutorizacion(final Long id)
	throws CodigoAutorizacionException {
        try {
        	this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                   
                	codigoautorizacionDao.borrarCodigoAutorizacion(id);
                }
            });
        } catch (Exception e) {
            String msg = "La codigoautorizacion no pudo borrase.";
            throw new CodigoAutorizacionException(msg, e);
        }
	}

	/**
	 * Same wrapping as the id overload, so callers cannot tell from the exception type which
	 * delete path failed.
	 */
	public void borrarCodigoAutorizacion(final CodigoAutorizacion pObject)
	throws CodigoAutorizacionException {
        try {
        	this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                   
                	codigoautorizacionDao.borrarCodigoAutorizacion(pObject);
                }
            });
        } catch (Exception e) {
            String msg = "La codigoautorizacion no pudo borrase.";
            throw new CodigoAutorizacionException(msg, e);
        }
	}

	/**
	 * There is no duplicate mapping here, so an integrity violation during an update is reported
	 * as a generic CodigoAutorizacionException.
	 */
	public void actualizarCodigoAutorizacion(final CodigoAutorizacion pObject)
	throws CodigoAutorizacionException {
        try {                      
            this.transactionTemplate.execute(new TransactionCallbackWithoutResult() {
                protected void doInTransactionWithoutResult(TransactionStatus status) {                    
                	codigoautorizacionDao.actualizarCodigoAutorizacion(pObject);
                }
            });                                 
        } catch (Exception e) {
            String msg = "La codigoautorizacion no pudo actualizarse.";
            throw new CodigoAutorizacionException(msg, e);
        }
	}

	public CodigoAutorizacionDao getCodigoAutorizacionDao() {
		return codigoautorizacionDao;
	}

	public void setCodigoAutorizacionDao(CodigoAutorizacionDao codigoautorizacionDao) {
		this.codigoautorizacionDao = codigoautorizacionDao;
	}

	 public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Replaces the shared template on every call, so a later call drops the earlier template
	 * together with any setting made on it.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

}
