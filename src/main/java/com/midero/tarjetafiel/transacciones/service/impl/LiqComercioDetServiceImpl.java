/*
 * Provides create, read, list, update and delete for LiqComercioDet records. Each
 * LiqComercioDetDao call runs inside a Spring TransactionTemplate, and failures are translated
 * into LiqComercioDetException or the duplicate and not-found exception types.
 * setTransactionManager builds the template, so it must be called before any other method. Read
 * and list methods set REQUIRED propagation on the shared template, and writes use whatever
 * setting it holds at that moment. getLiqComercioDetFlex expects the injected DAO to be a
 * LiqComercioDetDaoHibernateImpl.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.LiqComercioDetDao;
import com.midero.tarjetafiel.transacciones.dao.impl.LiqComercioDetDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioDetDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioDetException;
import com.midero.tarjetafiel.transacciones.exception.LiqComercioDetNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.LiqComercioDet;
import com.midero.tarjetafiel.transacciones.service.LiqComercioDetService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class LiqComercioDetServiceImpl implements LiqComercioDetService {

	private LiqComercioDetDao liqComercioDetDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by every method and created only in setTransactionManager.
	 */
	private TransactionTemplate transactionTemplate;
	
	public LiqComercioDetServiceImpl() {
		
	}
	
	public void grabarLiqComercioDet(final LiqComercioDet pObject) throws LiqComercioDetException {
		try{
			// Any unchecked exception from the DAO rolls the transaction back inside execute and
			// then reaches the catches below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){		
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {	
					liqComercioDetDao.grabarLiqComercioDet(pObject);		
				}		
			});
		} catch(DataIntegrityViolationException ex){				
			// This catch sits ahead of the generic handler, so an integrity violation, such as a
			// record that already exists, raises LiqComercioDetDuplicateException instead of the
			// generic error.
			String msg = "La LiqComercioDet ya existe en la base de datos.";
			throw new LiqComercioDetDuplicateException(msg, ex);
		} catch(Exception e) {
			String msg = "La LiqComercioDet no pudo ser grabada.";
			throw new LiqComercioDetException(msg, e);
		}
	}

	@SuppressWarnings("unchecked")
	public List getLiqComercioDet(final Filtro filtro)throws LiqComercioDetException {
		try{
			// The propagation stays set on the shared template after the call, so it also affects
			// later writes.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback(){
				@Override
				public Object doInTransaction(TransactionStatus status) {
					List lista = liqComercioDetDao.listarTodos(filtro);						
					return lista;
				}
			});					
		} catch(Exception e) {
			String msg = "La lista de LiqComercioDet no pudo ser leida.";
			throw new LiqComercioDetException(msg, e);
		}
	}
	
	@SuppressWarnings("unchecked")
	public List getLiqComercioDetFlex(final Filtro filtro)throws LiqComercioDetException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List) transactionTemplate.execute(new TransactionCallback(){
				@Override
				public Object doInTransaction(TransactionStatus status) {
					// The DAO is cast to the Hibernate implementation to call listarTodosFlex.
					// With any other DAO type the ClassCastException is thrown inside the callback
					// and surfaces as LiqComercioDetException.
					List lista = ((LiqComercioDetDaoHibernateImpl)liqComercioDetDao).listarTodosFlex(filtro);						
					return lista;
				}
			});					
		} catch(Exception e) {
			String msg = "La lista de LiqComercioDet no pudo ser leida.";
			throw new LiqComercioDetException(msg, e);
		}
	}

	public LiqComercioDet leerLiqComercioDet(final Long id) throws LiqComercioDetException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (LiqComercioDet) transactionTemplate.execute(new TransactionCallback(){
				@Override
				public Object doInTransaction(TransactionStatus status) {
					// The object the DAO finds is returned through the template as the read
					// result.
					LiqComercioDet lcd = liqComercioDetDao.buscarLiqComercioDet(id);
					return lcd;
				}
			});		
        } catch(HibernateObjectRetrievalFailureException ex){
        	// Hibernate raises this retrieval failure when the entity cannot be loaded, for
        	// example for an unknown id. It maps to LiqComercioDetNotFoundException so callers can
        	// handle absence apart from other errors.
        	String msg = "La LiqComercioDet no existe en la base de datos.";
            throw new LiqComercioDetNotFoundException(msg, ex);
        } catch (Exception e) {
            // Every other failure, runtime exceptions included, is wrapped with its cause in the
            // general exception.
            String msg = "La LiqComercioDet no pudo leerse desde la base de datos.";
    		throw new LiqComercioDetException(msg, e);
        }
	}

	/**
	 * Deletes by id; the overload below deletes by passing the entity, and both report failure
	 * with the same message.
	 */
	public void borrarLiqComercioDet(final Long id)throws LiqComercioDetException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){			
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					liqComercioDetDao.borrarLiqComercioDet(id);				
				}			
			});		
		} catch(Exception e) {				
			String msg = "La LiqComercioDet no pudo borrase.";
			throw new LiqComercioDetException(msg, e);
		}	
	}
	
	public void borrarLiqComercioDet(final LiqComercioDet pObject) throws LiqComercioDetException{
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){			
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					// The entity is handed to the DAO as given, inside the same kind of
					// transaction as the id-based delete.
					liqComercioDetDao.borrarLiqComercioDet(pObject);
				}			
			});		
		} catch(Exception e) {				
			String msg = "La LiqComercioDet no pudo borrase.";
			throw new LiqComercioDetException(msg, e);
		}	
	}

	public void actualizarLiqComercioDet(final LiqComercioDet pObject) throws LiqComercioDetException{
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){			
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					liqComercioDetDao.actualizarLiqComercioDet(pObject);
					System.out.println("He grabado el lote detalle de manera transaccional...");		
				}			
			});		
		} catch(Exception e) {				
			// The cause is preserved so the caller can inspect why the update or its commit
			// failed.
			String msg = "La LiqComercioDet no pudo actualizarse.";
			throw new LiqComercioDetException(msg, e);
		}		
	}

	public LiqComercioDetDao getLiqComercioDetDao() {
		return liqComercioDetDao;
	}

	public void setLiqComercioDetDao(LiqComercioDetDao liqComercioDetDao) {
		this.liqComercioDetDao = liqComercioDetDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// The template is rebuilt with each manager, and any propagation set on the previous
		// template is discarded.
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}	
}
