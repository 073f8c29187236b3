/*
 * Runs each transaction DAO call inside a programmatic Spring transaction and, in several methods,
 * turns failures into the module's own transaction exceptions. Two managers are kept, each with a
 * template built in its setter. One template serves single-record saves, reads, deletes and
 * updates and the list queries. The other serves the map selections and the conciliation and
 * manual updates. Each method passes its arguments to one DAO method inside a callback, and the
 * callback's return value is the method's result.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.TransaccionDao;
import com.midero.tarjetafiel.transacciones.exception.TransaccionDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.TransaccionException;
import com.midero.tarjetafiel.transacciones.exception.TransaccionNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ResultadoConciliacion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;
import com.midero.tarjetafiel.transacciones.service.TransaccionService;

import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class TransaccionServiceImpl implements TransaccionService {

	/**
	 * Every method hands its work to this DAO, so it must be injected before any of them is
	 * called.
	 */
	private TransaccionDao transaccionDao;
	
	private PlatformTransactionManager transactionManager;
	
	private PlatformTransactionManager transactionManagerSpring;
	
	/**
	 * Stays null until setTransactionManager runs; that setter, not this field's own setter, is
	 * the only way it gets built.
	 */
	private TransactionTemplate transactionTemplate;
	
	/**
	 * Built only by setTransactionManagerSpring, so the methods that use it cannot run until that
	 * manager is injected.
	 */
	private TransactionTemplate transactionTemplateSpring;

	public void grabarTransaccion(final Transaccion pObject)
			throws TransaccionException {
		
		try{
			
			
			// If the DAO throws a runtime exception, the template rolls the transaction back and
			// rethrows it, and it then reaches the catch blocks below.
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				  protected void doInTransactionWithoutResult(TransactionStatus status){

						TransaccionServiceImpl.this.transaccionDao.grabarTransaccion(pObject);

				  }
				  
			});
			
		}catch (DataIntegrityViolationException ex) {
			// DataIntegrityViolationException, raised for example on a repeated key, becomes a
			// duplicate error; it has to be caught before the general Exception handler, which
			// wraps every other failure as TransaccionException.
			String msg = "La transaccion ya existe en la base de datos.";
			throw new TransaccionDuplicateException(msg,ex);
		}catch (Exception e) {
			String msg = "La transaccion no pudo ser grabada.";
			throw new TransaccionException(msg, e);
		}
	}

	public List getTransaccion(final Filtro filtro) throws TransaccionException {
		List listTransaccion = null;
		try{
			
			// PROPAGATION_REQUIRED joins a transaction already open on this thread or starts a new
			// one; the setting is stored on the shared template, so it also holds for every later
			// call made through it.
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			
			 listTransaccion = (List)transactionTemplate.execute(new TransactionCallback(){
				  public Object doInTransaction(TransactionStatus status){
					  
						List lista = TransaccionServiceImpl.this.transaccionDao.listarTodos(filtro);
					  
						return lista;
				  }
				  
			});
			
		}catch (Exception e) {
			String msg = "La lista de transaccion no pudo ser leida.";
			throw new TransaccionException(msg, e);
		}
		return listTransaccion;
	}
	
	public Map recuperarTransaccionesComoMap(final Filtro filtro) throws TransaccionException {
		Map mapTransaccion = null;
		try{
			
			// Same propagation setting, stored this time on the second template used by the map
			// and conciliation methods.
			transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			
			mapTransaccion = (Map)transactionTemplateSpring.execute(new TransactionCallback(){
				  public Object doInTransaction(TransactionStatus status){
					  
						Map map = TransaccionServiceImpl.this.transaccionDao.listarSeleccion(filtro);
					  
						return map;
				  }
				  
			});
			
		}catch (Exception e) {
			String msg = "La lista de transaccion no pudo ser leida.";
			throw new TransaccionException(msg, e);
		}
		return mapTransaccion;
	}

	public Transaccion leerTransaccion(final Long id)
			throws TransaccionException {
		Transaccion transaccion = null;
		try{
		
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			
			transaccion = (Transaccion)transactionTemplate.execute(new TransactionCallback(){
				  public Object doInTransaction(TransactionStatus status){
					  
						Transaccion transaccion = TransaccionServiceImpl.this.transaccionDao.buscarTransaccion(id);
					  
						return transaccion;
						
				  }
				  
			});
			
		}catch (HibernateObjectRetrievalFailureException ex) {
			// The Hibernate retrieval failure means no object could be loaded for this id, so it
			// is reported as not found instead of as a general read error.
			String msg = "La Transaccion no existe en la base de datos.";
			throw new TransaccionNotFoundException(msg, ex);
		}catch (Exception e) {
			String msg = "La transaccion no pudo leerse desde la base de datos.";
			throw new TransaccionException(msg, e);
		}
		return transaccion;
	}
	

	/**
	 * Deletes by id; the overload below deletes by entity, and both wrap every failure in
	 * TransaccionException.
	 */
	public void borrarTransaccion(final Long id) throws TransaccionException {
		try{
			
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				  protected void doInTransactionWithoutResult(TransactionStatus status){
					  
							TransaccionServiceImpl.this.transaccionDao.borrarTransaccion(id);
					  

				  }
				  
			});
			
		}catch (Exception e) {
			String msg = "La transaccion no pudo borrase.";
			throw new TransaccionException(msg, e);
		}
	}
	
	public void borrarTransaccion(final Transaccion pObject)
			throws TransaccionException {
		try{
			
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				  protected void doInTransactionWithoutResult(TransactionStatus status){

						TransaccionServiceImpl.this.transaccionDao.borrarTransaccion(pObject);
					  

				  }
				  
			});
			
		}catch (Exception e) {
			String msg = "La transaccion no pudo borrase.";
			throw new TransaccionException(msg, e);
		}
	}
	
	public void actualizarTransaccion(final Transaccion pObject)
			throws TransaccionException {
		try{
			
			transactionTemplate.execute(new TransactionCallbackWithoutResult(){
				  protected void doInTransactionWithoutResult(TransactionStatus status){

						TransaccionServiceImpl.this.transaccionDao.actualizarTransaccion(pObject);
					  

				  }
				  
			});
			
		}catch (Exception e) {
			String msg = "La transaccion no pudo actualizarse.";
			throw new TransaccionException(msg, e);
		}
	}

	public TransaccionDao getTransaccionDao() {
		return transaccionDao;
	}

	public void setTransaccionDao(TransaccionDao transaccionDao) {
		this.transaccionDao = transaccionDao;
	}
	
	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager); 
	}
	
	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring); 
	}

	public void actualizarRechazadosAutomaticos(final ResultadoConciliacion resultadoConciliacion, final String idNoConciliados){
		// Unlike the methods above, nothing is caught here or in the other methods on this
		// template, so DAO runtime exceptions roll the transaction back and reach the caller
		// unwrapped.
		transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
			  protected void doInTransactionWithoutResult(TransactionStatus status){
				  
						
				  TransaccionServiceImpl.this.transaccionDao.actualizarRechazadosAutomaticos(resultadoConciliacion,idNoConciliados);

			  }
			  
		});
		
	}
	
	/**
	 * Both authorization code bounds go to the DAO unchanged; the shape and keys of the returned
	 * map are set by the DAO.
	 */
	public Map listarSeleccionACompararConPosnet(final Integer codAutMinimo, final Integer codAutMaximo){
		Map mapa = null;
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		
		mapa =  (Map)transactionTemplateSpring.execute(new TransactionCallback(){
			  public Object doInTransaction(TransactionStatus status){
				  
					 Map mapa = TransaccionServiceImpl.this.transaccionDao.listarSeleccionACompararConPosnet(codAutMinimo, codAutMaximo);
					  
					 return mapa;
				  
			  }

			  
		});
		
		return mapa;
	}
	
	public void actualizarRechazadosManuales(final List idRechazadosManuales, final Operador oper){
		// Rejections and acceptances are applied by separate calls, each its own transaction
		// unless the caller already has one open, so a failure in one does not undo the other.
		transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
			  protected void doInTransactionWithoutResult(TransactionStatus status){

						TransaccionServiceImpl.this.transaccionDao.actualizarRechazadosManuales(idRechazadosManuales,oper);
					  

				  }
				  
			});
	}
	
	public void actualizarConciliadosManuales(final List idAceptadosManuales, final Operador oper){
		transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){
			  protected void doInTransactionWithoutResult(TransactionStatus status){

						TransaccionServiceImpl.this.transaccionDao.actualizarConciliadosManuales(idAceptadosManuales,oper);
					  

				  }
				  
			});
	}
	
	/**
	 * Single-entity form; the overload below takes a whole list together with the operator id and
	 * batch date.
	 */
	public void actualizarTransaccionManual(final Transaccion object) {
				transactionTemplateSpring.execute(
					new TransactionCallbackWithoutResult(){
						  protected void doInTransactionWithoutResult(TransactionStatus status){
								TransaccionServiceImpl.this.transaccionDao.actualizarTransaccionManual(object);
						  }  
				});
	}

	public void actualizarTransaccionManual(final List transacciones,
			final Long idOperador, final Date fechaLote) {
		transactionTemplateSpring.execute(
				new TransactionCallbackWithoutResult(){
					  protected void doInTransactionWithoutResult(TransactionStatus status){
							TransaccionServiceImpl.this.transaccionDao.actualizarTransaccionManual(transacciones, idOperador, fechaLote);
					  }  
			});
	}
	
	/**
	 * The date range and commerce code go to the DAO unchanged, and the map it builds is returned
	 * as is.
	 */
	public Map listarSeleccionACompararConPosnetCargaManual(final Date fechaDesde,final Date fechaHasta, final String codComercio){
		Map mapa = null;
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		
		mapa =  (Map)transactionTemplateSpring.execute(new TransactionCallback(){
			  public Object doInTransaction(TransactionStatus status){
				  
					 Map mapa = TransaccionServiceImpl.this.transaccionDao.listarSeleccionACompararConPosnetCargaManual(fechaDesde, fechaHasta, codComercio);
					  
					 return mapa;
				  
			  }

			  
		});
		
		return mapa;
	}

	/**
	 * Runs on the first template, so like the other methods on it, every failure comes back as
	 * TransaccionException.
	 */
	public List listarTransaccionConciliacion(final Long codComercio, final Long codAut) throws TransaccionException {
		List lista = null;
		try{
			
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			
			lista = (List)transactionTemplate.execute(new TransactionCallback(){
				  public Object doInTransaction(TransactionStatus status){
					  
						List lista = TransaccionServiceImpl.this.transaccionDao.listarTransaccionConciliacion(codComercio,codAut);
					  
						return lista;
				  }
				  
			});
			
		}catch (Exception e) {
			String msg = "La lista de ctactecliente no pudo ser leida.";
			throw new TransaccionException(msg, e);
		}
		return lista;
	}

}
