/*
 * Runs each ConceptoDetalle data-access call inside a programmatic Spring transaction and maps
 * failures to the module's checked exceptions. The save, list, read, delete and update operations
 * share one TransactionTemplate built from transactionManager. checkSql uses a second template
 * built from transactionManagerSpring, so it runs under whichever manager is set there. Each
 * template exists only after its setter has run, so both setters and setConceptoDetalleDao are
 * needed before the matching methods work.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleDao;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.service.ConceptoDetalleService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ConceptoDetalleServiceImpl implements ConceptoDetalleService{
	private ConceptoDetalleDao conceptodetalleDao;

	private PlatformTransactionManager transactionManager;
    /**
     * Shared by every operation except checkSql, so a propagation setting made by one method
     * persists for later calls.
     */
    private TransactionTemplate transactionTemplate;
	 
    private PlatformTransactionManager transactionManagerSpring;
    /**
     * Used only by checkSql and null until setTransactionManagerSpring runs.
     */
    private TransactionTemplate transactionTemplateSpring;
	
	/**
	 * Saves a new entity. A DataIntegrityViolationException becomes
	 * ConceptoDetalleDuplicateException, and every other exception, including a
	 * NullPointerException from an unset template or DAO, becomes ConceptoDetalleException with
	 * the cause kept.
	 */
	public void grabarConceptoDetalle(final ConceptoDetalle pObject) throws ConceptoDetalleException{
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalleDao.grabarConceptoDetalle(pObject);
				}
			});
		} catch (DataIntegrityViolationException ex){
			String msg="La conceptodetalle ya existe en la base de datos.";
			throw new ConceptoDetalleDuplicateException(msg, ex);
		}catch (Exception e) {
			String msg = "La conceptodetalle no pudo ser grabada.";
			throw new ConceptoDetalleException(msg, e);
		}
	}
	
	/**
	 * Returns the DAO's raw List for the filter unchanged and wraps any failure in
	 * ConceptoDetalleException.
	 */
	public List getConceptoDetalle(final Filtro filtro) throws ConceptoDetalleException{
		try{
			// PROPAGATION_REQUIRED joins a transaction already active on the thread or starts a
			// new one, which is also the template's default.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = conceptodetalleDao.listarTodos(filtro);
					return lista;
				}
			});
		}catch (Exception e){
			String msg = "La lista de conceptodetalle no pudo ser leida.";
			throw new ConceptoDetalleException(msg,e);
		}
	}
	
	/**
	 * Loads one entity by id. A HibernateObjectRetrievalFailureException becomes
	 * ConceptoDetalleNotFoundException and any other failure becomes ConceptoDetalleException,
	 * while a null from the DAO comes back as null.
	 */
	@Override
	public ConceptoDetalle leerConceptoDetalle(final Long id) throws ConceptoDetalleException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (ConceptoDetalle)transactionTemplate.execute(
					new TransactionCallback(){
						@Override
						public Object doInTransaction(TransactionStatus status) {
							ConceptoDetalle concep= conceptodetalleDao.buscarConceptoDetalle(id);	
							return concep;
						}
			});
		}catch (HibernateObjectRetrievalFailureException ex){
			String msg = "La ConceptoDetalle no existe en la base de datos.";
			throw new ConceptoDetalleNotFoundException(msg, ex);
		}catch (Exception e){
			String msg = "La conceptodetalle no pudo leerse desde la base de datos.";
			throw new ConceptoDetalleException(msg,e);
		}
	}

	/**
	 * Deletes by id, and this overload and the next one report every failure as
	 * ConceptoDetalleException, with no separate not-found case.
	 */
	@Override
	public void borrarConceptoDetalle(final Long id)throws ConceptoDetalleException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalleDao.borrarConceptoDetalle(id);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalle no pudo borrase.";
			throw new ConceptoDetalleException(msg,e);
		}	
	}

	@Override
	public void borrarConceptoDetalle(final ConceptoDetalle pObject)throws ConceptoDetalleException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalleDao.borrarConceptoDetalle(pObject);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalle no pudo borrase.";
			throw new ConceptoDetalleException(msg,e);
		}	
	}

	/**
	 * Updates an entity. Constraint violations are not singled out here, so they also surface as
	 * plain ConceptoDetalleException.
	 */
	@Override
	public void actualizarConceptoDetalle(final ConceptoDetalle pObject) throws ConceptoDetalleException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					conceptodetalleDao.actualizarConceptoDetalle(pObject);
				}
			});
		}catch (Exception e){
			String msg = "La conceptodetalle no pudo actualizarse.";
			throw new ConceptoDetalleException(msg,e);
		}
	}
	
	public ConceptoDetalleDao getConceptoDetalleDao() {
		return conceptodetalleDao;
	}

	public void setConceptoDetalleDao(ConceptoDetalleDao conceptodetalleDao) {
		this.conceptodetalleDao = conceptodetalleDao;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Replaces the shared template, dropping any propagation set on the previous one.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}


	/**
	 * Asks the DAO to check the SQL text and returns its answer. Nothing is caught here, so DAO
	 * and transaction exceptions reach the caller unwrapped. If the DAO returns null, unboxing the
	 * Boolean into the boolean result throws NullPointerException.
	 */
	@Override
	public boolean checkSql(final String sql) {
		// Changes only the second template, so propagation on the template used by the other
		// operations is unaffected.
		transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
		return (Boolean)transactionTemplateSpring.execute(new TransactionCallback(){
			public Object doInTransaction(TransactionStatus status) {
				Boolean bool = conceptodetalleDao.chequearConsulta(sql);
				return bool;
			}
		});
		
	}

}
