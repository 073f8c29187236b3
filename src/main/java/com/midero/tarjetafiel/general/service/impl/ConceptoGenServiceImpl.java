/*
 * Service layer for ConceptoGen records that wraps DAO calls in a Spring TransactionTemplate built
 * by setTransactionManager, so that setter must run first. Only the read methods catch exceptions
 * and wrap them in ConceptoGenException or ConceptoGenNotFoundException. Writes and deletes let
 * runtime exceptions from the DAO pass to the caller after the template rolls back.
 * getConceptoFlex skips the template and calls a method of the Hibernate DAO class directly.
 */
package com.midero.tarjetafiel.general.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.ConceptoGenDao;
import com.midero.tarjetafiel.general.dao.impl.ConceptoGenDaoHibernateImpl;
import com.midero.tarjetafiel.general.exception.ConceptoGenException;
import com.midero.tarjetafiel.general.exception.ConceptoGenNotFoundException;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.service.ConceptoGenService;

import java.util.List;

import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConceptoGenServiceImpl implements ConceptoGenService{
	private ConceptoGenDao conceptoGenDao;
	private PlatformTransactionManager transactionManager;
    private TransactionTemplate transactionTemplate;
    
	/**
	 * There is no catch here: a runtime exception from the DAO rolls the transaction back and
	 * reaches the caller as is, not wrapped in ConceptoGenException.
	 */
	public void grabarConcepto(final ConceptoGen pObject) throws ConceptoGenException {
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {
            protected void doInTransactionWithoutResult(
                    TransactionStatus status) {
            	
	            		conceptoGenDao.grabarConcepto(pObject);
	            	}
	            
	        });
	}

	public List getConcepto(final Filtro filtro) throws ConceptoGenException {
		List lista;
		try {
			// Sets REQUIRED on the shared template, so later calls on this instance also join a
			// caller's transaction or start a new one.
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        lista = (List) transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(final TransactionStatus status) {
						List lista = conceptoGenDao.listarTodos(filtro);
						return lista;
					}
		        });
			return lista;
		} catch (Exception e) {
            String msg = "La lista de concepto no pudo ser leida.";
            throw new ConceptoGenException(msg, e);
        }
	}
	
	/**
	 * Runs outside any template, so it uses whatever transaction the caller or the DAO provides.
	 */
	public List getConceptoFlex(final Filtro filtro) throws ConceptoGenException {
		List lista;
		try {

			// The cast requires the injected DAO to be ConceptoGenDaoHibernateImpl. With any other
			// implementation it throws ClassCastException, which the catch below wraps like any
			// other failure.
			lista = ((ConceptoGenDaoHibernateImpl)conceptoGenDao).listarTodosFlex(filtro);
			return lista;
		} catch (Exception e) {
            String msg = "La lista de concepto no pudo ser leida.";
            throw new ConceptoGenException(msg, e);
        }
	}


	public ConceptoGen leerConcepto(final Long id) throws ConceptoGenException {
		ConceptoGen result=null;
		try {
			transactionTemplate
					.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
	        // The loaded entity comes back through execute as Object and is cast to ConceptoGen.
	        result = (ConceptoGen)transactionTemplate.execute(new TransactionCallback() {
					public Object doInTransaction(final TransactionStatus status) {
						ConceptoGen concepto = conceptoGenDao.buscarConcepto(id);
						return concepto;
					}
		        });

		} catch (HibernateObjectRetrievalFailureException ex) {
            // A retrieval failure means no row could be loaded for id; it must be caught before
            // the general Exception clause.
            String msg = "La Concepto no existe en la base de datos.";
            throw new ConceptoGenNotFoundException(msg, ex);
        } catch (Exception e) {
            String msg = "La concepto no pudo leerse desde la base de datos.";
            throw new ConceptoGenException(msg, e);
        }

		return result;
	}



	/**
	 * Deletes by id inside a transaction. With no catch, DAO runtime exceptions propagate
	 * unwrapped after rollback, and the same holds for the entity overload and for
	 * actualizarConcepto.
	 */
	public void borrarConcepto(final Long id) throws ConceptoGenException {
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						conceptoGenDao.borrarConcepto(id);
					}
				});
		
	}
	
	public void borrarConcepto(final ConceptoGen pObject) throws ConceptoGenException {
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						conceptoGenDao.borrarConcepto(pObject);
					}
				});
		
	}

	public void actualizarConcepto(final ConceptoGen pObject) throws ConceptoGenException {
		transactionTemplate
				.execute(new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult(
							TransactionStatus status) {
						conceptoGenDao.actualizarConcepto(pObject);
					}
				});
		
	}



	public ConceptoGenDao getConceptoGenDao() {
		return conceptoGenDao;
	}

	public void setConceptoGenDao(
			ConceptoGenDao conceptoGenDao) {
		this.conceptoGenDao = conceptoGenDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Replaces the template on every call, dropping any propagation setting applied to the
	 * previous one.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
