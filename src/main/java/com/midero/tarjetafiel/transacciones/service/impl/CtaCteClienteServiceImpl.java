/*
 * Reads, writes and balance queries on CtaCteCliente records go to ctacteclienteDao, each wrapped
 * in an anonymous callback whose Object result is cast back to List, Double, Date, Long or
 * Boolean. Spring injects the DAOs and both transaction managers through setters. The manager
 * setters build the templates, so they must run before any method that executes one. The
 * imputation methods and guardarItemsConceptoCuotas run several DAO steps inside one transaction,
 * so those steps commit or roll back together. The three stored-procedure methods call genericDao
 * directly, with no template around them.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.CtaCteClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.CtaCteClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CtaCteClienteException;
import com.midero.tarjetafiel.transacciones.exception.CtaCteClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.exception.FechaNoValidaException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoCuota;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.CuotaCargo;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovTransaccionCliCom;
import com.midero.tarjetafiel.transacciones.service.CtaCteClienteService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Service over CtaCteClienteDao that runs each call inside one of two TransactionTemplates. The
 * one built from transactionManager handles writes and most listings; the one from
 * transactionManagerSpring handles balances, compositions and details. Most failures are wrapped
 * in CtaCteClienteException.
 */
public class CtaCteClienteServiceImpl implements CtaCteClienteService {

	/**
	 * Almost every call ends up here; it is injected through setCtaCteClienteDao.
	 * getCtaCteClienteFlex also needs it to be a CtaCteClienteDaoHibernateImpl.
	 */
	private CtaCteClienteDao ctacteclienteDao;

	/**
	 * Runs the three stored procedures and, in guardarItemsConceptoCuotas, loads the
	 * ClienteTransaccion placed on each new row.
	 */
	private IGenericDao genericDao;
	
	/**
	 * Each manager backs the template of matching name, which is built in that manager's setter.
	 */
	private PlatformTransactionManager transactionManager;
	private PlatformTransactionManager transactionManagerSpring; 
	/**
	 * Stays null until the matching setter runs, and is shared by every call made on this
	 * instance.
	 */
	private TransactionTemplate transactionTemplate;
	private TransactionTemplate transactionTemplateSpring;
	private FechaNoValidaException ex;

	public CtaCteClienteServiceImpl(){
		ex=null;
	}

	/**
	 * Returns the given object as passed. The liqCliente set is not read, and nothing is written
	 * or wrapped in a transaction.
	 */
	public CtaCteCliente grabarCtaCteClienteFlex(CtaCteCliente ctaCteCliente, Set liqCliente ) 
	{
		return ctaCteCliente;
		
	}
	
