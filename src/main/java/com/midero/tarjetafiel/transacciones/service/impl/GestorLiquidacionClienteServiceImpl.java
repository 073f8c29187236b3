/*
 * Exposes the client-settlement operations of GestorLiquidacionClienteDao as a service, running
 * every DAO call inside a Spring TransactionTemplate. Each call joins a transaction the caller
 * already holds or opens a new one. Value-returning methods set PROPAGATION_REQUIRED on the shared
 * template, run a TransactionCallback that calls the matching DAO method, and cast the Object
 * result back to the declared type. Void methods use TransactionCallbackWithoutResult and turn any
 * exception from the DAO into a RuntimeException, which makes the template roll back. The DAO and
 * the transaction manager are injected through setters, and the template exists only after
 * setTransactionManagerSpring has run, so that setter must be called before any service method.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.transacciones.dao.GestorLiquidacionClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.service.GestorLiquidacionClienteService;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionDefinition;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Holds no settlement logic of its own: results, nulls and errors come from the DAO, and the class
 * only decides the transaction boundary and the exception type the caller sees.
 */
public class GestorLiquidacionClienteServiceImpl implements GestorLiquidacionClienteService {

	/**
	 * Does all queries and updates; each service method calls exactly one of its methods, so it
	 * must be injected before any of them is used.
	 */
	private GestorLiquidacionClienteDao gestorLiquidacionClienteDao;

	/**
	 * Objeto para adaptar el manejo de transacciones con Hibernate/Spring a una
	 * interdace mas user-friendly.
	 */
	private PlatformTransactionManager transactionManagerSpring;
	/**
	 * Built from the transaction manager in setTransactionManagerSpring and shared by all methods;
	 * it stays null until that setter runs. A propagation setting made by one method stays on the
	 * template for the next call, and in this class it is only ever set to REQUIRED.
	 */
	private TransactionTemplate transactionTemplateSpring;
	
	
	
	public GestorLiquidacionClienteDao getGestorLiquidacionClienteDao() {
		return gestorLiquidacionClienteDao;
	}

