/*
 * Runs each ConceptoDetalleTarget data-access call inside a programmatic Spring transaction and
 * converts failures into the module's checked exceptions. Every operation passes an anonymous
 * callback to one shared TransactionTemplate, and that callback calls a single DAO method. The
 * template commits when the callback returns and rolls back when it throws. The template exists
 * only after setTransactionManager has run, so that setter and setConceptoDetalleTargetDao must
 * both be called before any operation.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleTargetDao;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleTargetDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleTargetException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleTargetNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalleTarget;
import com.midero.tarjetafiel.transacciones.service.ConceptoDetalleTargetService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConceptoDetalleTargetServiceImpl implements ConceptoDetalleTargetService{
	private ConceptoDetalleTargetDao conceptodetalletargetDao;
	private PlatformTransactionManager transactionManager;
    /**
     * Created by setTransactionManager and shared by all operations, so a propagation setting
     * applied by one method remains for later calls.
     */
    private TransactionTemplate transactionTemplate;
	 
	/**
	 * Saves a new entity. A DataIntegrityViolationException becomes
	 * ConceptoDetalleTargetDuplicateException, and any other exception, including a
	 * NullPointerException from an unset template or DAO, becomes ConceptoDetalleTargetException
	 * with the cause kept.
	 */
	public void grabarConceptoDetalleTarget(final ConceptoDetalleTarget pObject) throws ConceptoDetalleTargetException{
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalletargetDao.grabarConceptoDetalleTarget(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex){
			String msg="La conceptodetalletarget ya existe en la base de datos.";
			throw new ConceptoDetalleTargetDuplicateException(msg, ex);
		}catch (Exception e) {
			String msg = "La conceptodetalletarget no pudo ser grabada.";
			throw new ConceptoDetalleTargetException(msg, e);
		}
	}
	
	/**
	 * Returns the raw List that the DAO builds for the filter, passed through unchanged, and wraps
	 * any failure in ConceptoDetalleTargetException.
	 */
	public List getConceptoDetalleTarget(final Filtro filtro) throws ConceptoDetalleTargetException{
		try{
			// PROPAGATION_REQUIRED joins a transaction already active on the thread or starts a
			// new one; it is also the template's default.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = conceptodetalletargetDao.listarTodos(filtro);
					return lista;
				}
			});
		}catch (Exception e){
			String msg = "La lista de conceptodetalletarget no pudo ser leida.";
			throw new ConceptoDetalleTargetException(msg,e);
		}
	}
	
	/**
	 * Loads one entity by id. A HibernateObjectRetrievalFailureException becomes
	 * ConceptoDetalleTargetNotFoundException and anything else becomes
	 * ConceptoDetalleTargetException, while a null from the DAO is returned as null.
	 */
	@Override
	public ConceptoDetalleTarget leerConceptoDetalleTarget(final Long id) throws ConceptoDetalleTargetException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (ConceptoDetalleTarget)transactionTemplate.execute(
					new TransactionCallback(){
						@Override
						public Object doInTransaction(TransactionStatus status) {
							ConceptoDetalleTarget concep= conceptodetalletargetDao.buscarConceptoDetalleTarget(id);	
							return concep;
						}
			});
		}catch (HibernateObjectRetrievalFailureException ex){
			String msg = "La ConceptoDetalleTarget no existe en la base de datos.";
			throw new ConceptoDetalleTargetNotFoundException(msg, ex);
		}catch (Exception e){
			String msg = "La conceptodetalletarget no pudo leerse desde la base de datos.";
			throw new ConceptoDetalleTargetException(msg,e);
		}
	}

	/**
	 * Deletes by id. There is no separate not-found case, so every failure arrives as
	 * ConceptoDetalleTargetException.
	 */
	@Override
	public void borrarConceptoDetalleTarget(final Long id)throws ConceptoDetalleTargetException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalletargetDao.borrarConceptoDetalleTarget(id);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalletarget no pudo borrase.";
			throw new ConceptoDetalleTargetException(msg,e);
		}	
	}

	/**
	 * Overload that hands the entity itself to the DAO rather than its id, with the same single
	 * wrapped exception.
	 */
	@Override
	public void borrarConceptoDetalleTarget(final ConceptoDetalleTarget pObject)throws ConceptoDetalleTargetException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalletargetDao.borrarConceptoDetalleTarget(pObject);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalletarget no pudo borrase.";
			throw new ConceptoDetalleTargetException(msg,e);
		}	
	}

	/**
	 * Updates an entity. Constraint violations are not singled out as they are in the save path,
	 * so they also surface as plain ConceptoDetalleTargetException.
	 */
	@Override
	public void actualizarConceptoDetalleTarget(final ConceptoDetalleTarget pObject) throws ConceptoDetalleTargetException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalletargetDao.actualizarConceptoDetalleTarget(pObject);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalletarget no pudo actualizarse.";
			throw new ConceptoDetalleTargetException(msg,e);
		}
	}
	
	public ConceptoDetalleTargetDao getConceptoDetalleTargetDao() {
		return conceptodetalletargetDao;
	}

	public void setConceptoDetalleTargetDao(ConceptoDetalleTargetDao conceptodetalletargetDao) {
		this.conceptodetalletargetDao = conceptodetalletargetDao;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Calling this again builds a fresh template, which discards any propagation setting made
		// on the old one.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