	/**
	 * A DataIntegrityViolationException is reported as a duplicate. It must be caught before the
	 * generic Exception, which wraps every other failure.
	 */
	@Override
	public void grabarCtaCteCliente( final CtaCteCliente pObject ) throws CtaCteClienteException {
		
			try
			{
				// A failure inside the callback rolls the transaction back and then reaches the
				// catches below. A failure at commit, as execute returns, reaches them too.
				transactionTemplate.execute( new TransactionCallbackWithoutResult() {
					protected void doInTransactionWithoutResult( TransactionStatus status ) {
						ctacteclienteDao.grabarCtaCteCliente( pObject );
					} 
				} );
			} catch (DataIntegrityViolationException ex) {
				String msg = "La ctactecliente ya existe en la base de datos.";
				throw new CtaCteClienteDuplicateException(msg, ex);
			}catch (Exception e) {
				String msg = "La ctactecliente no pudo ser grabada.";
				throw new CtaCteClienteException(msg, e);
			}
	}
	
	
	/**
	 * Follows the same pattern as getCtaCteCliente but calls listarCtaCteFlex. An empty list, or a
	 * null from the DAO, is returned as it comes.
	 */
	public List listarCtaCteFlex( final Filtro filtro ) throws CtaCteClienteException{
		
		try{
		// The template is shared by every method, so this setting stays on it for later calls,
		// including writes that never set it. REQUIRED joins a running transaction or opens a new
		// one.
		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		// execute returns whatever the callback returns, so this cast holds only while the DAO
		// returns a List or null.
		return (List)transactionTemplate.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.listarCtaCteFlex(filtro);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de ctactecliente no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	
	@Override
	public List getCtaCteCliente( final Filtro filtro ) throws CtaCteClienteException{
		
		try{
		// The shown code only ever sets REQUIRED, which is also the default of a new
		// TransactionTemplate. The effective propagation therefore stays the same from call to
		// call.
		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplate.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 // listarTodos gets the filter unchanged, and the filter's fields decide which rows
			 // come back.
			 List lista=ctacteclienteDao.listarTodos(filtro);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de ctactecliente no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	@Override
	public List listarPagosARevertir( final Long idCliente,final  Date fechaDesde,final  Date fechaHasta ) throws CtaCteClienteException{
		
		try{
		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplate.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 // The three arguments are passed on unchanged, so listarPagosARevertir alone decides
			 // what a null date means.
			 List lista=ctacteclienteDao.listarPagosARevertir(idCliente,fechaDesde,fechaHasta);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de ctactecliente no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}

	/**
	 * Unlike listarCtaCteFlex and getCtaCteClienteFlex's sibling getCtaCteCliente, this method
	 * goes through a method that only the Hibernate implementation declares.
	 */
	public List getCtaCteClienteFlex( final Filtro filtro ) throws CtaCteClienteException{
		
		try{
		transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplate.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 // listarCtaCte is only reachable through CtaCteClienteDaoHibernateImpl. If any other
			 // CtaCteClienteDao is injected, this cast fails and surfaces as
			 // CtaCteClienteException.
			 CtaCteClienteDaoHibernateImpl  ctaCteClienteDaoHibernateImpl = (CtaCteClienteDaoHibernateImpl) ctacteclienteDao;
			 List lista=ctaCteClienteDaoHibernateImpl.listarCtaCte(filtro);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de ctactecliente no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}

	
	/**
	 * HibernateObjectRetrievalFailureException becomes CtaCteClienteNotFoundException, and any
	 * other failure is wrapped as CtaCteClienteException.
	 */
	@Override
	public CtaCteCliente leerCtaCteCliente( final Long id ) throws CtaCteClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
			return (CtaCteCliente)transactionTemplate.execute(new TransactionCallback() { 
			@Override
			public Object doInTransaction(TransactionStatus status) {
				// A missing row is expected to surface as
				// HibernateObjectRetrievalFailureException, which the first catch maps. Any other
				// exception goes to the second catch.
				CtaCteCliente cta = ctacteclienteDao.buscarCtaCteCliente(id);
				
			 	return cta;
			 }
			 });
		
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "La CtaCteCliente no existe en la base de datos.";
			throw new CtaCteClienteNotFoundException(msg, ex);
			
		} catch (Exception e) {
			String msg = "La ctactecliente no pudo leerse desde la base de datos.";
			throw new CtaCteClienteException(msg, e);
		}
	}
	
	/**
	 * Deletes by id. The overload below deletes a given object, and both wrap any failure with the
	 * same message.
	 */
	@Override
	public void borrarCtaCteCliente(final Long id) throws CtaCteClienteException {
		try{
		transactionTemplate.execute( new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					ctacteclienteDao.borrarCtaCteCliente( id );
					}
				});
			}
		catch( Exception e ) {
			String msg = "La ctactecliente no pudo borrase.";
			throw new CtaCteClienteException( msg, e );
	}
	}

	
	@Override
	public void borrarCtaCteCliente(final CtaCteCliente pObject) throws CtaCteClienteException {
		try{
		transactionTemplate.execute( new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					ctacteclienteDao.borrarCtaCteCliente( pObject );
					}
				});
		}
		catch( Exception e ) {
			String msg = "La ctactecliente no pudo borrase.";
			throw new CtaCteClienteException( msg, e );
	}
	}