	public void setGestorLiquidacionClienteDao(
			GestorLiquidacionClienteDao gestorLiquidacionClienteDao) {
		this.gestorLiquidacionClienteDao = gestorLiquidacionClienteDao;
	}


	
	/**
	 * Returns the DAO's raw-typed list as is; an empty or null result is passed through unchanged.
	 */
	public List recuperarDiasDePago(){
		// REQUIRED makes the DAO read join a transaction the caller already holds, or start one
		// that commits when the callback returns.
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        // execute hands back the callback's Object, hence the cast; a RuntimeException from the
        // DAO rolls the transaction back and is rethrown to the caller.
        return (List)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	List lista=gestorLiquidacionClienteDao.recuperarDiasDePago();
                    return lista ;
            }
		});			
		
	}

	/**
	 * The Boolean comes straight from the DAO for the given closing date; the service adds no
	 * check of its own.
	 */
	public Boolean esFechaYaLiquidada(final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Boolean)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
                    return gestorLiquidacionClienteDao.esFechaYaLiquidada(fechaCierre) ;                    
            }
		});			
		
	}
	
	
	/**
	 * Declares throws Exception, but a DAO failure inside the callback reaches the caller as a
	 * RuntimeException whose cause is the original exception, because the template rethrows
	 * whatever the callback throws.
	 */
	public void reemplazarLiquidacionesRealizadas(final GestorLiquidacionCliente gestor) throws Exception{
		// No propagation is set here, so the template's current setting applies; a new
		// TransactionTemplate defaults to REQUIRED, and the other methods only ever set REQUIRED.
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.reemplazarLiquidacionesRealizadas(gestor);
				} catch (Exception e) {
					// doInTransactionWithoutResult cannot throw checked exceptions, and wrapping
					// lets the template see a RuntimeException and roll back the whole
					// replacement. For example, a checked exception from the DAO becomes a
					// RuntimeException with that exception as its cause; the template rolls back,
					// then rethrows it.
					throw new RuntimeException(e);
				}										
            }		
		});			
	}
		
		
	/**
	 * inicio and fin go to the DAO unchanged to bound the batch of clients for fechaCierre; the
	 * service does no range checking.
	 */
	public List recuperarClientes(final Date fechaCierre,final int inicio,final int fin){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (List)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	List lista=gestorLiquidacionClienteDao.recuperarClientes(fechaCierre,inicio,fin);
                    return lista ;
            }
		});			
		
	}	
	
	
	/**
	 * Returns the DAO's array of totals for one client and closing date; the array's length and
	 * what each slot holds are fixed by the DAO.
	 */
	public BigDecimal[] calcularTotalConsumoPorCliente(final int idCliente,final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal[])this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal[] big=gestorLiquidacionClienteDao.calcularTotalConsumoPorCliente(idCliente,fechaCierre);
                    return big ;
            }
		});			
		
	}
	
	/**
	 * The service name differs from the DAO method it calls, consumosSoloDebitos; the Integer
	 * array is returned without being inspected.
	 */
	public Integer[] tieneConsumosSoloDebitos(final int idCliente,final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Integer[])this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Integer[] big=gestorLiquidacionClienteDao.consumosSoloDebitos(idCliente,fechaCierre);
                    return big ;
            }
		});			
	}

	
	/**
	 * The read-only lookups from here on follow the same pattern: set REQUIRED, call one DAO
	 * method, and cast the result.
	 */
	public Boolean enviaResumenImpreso(final int idCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Boolean)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Boolean big=gestorLiquidacionClienteDao.enviaResumenImpreso(idCliente);
                    return big ;
            }
		});			
	}
	
	public Boolean noPoseeMail(final int idCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Boolean)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Boolean big=gestorLiquidacionClienteDao.noPoseeMail(idCliente);
                    return big ;
            }
		});			
	}
		
	
	public Boolean tieneCargoPlasticoOrAnual (final int idCliente , final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Boolean)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Boolean big=gestorLiquidacionClienteDao.tieneCargoPlasticoOrAnual(idCliente,fechaCierre);
                    return big ;
            }
		});			
	}
	
	public Boolean tieneSoloInteresCompensatorio (final int idCliente, final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Boolean)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Boolean big=gestorLiquidacionClienteDao.tieneSoloInteresCompensatorio(idCliente, fechaCierre);
                    return big ;
            }
		});			
	}
	
	/**
	 * Takes the same arguments as calcularTotalConsumoPorCliente but returns a single BigDecimal
	 * rather than an array.
	 */
	public BigDecimal calcularTotalConsumoPorClienteFut(final int idCliente,final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.calcularTotalConsumoPorClienteFut(idCliente,fechaCierre);
                    return big ;
            }
		});			
		
	}
	
	/**
	 * Passes liqCliente to the DAO for the client and closing date inside one transaction; any
	 * failure rolls back the writes made through it and surfaces as a RuntimeException.
	 */
	public void asignarLiquidacionACtaCteCliente(final int idCliente,final Date fechaCierre,final LiqCliente liqCliente){		
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.asignarLiquidacionACtaCteCliente(idCliente,fechaCierre,liqCliente);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});			
	}	

	
	/**
	 * The Long id is forwarded as given, so a null id reaches the DAO unchecked.
	 */
	public void borrarLiquidacion(final Long idLiquidacionClientes){
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.borrarLiquidacion(idLiquidacionClientes);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});				
	}		
	/**
	 * Wrapped exactly like asignarLiquidacionACtaCteCliente; from the service's side the two
	 * differ only in which DAO method they call.
	 */
	public void asignarLiquidacionACtaCteClienteAux(final int idCliente,final Date fechaCierre,final LiqCliente liqCliente){
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.asignarLiquidacionACtaCteClienteAux(idCliente,fechaCierre,liqCliente);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});			
	}	
	
	/**
	 * Takes no arguments, so what gets cleared is decided entirely by the DAO; it runs in one
	 * transaction that rolls back if the DAO throws.
	 */
	public void limpiarLiquidacionACtaCteCliente(){
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.limpiarLiquidacionACtaCteCliente();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});			
	}
	
	
	/**
	 * Returns a primitive boolean: the Boolean produced inside the callback is unboxed on return,
	 * after execute has finished the transaction.
	 */
	public boolean confirmarLiquidacion(final Long idLiquidacionClientes,final String idLiquidaciones){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Boolean)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Boolean bool=gestorLiquidacionClienteDao.confirmarLiquidacion(idLiquidacionClientes,idLiquidaciones);
                    return bool ;
            }
		});		
	}
	
	/**
	 * @return the transactionManagerSpring
	 */
	public PlatformTransactionManager getTransactionManagerSpring() {
		return this.transactionManagerSpring;
	}

	/**
	 * @param transactionManagerSpring the transactionManagerSpring to set
	 */
	public void setTransactionManagerSpring(
			PlatformTransactionManager transactionManagerSpring) {
		this.transactionManagerSpring = transactionManagerSpring;
		// Setting the manager also rebuilds the template, which drops any propagation set earlier;
		// calling this setter is what makes the other methods usable.
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}
	
	/**
	 * The update and the returned BigDecimal come from one DAO call, so they commit together in
	 * the same transaction, and a DAO exception rolls the update back.
	 */
	public BigDecimal actualizarTablaPagosClientes(final Long idLiqCliente,final BigDecimal montoLiquidacion,final Long idCliente,final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal)this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.actualizarTablaPagosClientes(idLiqCliente,montoLiquidacion,idCliente,fechaCierre);
                    return big ;
            }
		});
	}

	/**
	 * Both ids go to the DAO unchanged, and the Long it produces is returned without checks.
	 */
	public Long getNumeroUltimaLiquidacionCliente(final Long idLiqCliente,final Long idCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (Long) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	Long big=gestorLiquidacionClienteDao.getNumeroUltimaLiquidacionCliente(idLiqCliente,idCliente);
                return big ;
            }
		});
	}

	
	public BigDecimal getImportePagadoUltimaLiq(final Long idLiqCliente) {
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.getImportePagadoUltimaLiq(idLiqCliente);
                return big ;
            }
		});			
		
	}
	
	/**
	 * transaccionesBuscadas is a String handed as is to the DAO, which defines its format.
	 */
	public BigDecimal totalConsumoParticularFuturo(final int idCliente,final Date fechaCierre,final String transaccionesBuscadas){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.totalConsumoParticularFuturo(idCliente, fechaCierre,transaccionesBuscadas);
                return big ;
            }
		});			
		
	}	
	
	/**
	 * mapaTransacciones is a raw Map passed by reference, so any change the DAO makes to it is
	 * visible to the caller after return.
	 */
	public BigDecimal[] totalConsumoParticularCliente(final int idCliente,final Map mapaTransacciones) {	
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal[]) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big[]=gestorLiquidacionClienteDao.totalConsumoParticularCliente(idCliente,mapaTransacciones);
                return big ;
            }
		});			
		
	}	
	
	/**
	 * Takes the same kind of raw Map as totalConsumoParticularCliente; it is wrapped like the
	 * other writes, so a DAO failure rolls back and arrives as a RuntimeException.
	 */
	public void asignarLiqParticularACtaCteCliente(final int idCliente,final LiqCliente liqCliente,final Map mapaTransacciones){		
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.asignarLiqParticularACtaCteCliente(idCliente,liqCliente,mapaTransacciones);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});			
	}
	
	/**
	 * This is the first of three calcularMoraAnterior overloads. Each later overload adds one
	 * argument (fechaFacturacion, then idLiqCliente) and forwards to the DAO overload with the
	 * same parameters.
	 */
	public BigDecimal calcularMoraAnterior(final int idCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.calcularMoraAnterior(idCliente);
                return big ;
            }
		});			
		
	}
	
	public BigDecimal calcularMoraAnterior(final int idCliente,final Date fechaFacturacion){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.calcularMoraAnterior(idCliente,fechaFacturacion);
                return big ;
            }
		});			
		
	}
	
	
	/**
	 * The most specific overload, and the only one that also takes the LiqCliente id.
	 */
	public BigDecimal calcularMoraAnterior(final int idCliente,final Date fechaFacturacion,final Long idLiqCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.calcularMoraAnterior(idCliente,fechaFacturacion,idLiqCliente);
                return big ;
            }
		});					
	}

	/**
	 * Takes only the client id, like the first calcularMoraAnterior overload, and returns the
	 * DAO's amount unchanged.
	 */
	public BigDecimal calcularMoraAntPorInteresesYRepac(final int idCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.calcularMoraAntPorInteresesYRepac(idCliente);
                return big ;
            }
		});			
		
	}

	
	/**
	 * Takes a Long LiqCliente id, while the mora methods above take an int client id.
	 */
	public BigDecimal getImportesAgregadosPorLiquidacion(final Long idLiqCliente){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	BigDecimal big=gestorLiquidacionClienteDao.getImportesAgregadosPorLiquidacion(idLiqCliente);
                return big ;
            }
		});			
		
	}	 
	
	/**
	 * Takes no filter; the list returned is whatever the DAO selects.
	 */
	public List traerClientesLiquidados(){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
        return (List) this.transactionTemplateSpring.execute(new TransactionCallback() {
            public Object doInTransaction(TransactionStatus status) {
            	List lista=gestorLiquidacionClienteDao.traerClientesLiquidados();
                    return lista ;
            }
		});							
	}
	
	
	/**
	 * Takes a Long client id, unlike the int used by most lookups; the update runs in one
	 * transaction, and a DAO failure surfaces as a RuntimeException.
	 */
	public void actualizarSaldoEnLinea(final Long idCliente,final BigDecimal monto){
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.actualizarSaldoEnLinea(idCliente,monto);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});				}
	
	
	 /**
	  * Unlike its neighbours, this method sets no propagation first, so it runs with the
	  * template's current setting, which in this class is REQUIRED.
	  */
	 public BigDecimal calcularImportePagadoLiquidacion(final Long idLiquidacion){
		 return (BigDecimal) this.transactionTemplateSpring.execute(new TransactionCallback() {
	            public Object doInTransaction(TransactionStatus status) {
	            	
	                    return gestorLiquidacionClienteDao.calcularImportePagadoLiquidacion(idLiquidacion) ;
	            }
			});
		 
	 }
	
	
	/**
	 * Passes the client, liqCliente and the raw map to the DAO as one unit of work, so writes made
	 * through this transaction are undone if the DAO throws.
	 */
	public void descontarInteresesEIvaFuturo(final int idCliente,final LiqCliente liqCliente,final Map mapaTransacciones) {
		this.transactionTemplateSpring.execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus status) {
				try {
					gestorLiquidacionClienteDao.descontarInteresesEIvaFuturo(idCliente,liqCliente,mapaTransacciones);;
				} catch (Exception e) {
					throw new RuntimeException(e);
				}										
            }		
		});			
		
		
	}
	
	/**
	 * The Boolean lookups at the end of the class keep the same pattern and return the DAO's value
	 * unchanged.
	 */
	public Boolean tieneConsumoEco(final int idCliente,final Date fechaCierre){
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Boolean) this.transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Boolean big = gestorLiquidacionClienteDao.tieneConsumoEco(idCliente, fechaCierre);
				return big;
			}
		});
	}
	
	public Boolean clienteTieneRevista(final int idCliente, final Date fechaCierre) {
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Boolean) this.transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Boolean big = gestorLiquidacionClienteDao.clienteTieneRevista(idCliente, fechaCierre);
				return big;
			}
		});
	}
	
	/**
	 * Takes only the client id, with no closing date.
	 */
	public Boolean personalDeFiel(final int idCliente) {
		this.transactionTemplateSpring.setPropagationBehavior(TransactionDefinition.PROPAGATION_REQUIRED);
		return (Boolean) this.transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				Boolean big = gestorLiquidacionClienteDao.personalDeFiel(idCliente);
				return big;
			}
		});
	}
	
}
