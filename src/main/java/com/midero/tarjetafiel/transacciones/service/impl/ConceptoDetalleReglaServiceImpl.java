/*
 * Runs each data-access call on ConceptoDetalleRegla inside a programmatic Spring transaction and
 * turns failures into the module's own checked exceptions. Every operation hands an anonymous
 * callback to the one shared TransactionTemplate, and that callback calls a single DAO method. The
 * template commits when the callback returns and rolls back when it throws. The template exists
 * only after setTransactionManager has run, so that setter and setConceptoDetalleReglaDao must
 * both be called before any operation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleReglaDao;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleReglaDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleReglaException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleReglaNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleRegla;
import com.midero.tarjetafiel.transacciones.service.ConceptoDetalleReglaService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConceptoDetalleReglaServiceImpl implements ConceptoDetalleReglaService{
	private ConceptoDetalleReglaDao conceptodetallereglaDao;
	private PlatformTransactionManager transactionManager;
    /**
     * Built by setTransactionManager and shared by all operations, so a propagation setting made
     * by one method stays in effect for later calls on this instance.
     */
    private TransactionTemplate transactionTemplate;
	 
	/**
	 * Saves a new entity. A DataIntegrityViolationException becomes
	 * ConceptoDetalleReglaDuplicateException, and any other exception becomes
	 * ConceptoDetalleReglaException with the cause kept; that includes a NullPointerException when
	 * the template or DAO has not been set.
	 */
	public void grabarConceptoDetalleRegla(final ConceptoDetalleRegla pObject) throws ConceptoDetalleReglaException{
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetallereglaDao.grabarConceptoDetalleRegla(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex){
			String msg="La conceptodetalleregla ya existe en la base de datos.";
			throw new ConceptoDetalleReglaDuplicateException(msg, ex);
		}catch (Exception e) {
			String msg = "La conceptodetalleregla no pudo ser grabada.";
			throw new ConceptoDetalleReglaException(msg, e);
		}
	}
	
	/**
	 * Returns the raw List that the DAO builds for the filter, passed through unchanged, and wraps
	 * any failure in ConceptoDetalleReglaException.
	 */
	public List getConceptoDetalleRegla(final Filtro filtro) throws ConceptoDetalleReglaException{
		try{
			// PROPAGATION_REQUIRED joins a transaction already active on the thread or starts a
			// new one; it is also the template's default.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = conceptodetallereglaDao.listarTodos(filtro);
					return lista;
				}
			});
		}catch (Exception e){
			String msg = "La lista de conceptodetalleregla no pudo ser leida.";
			throw new ConceptoDetalleReglaException(msg,e);
		}
	}
	
	/**
	 * Loads one entity by id. A HibernateObjectRetrievalFailureException becomes
	 * ConceptoDetalleReglaNotFoundException and anything else becomes
	 * ConceptoDetalleReglaException, while a null from the DAO is returned as null.
	 */
	@Override
	public ConceptoDetalleRegla leerConceptoDetalleRegla(final Long id) throws ConceptoDetalleReglaException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (ConceptoDetalleRegla)transactionTemplate.execute(
					new TransactionCallback(){
						@Override
						public Object doInTransaction(TransactionStatus status) {
							ConceptoDetalleRegla conceptoDetalleRegla = conceptodetallereglaDao.buscarConceptoDetalleRegla(id);	
							return conceptoDetalleRegla;
						}
			});
		}catch (HibernateObjectRetrievalFailureException ex){
			String msg = "La ConceptoDetalleRegla no existe en la base de datos.";
			throw new ConceptoDetalleReglaNotFoundException(msg, ex);
		}catch (Exception e){
			String msg = "La conceptodetalleregla no pudo leerse desde la base de datos.";
			throw new ConceptoDetalleReglaException(msg,e);
		}
	}

	/**
	 * Deletes by id. There is no separate not-found or duplicate case here, so every failure
	 * arrives as ConceptoDetalleReglaException.
	 */
	@Override
	public void borrarConceptoDetalleRegla(final Long id)throws ConceptoDetalleReglaException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetallereglaDao.borrarConceptoDetalleRegla(id);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalleregla no pudo borrase.";
			throw new ConceptoDetalleReglaException(msg,e);
		}	
	}

	/**
	 * Overload that passes the entity itself to the DAO instead of its id, with the same single
	 * wrapped exception.
	 */
	@Override
	public void borrarConceptoDetalleRegla(final ConceptoDetalleRegla pObject)throws ConceptoDetalleReglaException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetallereglaDao.borrarConceptoDetalleRegla(pObject);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalleregla no pudo borrase.";
			throw new ConceptoDetalleReglaException(msg,e);
		}	
	}

	/**
	 * Updates an entity. A constraint violation is not singled out here as it is in the save path,
	 * so it also surfaces as a plain ConceptoDetalleReglaException.
	 */
	@Override
	public void actualizarConceptoDetalleRegla(final ConceptoDetalleRegla pObject) throws ConceptoDetalleReglaException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetallereglaDao.actualizarConceptoDetalleRegla(pObject);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalleregla no pudo actualizarse.";
			throw new ConceptoDetalleReglaException(msg,e);
		}
	}

	public ConceptoDetalleReglaDao getConceptoDetalleReglaDao() {
		return conceptodetallereglaDao;
	}

	public void setConceptoDetalleReglaDao(ConceptoDetalleReglaDao conceptodetallereglaDao) {
		this.conceptodetallereglaDao = conceptodetallereglaDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Calling this again builds a fresh template, which drops any propagation setting made on
		// the old one.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
}