	@Override
	public void actualizarCtaCteCliente(final CtaCteCliente pObject) throws CtaCteClienteException {
		// A DataIntegrityViolationException raised here is wrapped as a plain
		// CtaCteClienteException. It is not reported as a duplicate, as it is in
		// grabarCtaCteCliente.
		try{
		transactionTemplate.execute( new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					ctacteclienteDao.actualizarCtaCteCliente( pObject );
					}
				});
		}
		catch( Exception e ) {
			String msg = "La ctactecliente no pudo actualizarse.";
			throw new CtaCteClienteException( msg, e );
	}
	}
	
	
	
	/**
	 * Passes the filter to actualizarConciliados inside one transaction, so whatever that DAO call
	 * changes is committed or rolled back together.
	 */
	@Override
	public void actualizarConciliados(final Filtro filtro ) throws CtaCteClienteException {
		try{
		transactionTemplate.execute( new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					ctacteclienteDao.actualizarConciliados( filtro  );
					}
				});
		}
		catch( Exception e ) {
			String msg = "La ctactecliente no pudo actualizarse.";
			throw new CtaCteClienteException( msg, e );
	}
	}
	
	
	/**
	 * modo and modoConciliado pass to the DAO unchanged, and the DAO decides what their values
	 * mean.
	 */
	public List getComposicionSaldoResumen( final Date fechaInicio,  final Date fechaHasta, final Long idCliente , final int modo, final int modoConciliado) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getComposicionSaldoResumen (fechaInicio,fechaHasta,idCliente,modo,modoConciliado);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La commposicion de saldos de la cta cte no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	/**
	 * nroCuota is a primitive int, so a caller cannot pass null for it. Every argument reaches the
	 * DAO unchanged.
	 */
	public List getComposicionSaldoDetalle( final Long idTransaccion,final int  nroCuota, final Long idCliente, final Date fechaFact ) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getComposicionSaldoDetalle(idTransaccion,nroCuota,idCliente,fechaFact);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La commposicion de saldos de la cta cte no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	/**
	 * Uses the same pattern, keyed by idLiqCliente and idCliente in that order.
	 */
	public List getDetallesLiqCliente( final Long idLiqCliente,final Long idCliente ) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getDetallesLiqCliente(idLiqCliente,idCliente);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de detalles movimiento cta cte  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}

	
	/**
	 * The five arguments go to the DAO in the same order. idCliente, idTransaccion and
	 * tipoConcepto are all Long, so swapping two of them still compiles but queries the wrong
	 * thing.
	 */
	@Override
	public List getMovimientosCtaCte( final Date fechaInicio,final Long idCliente, final Long idTransaccion, final Long tipoConcepto, final int modoConciliado ) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getMovimientosCtaCte( fechaInicio, idCliente, idTransaccion,tipoConcepto,modoConciliado );
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de movimientos cta cte  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	/**
	 * Only the client id narrows the result, and a null id is passed through to the DAO.
	 */
	@Override
	public List getMovimientosPendientes( final Long idCliente ) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getMovimientosPendientes( idCliente );
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de movimientos cta cte  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	
	/**
	 * This method and the two after it share failure messages, so the message alone does not tell
	 * which query failed.
	 */
	public List getDetallesMovimientoCtaCte( final Long idTransaccion,final Long idCliente,final int idTipoConceptoDetalle) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getDetallesMovimientoCtaCte( idTransaccion,idCliente,idTipoConceptoDetalle );
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de detalles movimiento cta cte  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	/**
	 * Takes the detalle concept id as a Long, unlike the int type filter that
	 * getDetallesMovimientoCtaCte takes.
	 */
	public List getComposicionDetalleCtaCte( final Long idTransaccion,final  Long idCliente, final Long idConceptoDetalle) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getComposicionDetalleCtaCte( idTransaccion, idCliente ,idConceptoDetalle);
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de detalles movimiento cta cte  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}

	/**
	 * Reads details by transaction id alone, with no client id to narrow them.
	 */
	@Override
	public List getDetallesMovimientoComercio( final Long idTransaccion) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (List)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 List lista=ctacteclienteDao.getDetallesMovimientoComercio( idTransaccion );
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de detalles movimiento comercio  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	/**
	 * Returns a single MovTransaccionCliCom, not a list. The local name lista does not change
	 * that.
	 */
	@Override
	public MovTransaccionCliCom getDetallesTransaccionCliCom( final Long idTransaccion) throws CtaCteClienteException{
		
		try{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (MovTransaccionCliCom)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			 MovTransaccionCliCom lista=ctacteclienteDao.getDetallesTransaccionCliCom( idTransaccion );
		 	return lista;
		 }
		 });
		}
	catch( Exception e ) {
		String msg = "La lista de detalles movimiento comercio  no pudo ser leida.";
		throw new CtaCteClienteException( msg, e );
	   }
	}
	
	
		
	/**
	 * Prints the trace and rethrows when the DAO call fails. getSaldoAnteriorComposicionSaldo
	 * calls the same DAO method and lets its runtime exceptions reach the caller directly.
	 */
	public Double getSaldoAteriorCtaCte(final Date fechaHasta, final Long idCliente ) throws Exception{
		// The callback cannot throw checked exceptions, so the catch sees only runtime ones. It
		// wraps them, and the caller gets a RuntimeException whose cause is the DAO failure.
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Double)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
				try {
							return ctacteclienteDao.getSaldoAnteriorCtaCte(fechaHasta, idCliente);
								
						} catch (Exception e) {
								e.printStackTrace();
								throw new RuntimeException(e);
							}
		 }
		 
		 });
	}
	
	@Override
	public Double getSaldoAnteriorComposicionSaldo( final Date fechaHasta,  final Long idCliente ) throws Exception{
		// The throws clause allows any Exception, but only unchecked ones can leave execute.
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Double)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			return ctacteclienteDao.getSaldoAnteriorCtaCte(fechaHasta, idCliente);
		 }
		 });
	}

	/**
	 * There is no catch here, so a runtime failure reaches the caller unwrapped, not as
	 * CtaCteClienteException.
	 */
	@Override
	public Double getSaldoAbsolutoCtaCte( final Long idCliente) throws CtaCteClienteException{
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Double)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			// A null from the DAO comes back as null, because casting null to Double succeeds.
			return ctacteclienteDao.getSaldoAbsolutoCtaCte( idCliente);
		 }
		 });
	}
		
	
		
	public CtaCteClienteDao getCtaCteClienteDao() {
			return ctacteclienteDao;
		}

	/**
	 * The setter name makes the bean property ctaCteClienteDao, which differs from the field name
	 * only in case. Setter-based injection has to use the property name.
	 */
	public void setCtaCteClienteDao(CtaCteClienteDao ctacteclienteDao) {
			this.ctacteclienteDao = ctacteclienteDao;
		}

	/**
	 * Returns the manager, not the template. There is no getter for the second manager.
	 */
	public PlatformTransactionManager getTransactionManager() {
			return transactionManager;
	}

	/**
	 * This setter also builds transactionTemplate, which every method on the main manager uses.
	 * Until it runs, those methods fail with a NullPointerException.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
			this.transactionManager = transactionManager;
			transactionTemplate = new TransactionTemplate( transactionManager );
		}


	/**
	 * This setter builds transactionTemplateSpring in the same way; the balance, composition and
	 * detail queries depend on it.
	 */
	public void setTransactionManagerSpring(PlatformTransactionManager transactionManagerSpring) {
				this.transactionManagerSpring = transactionManagerSpring;
				transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring );
		}
	

	/**
	 * Loads the rows of one LiqCliente in imputation order and applies importe to them in a single
	 * transaction on transactionTemplate. Any exception is printed and rethrown from the
	 * callback, so the template rolls back and the caller sees the failure.
	 */
	@Override
	public void imputarLasCtaCteClientes(final Long idLiqCliente,final  double importe) {
		// With REQUIRED, a caller already in a transaction on the same manager has this work
		// joined to its own. A rollback here then also undoes that caller's work.
		transactionTemplate.execute( new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				
				try {
					// A fresh Filtro is built on each call and holds only the
					// liqCliente.idLiqCliente condition.
					Filtro filtro = new Filtro();
					filtro.agregarCampoOperValor("liqCliente.idLiqCliente", 1, idLiqCliente);
					List lista = ctacteclienteDao.listarTodosPorOrdenDeImputacion( filtro );
					// imputarPago gets the rows just read in the same transaction, so reading and
					// imputing commit or roll back together. An empty list still reaches it.
					ctacteclienteDao.imputarPago(lista, importe );
				} catch (Exception e) {
					e.printStackTrace();
					// Runtime exceptions are wrapped again as well, so callers see a
					// RuntimeException with the original as its cause.
					throw new RuntimeException(e);
				}
				}
			});
	}
	

	/**
	 * Works like the other overload, but passes the LiqCliente itself to imputarPago. A null
	 * liqCliente fails in getIdLiqCliente, and that NullPointerException is rethrown like any
	 * other.
	 */
	@Override
	public void imputarLasCtaCteClientes(final double importe, final LiqCliente liqCliente) {
		transactionTemplate.execute( new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				
				try {
					Filtro filtro = new Filtro();
					// The id is read from liqCliente, and the same object is then passed to
					// imputarPago.
					filtro.agregarCampoOperValor("liqCliente.idLiqCliente", 1, liqCliente.getIdLiqCliente());
					List lista = ctacteclienteDao.listarTodosPorOrdenDeImputacion( filtro );
					ctacteclienteDao.imputarPago(lista, importe, liqCliente );
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException(e);
				}
				}
			});
	}

	
	

	
	/**
	 * If the sequence cannot be read, the exception is printed and rethrown.
	 */
	@Override
	public Long getSequenciaTransaccion() {
		// Runs on transactionTemplateSpring as a call of its own. guardarItemsConceptoCuotas
		// instead reads the sequence from the DAO directly, inside its own transaction.
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Long)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			try {
				return ctacteclienteDao.getSequenciaTransaccion();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		 }
		 });
	}
	
	
	/**
	 * When the DAO call fails the exception is printed and rethrown.
	 */
	@Override
	public Date getFechaFacturacion( final Long idTransaccion)throws Exception {
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Date)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			try {
				// The DAO's result is cast from Object, and a null passes through unchanged.
				return ctacteclienteDao.getFechaFacturacion(idTransaccion );
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		 }
		 });
	}

	/**
	 * On failure this throws instead of returning a value, so callers never receive null.
	 */
	@Override
	public Boolean hayItemsNoConciliados( final Long idCliente) {
		transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Boolean)transactionTemplateSpring.execute(new TransactionCallback(){ 
		@Override
		public Object doInTransaction(TransactionStatus status) {
			try {
				return ctacteclienteDao.hayItemsNoConciliados(idCliente );
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		 }
		 });
	}
	
	/**
	 * Runs outside both transaction templates. The argument is sent under the key "idCliente".
	 */
	@Override
	public void reimputarCuentaSinCalculoMora(Long idClienteReimputar){
		// The map has a single entry, so HashMap's lack of ordering makes no difference to
		// parameter order.
		Map param = new HashMap();
		param.put("idCliente", idClienteReimputar);
		genericDao.ejecutarStoreProcedure("SP_REIMP_LIQ_CLI_SIN_CALC_MORA",param);
	}

	/**
	 * A LinkedHashMap keeps the three parameters in the order they are put, which a HashMap would
	 * not guarantee. Like the other procedure calls, this one runs outside the templates.
	 */
	@Override
	public void corregirFechaFacturacionLiquidacionParticular(Long idCliente, Long diaDePago, Date fechaProximoCierre){
		Map param = new LinkedHashMap();
		param.put("p_id_cliente", idCliente);
		param.put("p_dia_pago", diaDePago);
		param.put("p_fecha_proximo_cierre", fechaProximoCierre);

		genericDao.ejecutarStoreProcedure("SP_LIQ_PART_CORREGIR_FECHA_FAC",param);
	}

	/**
	 * The key here is the lowercase "idcliente", unlike the "idCliente" key used for the other
	 * reimputation procedure.
	 */
	@Override
	public void corregirImportesImputacion(Long idCliente){
		Map param = new LinkedHashMap();
		param.put("idcliente", idCliente);

		// These procedure calls have no catch, so any failure from genericDao reaches the caller
		// exactly as thrown.
		genericDao.ejecutarStoreProcedure("SP_REIMPUTAR_CTACTE_CLIENTE",param);
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	/**
	 * Writes one CtaCteCliente for each installment and each concept detail, all in one
	 * transaction. For example, 3 cuotas with 2 detalles give 6 rows that share idTransaccion and
	 * the same timestamp. A runtime exception from any save rolls back the whole batch.
	 */
	@Override
	public void guardarItemsConceptoCuotas(ConceptoCuota cargos, Operador operador, Long idCliente){
		// The callback returns null, which execute hands back and this method discards.
		transactionTemplate.execute(new TransactionCallback(){
			@Override
			public Object doInTransaction(TransactionStatus status) {
				// One Date is created before the loops, so every row gets the same timestampFlex.
				Date fechaCierre = new Date();
				// The id is taken once, before the loops, so every row of this charge is grouped
				// under the same transaction.
				Long idTransaccion = ctacteclienteDao.getSequenciaTransaccion();
				// Cuotas form the outer loop and detalles the inner one, so rows are written cuota
				// by cuota. Empty sets write no rows, but the sequence value has already been
				// taken by then.
				Iterator cuotasIt = cargos.getCuotas().iterator();
				while(cuotasIt.hasNext()){
					CuotaCargo cuota = (CuotaCargo)cuotasIt.next();
					for( Object detalle: cargos.getConceptoDetalleSet() ) {
						ConceptoDetalle cdDetalle = (ConceptoDetalle)detalle;
						CtaCteCliente ctaCteCliente = new CtaCteCliente();
						// Going through toString lets any numeric type become an Integer, provided
						// its text parses as an int. A value of 3 gives 3, while text such as 3.0
						// throws NumberFormatException and rolls everything back.
						ctaCteCliente.setCantCuotas(Integer.valueOf(cargos.getCantidadCuotas().toString()));
						// The client is loaded again for every row with the same idCliente. A null
						// result is stored on the row as it is.
						ctaCteCliente.setCliente((ClienteTransaccion)genericDao.get(ClienteTransaccion.class,idCliente)); // No deberíamos asignarle el cliente desde la transacción?
						ctaCteCliente.setConceptoDetalle(cdDetalle);
						ctaCteCliente.setContabilizado("N");
						ctaCteCliente.setEstadoImpacto("C");
						// Both flex dates come from getFechaFacturacionCuota of the current cuota.
						ctaCteCliente.setFechaContableFlex(cuota.getFechaFacturacionCuota());
						ctaCteCliente.setFechaFacturacionFlex(cuota.getFechaFacturacionCuota());
						// A null operador throws here, inside the callback, and rolls back every
						// row written so far.
						ctaCteCliente.setIdOperador(operador.getCodigo());
						ctaCteCliente.setIdTranascciones(idTransaccion);
						ctaCteCliente.setNroCuota(cuota.getNumeroCuota());
						ctaCteCliente.setSigno(1);
						ctaCteCliente.setTimestampFlex(fechaCierre);
						// Every new row starts with nothing imputed, held as a BigDecimal zero
						// with scale 0.
						ctaCteCliente.setImporteImputado(new BigDecimal(0));

						// Tipo de concepto detalle 3: el importe es el IVA de la cuota
						if(cdDetalle.getIdTipoConceptoDetalle().equals(3l)){
							// Amounts pass through double and are cut to 2 decimals with
							// HALF_DOWN, so an exact tie rounds toward zero: 10.125 becomes 10.12.
							ctaCteCliente.setImporte( new BigDecimal(cuota.getMontoIVA().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
						}else{
							// new BigDecimal(double) keeps the exact binary value. A figure such
							// as 2.675 is stored just below that value, so it becomes 2.67 before
							// the rounding mode matters.
							ctaCteCliente.setImporte(new BigDecimal(cuota.getMontoCuota().doubleValue()).setScale( 2, BigDecimal.ROUND_HALF_DOWN ));
						}
						// Each row is saved as soon as it is built, but nothing is committed until
						// the callback returns.
						ctacteclienteDao.grabarCtaCteCliente(ctaCteCliente);
					}
				}
				return null;
			}
		});
	}
}
