/*
 * Exposes saving, reading, listing, updating and deleting of ReglaPF objects by running each
 * ReglaPFDao call inside a transaction from one shared TransactionTemplate and turning any failure
 * into the ReglaPFException family. The template only exists after setTransactionManager has run,
 * so the manager must be injected before any other method is called; until then every operation
 * fails and comes back as a ReglaPFException. Specific Spring exceptions map to
 * ReglaPFDuplicateException or ReglaPFNotFoundException, and everything else becomes a plain
 * ReglaPFException that keeps the cause.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.ReglaPFDao;
import com.midero.tarjetafiel.transacciones.exception.ReglaPFDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.ReglaPFException;
import com.midero.tarjetafiel.transacciones.exception.ReglaPFNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ReglaPF;
import com.midero.tarjetafiel.transacciones.service.ReglaPFService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ReglaPFServiceImpl implements ReglaPFService 
{

	private ReglaPFDao reglaPFDao;
    private PlatformTransactionManager transactionManager;
    /**
     * Built in setTransactionManager and shared by every method, so a setting one call changes on
     * it stays in effect for later calls.
     */
    private TransactionTemplate transactionTemplate;

	 /**
	 * @see com.midero.tarjetafiel.transacciones.service.ReglaPFService#grabarReglaPF(com.midero.tarjetafiel.transacciones.negocio.ReglaPF)
	 */
	public void grabarReglaPF(final ReglaPF pObject)
		throws ReglaPFException
	{
		try {
			// execute commits before it returns, so an exception raised at commit also leaves
			// through this call and reaches the catches below, just like one thrown by the DAO
			// itself.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status) {
					    reglaPFDao.grabarReglaPF(pObject);
		        }
		    });
		} catch (DataIntegrityViolationException ex) {
			// Any data-integrity violation is reported as a duplicate, whatever constraint caused
			// it; this specific catch has to stay above the general Exception one, which Java
			// would otherwise reject as unreachable.
			String msg = "La ReglaPF ya existe en la base de datos.";
			throw new ReglaPFDuplicateException(msg, ex);
		} catch (Exception e) {
			String msg = "La ReglaPF no pudo ser grabada.";
			throw new ReglaPFException(msg, e);
		}			
	}
	/**
	 * @see com.midero.tarjetafiel.transacciones.service.ReglaPFService#getReglaPF(Filtro)
	 */
	public List getReglaPF(final Filtro filtro)
			throws ReglaPFException {
		try {
			// Sets propagation on the shared template; REQUIRED is also the TransactionTemplate
			// default, so the read joins a transaction already open on this thread or starts a new
			// one.
			this.transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (List) this.transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					List lista = reglaPFDao.listarTodos(filtro);
					return lista;
				}});
		} catch (Exception e) {
			String msg = "La lista de ReglaPF no pudo ser leida.";
			throw new ReglaPFException(msg, e);
		}			
	}
	/**
	 * @see com.midero.tarjetafiel.transacciones.service.ReglaPFService#leerReglaPF(Long)
	 */
	public ReglaPF leerReglaPF(final Long id)
		throws ReglaPFException 
	{			
		try {
			this.transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (ReglaPF) this.transactionTemplate.execute(new TransactionCallback(){
				public Object doInTransaction(TransactionStatus status) {
					ReglaPF regla = reglaPFDao.buscarReglaPF(id);
					return regla;
				}});
		} catch (HibernateObjectRetrievalFailureException ex) {
			// A Hibernate object-retrieval failure from the lookup is reported as not found; any
			// other failure falls to the generic catch below.
			String msg = "La ReglaPF no existe en la base de datos.";
			throw new ReglaPFNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "La ReglaPF no pudo leerse desde la base de datos.";
			throw new ReglaPFException(msg, e);
		}
	}
	/**
	 * @see com.midero.tarjetafiel.transacciones.service.ReglaPFService#borrarReglaPF(Long)
	 */
	public void borrarReglaPF(final Long id)
		throws ReglaPFException 
	{
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status) {
		        	// Deletes by id; the overload below deletes by the object itself, and both
		        	// report failures with the same message.
		        	reglaPFDao.borrarReglaPF(id);			        	
		        	}});
		} catch (Exception e) {
			String msg = "La ReglaPF no pudo borrase.";
			throw new ReglaPFException(msg, e);
		}
	}
	/**
	 * @see com.midero.tarjetafiel.transacciones.service.ReglaPFService#borrarReglaPF(com.midero.tarjetafiel.transacciones.negocio.ReglaPF)
	 */
	public void borrarReglaPF(final ReglaPF pObject)
		throws ReglaPFException 
	{
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status) {
		        	reglaPFDao.borrarReglaPF(pObject);
		        	}});
		} catch (Exception e) {
			String msg = "La ReglaPF no pudo borrase.";
			throw new ReglaPFException(msg, e);
		}
	}
	/**
	 * @see com.midero.tarjetafiel.transacciones.service.ReglaPFService#actualizarReglaPF(com.midero.tarjetafiel.transacciones.negocio.ReglaPF)
	 */
	public void actualizarReglaPF(final ReglaPF pObject)
		throws ReglaPFException 
	{
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {						
						// Unlike grabarReglaPF, an integrity violation here is not singled out and
						// ends up as a plain ReglaPFException.
						reglaPFDao.actualizarReglaPF(pObject);
					}});
		} catch (Exception e) {
			String msg = "La ReglaPF no pudo actualizarse.";
			throw new ReglaPFException(msg, e);
		}
	}

	public ReglaPFDao getReglaPFDao() {
		return reglaPFDao;
	}

	public void setReglaPFDao(ReglaPFDao reglaPFDao) {
		this.reglaPFDao = reglaPFDao;
	}

	/**
	 * Return the transaction manager being used by this service object.
	 * 
	 * @see org.springframework.transaction.PlatformTransactionManager
	 */
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Set the transaction manager to be used by this service object.
	 * Any implementation of the PlatformTransactionManager interface can be used.
	 * @see org.springframework.transaction.PlatformTransactionManager
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Creating a new template discards any propagation setting made on the previous one, and
		// every later call reuses this instance.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
	

}
