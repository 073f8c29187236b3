/*
 * Writes auxiliary customer current-account rows through a DAO, with each write run inside a
 * Spring TransactionTemplate. The template is built only in setTransactionManagerSpring, so that
 * setter must run before any method that writes. impactarSellos is the main path: it takes one
 * transaction id from the current-account DAO's sequence. For each detail of the sellos concept it
 * then finds the price-list detail with the same order, saves a row for that percentage of the
 * customer total, and returns the sum of those amounts. The whole batch commits or rolls back as
 * one unit.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteAuxDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.exception.CtaCteClienteAuxException;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteClienteAux;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.service.CtaCteClienteAuxService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class CtaCteClienteAuxServiceImpl implements CtaCteClienteAuxService {

	private CtaCteClienteAuxDao ctaCteClienteAuxDao ;	
	private CtaCteClienteDao ctaCteClienteDao;
	private PlatformTransactionManager transactionManagerSpring;
    private TransactionTemplate transactionTemplateSpring;



	@Override
	public void actualizarCtaCteClienteAux(final CtaCteClienteAux object) throws CtaCteClienteAuxException {
		
		
		// DAO failures thrown as runtime exceptions roll back the transaction and propagate to the
		// caller unwrapped.
		transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){			
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {				
				ctaCteClienteAuxDao.actualizarCtaCteClienteAux(object);
			}			
		});	
		
		
	}

	@Override
	public void borrarCtaCteClienteAux(CtaCteClienteAux object)
			throws CtaCteClienteAuxException {

	}

	@Override
	public void borrarCtaCteClienteAux(Long id) throws CtaCteClienteAuxException {

	}

	@Override
	public List getCtaCteClienteAux(Filtro filtro)
			throws CtaCteClienteAuxException {
		return null;
	}

	@Override
	public synchronized void grabarCtaCteClienteAux(final CtaCteClienteAux object) throws CtaCteClienteAuxException {
		transactionTemplateSpring.execute(new TransactionCallbackWithoutResult(){			
			protected void doInTransactionWithoutResult(TransactionStatus arg0) {						
				ctaCteClienteAuxDao.grabarCtaCteClienteAux(object);				
			}			
		});
		// Wakes every thread waiting on this service instance, and only after the insert's
		// transaction has finished.
		this.notifyAll();
		
	}	

	@Override
	public CtaCteClienteAux leerCtaCteClienteAux(Long id)
			throws CtaCteClienteAuxException {
		return null;
	}

	public CtaCteClienteAuxDao getCtaCteClienteAuxDao() {
		return ctaCteClienteAuxDao;
	}

	public void setCtaCteClienteAuxDao(CtaCteClienteAuxDao ctaCteClienteAuxDao) {
		this.ctaCteClienteAuxDao = ctaCteClienteAuxDao;
	}
	
	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}


	/**
	 * Graba un registro de CtaCteClienteAux por cada detalle del concepto de sellos
	 * (con el primer detalle de lista de precio de igual orden) y devuelve el total de sellos.
	 * @param conceptoSellos
	 * @param idCliente
	 * @param liqCliente
	 * @param totalCliente
	 * @throws CtaCteClienteAuxException
	 */	
	@Override
	public BigDecimal impactarSellos( final Concepto conceptoSellos, final Long idCliente, 
			final LiqCliente liqCliente, final BigDecimal totalCliente ) throws CtaCteClienteAuxException {
		
		// REQUIRED joins a transaction already active on the calling thread or starts a new one.
		// The setting stays on the shared template, so later calls of the other methods use it
		// too.
		this.transactionTemplateSpring.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);			
		try {
			return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback(){
	            public Object doInTransaction(TransactionStatus status){	
	            	
	            	// If the concept has no details, or none has a matching price entry, nothing
	            	// is saved and zero is returned.
	            	BigDecimal totalDeSellos = new BigDecimal(0);
					BigDecimal sello = new BigDecimal(0);										
											
					//Recupero los detalles del concepto
					Set detallesConcepto = conceptoSellos.getConceptoDetalleSet();
					Iterator iter = detallesConcepto.iterator();	
					// Fetched once, before the loop, so every row written by this call carries the
					// same transaction id; it is consumed even when no row is written.
					Long idTransaccionParaSellos = ctaCteClienteDao.getSequenciaTransaccion();
					while (iter.hasNext()){
						ConceptoDetalle det = (ConceptoDetalle)iter.next(); 
						Set detallesPagos;
						try {
							// The price list is read again for each detail. If the read fails, the
							// exception leaves the callback, so rows saved earlier in this call are
							// rolled back.
							detallesPagos = conceptoSellos.getListaPrecio(idCliente).getVersionVigente().getDetallesListaPrecio();
						} catch (Exception e) {
							e.printStackTrace();
							throw new RuntimeException(e);
						}						
						Iterator listaPagos = detallesPagos.iterator();											
				
						while(listaPagos.hasNext()){
							ListaPrecioDetalle var = (ListaPrecioDetalle)listaPagos.next() ;            
							
							// Orders are compared as int values. The break below means only the
							// first matching price detail counts for each concept detail; a detail
							// with no match adds nothing.
							if (det.getOrden().intValue() == var.getOrdenImputacion().intValue()){
								
								// The percentage passes through double arithmetic before returning
								// to BigDecimal. For example, a total of 1500.00 at 1.5 percent
								// gives 0.015 and 22.50000, which becomes 22.50 after scaling.
								sello = totalCliente.multiply(BigDecimal.valueOf(var.getPorcentaje().doubleValue()/(new Double(100.00)).doubleValue()));		            	 
			            		// HALF_DOWN sends an exact tie toward zero, so 10.005 becomes
			            		// 10.00 rather than 10.01.
			            		sello = sello.setScale(2, BigDecimal.ROUND_HALF_DOWN);
			            		// The rounded amount is what is summed, so the returned total
			            		// equals the sum of the saved row amounts.
			            		totalDeSellos = totalDeSellos.add(sello);
			            		
			            		CtaCteClienteAux ctaCteClienteAux = new CtaCteClienteAux();			            		
								ctaCteClienteAux.setEstadoImpacto("C");
								ctaCteClienteAux.setCtacontabledebe(String.valueOf(det.getCtacontabledebe()));
								ctaCteClienteAux.setCtacontablehaber(String.valueOf(det.getCtacontablehaber()));
								// The accounting, billing and timestamp fields all take the
								// liquidation's closing date.
								ctaCteClienteAux.setFechaContable(new Timestamp(liqCliente.getFechaCierre().getTime()));
								ctaCteClienteAux.setFechaFacturacion(new Timestamp(liqCliente.getFechaCierre().getTime()));
								// Converted through its string form, so a value outside the int
								// range throws NumberFormatException and the batch rolls back.
								ctaCteClienteAux.setIdConceptoDetalle(new Integer(det.getIdConceptoDetalle().toString()));							
								ctaCteClienteAux.setIdCliente(idCliente);																	
								ctaCteClienteAux.setIdOperador(new Long(1));
								ctaCteClienteAux.setIdOrigen(new Long(1));
								ctaCteClienteAux.setIdParent(new Long(1));
								ctaCteClienteAux.setIdTranascciones(idTransaccionParaSellos);
								ctaCteClienteAux.setImporte(sello);
								ctaCteClienteAux.setNroCuota(new Integer(1));
								ctaCteClienteAux.setContabilizado("N");
								ctaCteClienteAux.setSigno(new Integer(1));
								ctaCteClienteAux.setTimestamp(new Timestamp(liqCliente.getFechaCierre().getTime()));
								ctaCteClienteAux.setIdLiqCliente(liqCliente.getIdLiqCliente());
								
								// Saved inside the same transaction as every other row of this
								// call.
								ctaCteClienteAuxDao.grabarCtaCteClienteAux(ctaCteClienteAux);
								break;
							}
		            	}								
					}
					
	                return totalDeSellos;
	            }	            
		    });
		} catch (Exception e) {
			// Any failure, including one rethrown from the callback after rollback, reaches the
			// caller as this checked exception.
			throw new CtaCteClienteAuxException("Error al intentar grabar la ctacteAux de clientes", e);
		}
				
	}


	public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManagerSpring;
	}

	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;		
		// Each call replaces the template with a fresh one, so a propagation setting made on the
		// old template is lost.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}

}
