/*
 * Service for CodComercioActividad records that runs every DAO call, reads included, inside the
 * single TransactionTemplate built when the transaction manager is injected. Each method passes
 * its work to the template as a callback, so commit and rollback are left to the template. A
 * runtime exception from the DAO rolls back and then reaches the method's catch. The catch wraps
 * it in a CodComercioActividadException, or in the duplicate type for integrity violations on save
 * and the not-found type for retrieval failures on read. The DAO and the manager must both be set
 * before any call.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CodComercioActividadDao;
import com.midero.tarjetafiel.transacciones.exception.CodComercioActividadDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CodComercioActividadException;
import com.midero.tarjetafiel.transacciones.exception.CodComercioActividadNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.CodComercioActividad;
import com.midero.tarjetafiel.transacciones.service.CodComercioActividadService;

import java.util.List;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CodComercioActividadServiceImpl implements CodComercioActividadService {

	private CodComercioActividadDao codComercioActividadDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Shared by all six operations; the propagation set by the two reads stays on it for the
	 * saves, deletes and updates that follow.
	 */
	private TransactionTemplate transactionTemplate;
	
	@Override
	public void grabarCodComercioActividad(final CodComercioActividad pObject) throws CodComercioActividadException {
		try{
			// Runs with the template's current settings, which are REQUIRED by default or as last
			// set by a read, so the insert joins a caller's transaction or gets its own.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status)
		        {
		        	codComercioActividadDao.grabarCodComercioActividad(pObject);
		        	}});
			}catch(DataIntegrityViolationException ex){
				// Integrity violations are reported as duplicates; this catch must come before the
				// general one, or the code does not compile.
				String msg = "La CodComercioActividad ya existe en la base de datos.";
				throw new CodComercioActividadDuplicateException(msg, ex);
			}catch(Exception e){
				String msg = "La CodComercioActividad no pudo ser grabada.";
				throw new CodComercioActividadException(msg, e);
			}
	}
	@Override
	public List getCodComercioActividad(final Filtro filtro) throws CodComercioActividadException{
		try{
			// Sets REQUIRED on the shared template, the same value as its default, so listing
			// joins a caller's transaction or opens one that commits when the callback returns.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			// execute hands back the callback's result as Object, hence the cast; a null list from
			// the DAO passes through as null.
			return (List) transactionTemplate.execute(new TransactionCallback(){
			public Object doInTransaction(TransactionStatus status) {
				 List lista = codComercioActividadDao.listarTodos(filtro);
	        	 return lista;
	        	}});
		}catch(Exception e){
			String msg = "La lista de CodComercioActividad no pudo ser leida.";
			throw new CodComercioActividadException(msg, e);
		}
	}
	
	@Override
	public CodComercioActividad leerCodComercioActividad(final Long id) throws CodComercioActividadException {
		try{
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (CodComercioActividad) transactionTemplate.execute(new TransactionCallback(){
			public Object doInTransaction(TransactionStatus status) {
				// Because the DAO is called inside the callback, a
				// HibernateObjectRetrievalFailureException thrown here first rolls the transaction
				// back and then reaches the not-found catch below.
				CodComercioActividad  cact = codComercioActividadDao.buscarCodComercioActividad(id);
	        	return cact;
	        	}});
		}catch(HibernateObjectRetrievalFailureException ex){
			String msg = "La CodComercioActividad no existe en la base de datos.";
			throw new CodComercioActividadNotFoundException(msg, ex);
		}catch(Exception e){
			String msg = "La CodComercioActividad no pudo leerse desde la base de datos.";
			throw new CodComercioActividadException(msg, e);
		}
	}

	@Override
	public void borrarCodComercioActividad(final Long id) throws CodComercioActividadException {
		try{
			// The delete by id and the delete by object differ only in which DAO overload they
			// call; both report the same failure message.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status){
		        	codComercioActividadDao.borrarCodComercioActividad(id);
		        }});
			}catch(Exception e){
				String msg = "La CodComercioActividad no pudo borrase.";
				throw new CodComercioActividadException(msg, e);
		}
	}
	@Override
	public void borrarCodComercioActividad(final CodComercioActividad pObject) throws CodComercioActividadException {
		try{
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status){
		        	codComercioActividadDao.borrarCodComercioActividad(pObject);
		        }});
			}catch(Exception e){
				String msg = "La CodComercioActividad no pudo borrase.";
				throw new CodComercioActividadException(msg, e);
		}
	}

	@Override
	public void actualizarCodComercioActividad(final CodComercioActividad pObject) throws CodComercioActividadException {
		try{
			// No propagation is set here, so the update runs with whatever setting the shared
			// template holds at the time of the call.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
		        protected void doInTransactionWithoutResult(TransactionStatus status)
		        {
		        	codComercioActividadDao.actualizarCodComercioActividad(pObject);
		        }});
			}catch(Exception e){
				String msg = "La CodComercioActividad no pudo actualizarse.";
				throw new CodComercioActividadException(msg, e);
		}
	}
	
	public CodComercioActividadDao getCodComercioActividadDao() {
		return codComercioActividadDao;
	}

	public void setCodComercioActividadDao(
			CodComercioActividadDao codComercioActividadDao) {
		this.codComercioActividadDao = codComercioActividadDao;
	}
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Each call to this setter builds a fresh template, which drops any propagation a read had
		// set on the previous one.
		transactionTemplate = new TransactionTemplate(transactionManager);
	}
	
}
