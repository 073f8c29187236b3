/*
 * Records a cash advance against a client's credit line and works out how much advance credit a
 * client can still take. registrarAdelanto first checks the requested capital against the limits,
 * then saves the movement, its MP movements, an accounting line and the concept's detail effects
 * in one transaction. It then builds and prints a ticket and saves the ticket text in a second
 * transaction. The query methods combine the client's credit limit and line balance with prior
 * advance consumption and system parameters read through genericDao. The current client and the
 * computed amounts sit in shared fields, so the public methods are synchronized, and
 * setTransactionManager must run before any of them.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.util.Convertidores;
import com.midero.tarjetafiel.fondos.dao.MovimientoDao;
import com.midero.tarjetafiel.fondos.dao.MovimientoMPDao;
import com.midero.tarjetafiel.fondos.dao.impl.MovimientoDaoHibernateImpl;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.dao.ConceptoGenDao;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.impresion.ImpresionTickets;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.general.negocio.ConceptoDetalleGen;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.general.negocio.ParametroSistemaDetalle;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.AdelantoEnEfectivoException;
import com.midero.tarjetafiel.transacciones.negocio.AdelantoEnEfectivo;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.AdelantoEfectivoServices;
import com.visionis.transaccionador.negocio.Cuota;
import com.xml.ArmarXmlTicket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Collaborators arrive through setters; every transactional method uses transactionTemplate, which
 * exists only after setTransactionManager has been called.
 */
public class AdelantoEfectivoServicesImpl implements AdelantoEfectivoServices{

	
	private Logger logger = Logger.getLogger(AdelantoEfectivoServicesImpl.class);
	
	private ClienteTransaccionDao clienteTransaccionDao;
	private ConceptoDao conceptoDao;
    private ConceptoGenDao conceptoGenDao;
    private CtaCteClienteDao ctaCteClienteDao;
    private MovimientoDao movimientoDao;
    private IGenericDao     genericDao;
    private MovimientoMPDao movimientoMPDao;
	
	private PlatformTransactionManager transactionManager;
	private TransactionTemplate transactionTemplate;	
	/**
	 * Client being processed by the current call; every public method reassigns it, and
	 * imprimirTickets reads it to build its responses.
	 */
	private ClienteTransaccion cliente;
	
	public synchronized RespuestaImpresion registrarAdelanto(final AdelantoEnEfectivo adelantoEnEfectivo,final ClienteTransaccion clienteTransaccion,
			final ClienteTransaccion clienteAdicional,final Concepto concepto,final Operador operador, final Caja caja,
			final Impresora impresora, final Movimiento movimiento) throws Exception{
			
		// Must be set before validarDisponible, which reloads the client through
		// cliente.getIdCliente().
		cliente=clienteTransaccion;		
		// Throws an Exception carrying the available amount when the capital is too high, so
		// nothing is saved in that case.
		validarDisponible(adelantoEnEfectivo.getCuotasList());
		// The reloaded client is a fresh instance, so the plastic flag from the caller's object is
		// copied onto it by hand.
		cliente=clienteTransaccionDao.buscarClienteIndividuo(cliente.getIdCliente());
		cliente.setPlaticoClienteHabilitado(clienteTransaccion.getPlaticoClienteHabilitado());
				
		ArmarXmlTicket armarXmlTicket=new ArmarXmlTicket();
		
		// One sequence value is shared by the reflection parameters and the ticket header.
		final Long idTransaccion = ctaCteClienteDao.getSequenciaTransaccion();

		
		transactionTemplate.execute(new TransactionCallbackWithoutResult() {      
				protected void doInTransactionWithoutResult(TransactionStatus status) {
				
					
					// Both dates take the current time just before the first save.
					movimiento.setFecha(new Date());
					movimiento.setFechaAsiento(new Date());
					movimientoDao.grabarMovimiento(movimiento);
					
					//Grabando movimiento MP, se supone q estan ordenados
					for(Object mov : movimiento.getMovimientosMP()){
						
						// los movimientos MP van en el renglon 2 del asiento, el renglon 1 es el del concepto
						((MovimientoMP) mov).getAsientoItem().setNroRenglon(2);
						((MovimientoMP) mov).setMovimiento(movimiento);
						// Each MP movement is linked back to the movement and placed on asiento
						// row 2 before it is saved.
						movimientoMPDao.grabarMovimientoMP((MovimientoMP)mov);						
					};
					
					// The concept with code 411 supplies the account, sign and label for asiento
					// row 1 through the first element of its detail set.
					ConceptoGen conceptoGen=conceptoGenDao.buscarConceptoGenXCodigo(411L);
					AsientoItem asientoItem = new AsientoItem();
					// Row 1 reuses the asiento and amount of the first MP movement; an empty MP
					// set makes toArray()[0] throw, which rolls back this whole transaction.
					asientoItem.setAsiento( ((MovimientoMP) movimiento.getMovimientosMP().toArray()[0]).getAsientoItem().getAsiento());
					asientoItem.setImporte(  ((MovimientoMP) movimiento.getMovimientosMP().toArray()[0]).getMonto());
					asientoItem.setIdPlanCuenta(   ((ConceptoDetalleGen) conceptoGen.getConceptoDetalleSet().toArray()[0]).getCtacontable());
					asientoItem.setSigno( ((ConceptoDetalleGen) conceptoGen.getConceptoDetalleSet().toArray()[0]).getSigno());
					// The leyenda is the detail name plus the account id, separated by a space.
					asientoItem.setLeyenda( ((ConceptoDetalleGen) conceptoGen.getConceptoDetalleSet().toArray()[0]).getNombre()+" "+asientoItem.getIdPlanCuenta());
					asientoItem.setNroRenglon(1);
					asientoItem.getAsiento().setFecha(new Date());
					
					genericDao.guardar(asientoItem);
					
					Concepto conceptoAux=conceptoDao.buscarConcepto(concepto.getIdConcepto());			
					
					HashMap<Object, Object> parametros=new HashMap<Object, Object>();
					parametros.put("cuotas", adelantoEnEfectivo.getCuotasList());
					parametros.put("clienteTransaccion", cliente);
					parametros.put("clienteTransaccionAdicional", clienteAdicional);
					parametros.put("idTransaccion", idTransaccion);
					parametros.put("movimiento", movimiento);
					parametros.put("codOperador", operador.getCodigo());
					// The map keys are what the concept's detail handlers receive; the cast
					// requires the injected movimientoDao to be MovimientoDaoHibernateImpl.
					new EjecutarReflection().ejecutarDetallesConcpeto(conceptoAux, parametros, ((MovimientoDaoHibernateImpl)movimientoDao).getHibernateTemplate());			
					clienteTransaccionDao.actualizarCliente(cliente);	
					// Replaces cliente with the refreshed view, which the ticket and
					// RespuestaImpresion then use; this cast likewise requires
					// ClienteTransaccionDaoHibernateImpl.
					cliente=((ClienteTransaccionDaoHibernateImpl)clienteTransaccionDao).getClienteTransaccionFlex(cliente,-1);
				}
			});
		
		// The registration is already committed here, so a failure while building the ticket only
		// changes the returned message.
		try {
			
			
			
			armarXmlTicket.addCuotaAdelanto(String.valueOf( adelantoEnEfectivo.getCuotasList().size()));
			armarXmlTicket.addMonedaAdelanto("$");
			// The amount per installment is taken from the first installment only, rounded to two
			// decimals, so a total of 150.5 prints as "150.50".
			armarXmlTicket.addImporteCuotaAdelanto(new BigDecimal(  adelantoEnEfectivo.getCuotasList().get(0).getTotalCuota()).setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
			armarXmlTicket.addImporteAdelanto(new BigDecimal( adelantoEnEfectivo.getImporteAdelanto().doubleValue()).setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
			armarXmlTicket.addFechaHeader(new Date());
			armarXmlTicket.addHoraHeader(new Date());
			armarXmlTicket.addOperadorHeader(operador.getCodigo().toString()+" "+operador.getApellido() );
			armarXmlTicket.addCajaHeader(caja.getIdCaja().toString());

		    String retira="\nRetira: ";
			// The withdrawal line names the additional client when one was given, otherwise the
			// holder.
			retira+=( (clienteAdicional!=null) ? clienteAdicional.getLabel():cliente.getLabel() );
			armarXmlTicket.addClienteHeader( cliente.getLabel()+retira);
			armarXmlTicket.addDniHeader(cliente.getIndividuo().getNroDocumento());
			armarXmlTicket.addCuentaHeader(Convertidores.completarIzquierda(cliente.getIdCliente().toString(),'0',6));		
			armarXmlTicket.addNroTransaccionHeader(idTransaccion.toString());
			// Called a second time with the movement id after the transaction id.
			armarXmlTicket.addNroTransaccionHeader(movimiento.getIdMovimiento().toString());
			
		}
		catch (Exception e) {
			// The third argument is true on every error path in this class and false only when
			// printing returned no message.
			return new RespuestaImpresion("El Adelanto en Efectivo se registro con Ã©xito\nError al imprimir el ticket", cliente, true);			
		}
		
		
		// Printing happens outside any transaction, after the registration has committed.
		final RespuestaImpresion respuestaImpresion = imprimirTickets(armarXmlTicket, impresora);
		movimiento.setTicket( respuestaImpresion.getTicket());
		
		// Saving the ticket runs in its own transaction; an exception from the update is caught
		// and turned into false, so a failure here never undoes the registration.
		boolean guardoTicket = (Boolean)transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
			
				try {
					movimientoDao.actualizarMovimiento(movimiento);
				} catch (Exception e) {
					return false;
				}
			
				return true;
			}
		});	
		
		// A failed save only appends a note to the message already produced by printing.
		if(!guardoTicket)
			respuestaImpresion.setMensaje(respuestaImpresion.getMensaje()+"\nEl ticket no pudo ser guardado");
		
		return respuestaImpresion;
		
		
		
	}
	
	/**
	 * Prints with the ticket.adelanto.xsl template; an empty reply means success and attaches the
	 * printed ticket text, while any other reply is shown to the user after the success text.
	 */
	private RespuestaImpresion imprimirTickets(ArmarXmlTicket armarXmlTicket, Impresora impresora){
		try {
			
			// The reply is appended to an empty string, so a null reply becomes "null" and is
			// treated as an error message.
			String respuesta="";
			ImpresionTickets impresionTickets=new ImpresionTickets(); 
			respuesta+=impresionTickets.imprimirTicket(armarXmlTicket,  "ticket.adelanto.xsl", impresora);
	
	    	if(respuesta.equals("")){
	    		RespuestaImpresion respuestaImpresion = new RespuestaImpresion("El adelanto en efectivo se registro con Ã©xito\nEl ticket esta siendo impreso", cliente, false);
	    		respuestaImpresion.setTicket(impresionTickets.getTicket());
	    		return respuestaImpresion;
	    	}
	    	return new RespuestaImpresion("El adelanto en efectivo se registro con Ã©xito\n"+respuesta, cliente, true);
	    	
		} catch (Exception e) {
			// Exceptions are logged and reported in the message instead of being thrown, since the
			// advance is already stored.
			logger.error(e, e);
			return new RespuestaImpresion("El adelanto en efectivo se registro con Ã©xito\nHubo un error al imprimir el ticket", cliente, true);
		}	
		
		
	    
	    
	}
	
	
	/**
	 * Returns the smaller of the advance room and the general line room. Example: limit 10000,
	 * factor 0.3, prior advance use 1000 gives 2000; balance 9000 gives 1000; the result is 1000.
	 */
	public synchronized Double getDisponibleAdelanto(final ClienteTransaccion clienteTransaccion){
		return (Double)transactionTemplate.execute(new TransactionCallback() {      
			public Object doInTransaction(TransactionStatus status) {
				
				cliente=clienteTransaccionDao.buscarClienteIndividuo(clienteTransaccion.getIdCliente());
				// The result is discarded; the call only reads the client's individuo while the
				// transaction is open.
				cliente.getIndividuo().getDiaPago();
				
				Integer meses=getCantidadMesesClienteAdelanto();
				// Reset so a blocked client yields 0 from the comparison below instead of a value
				// left over from an earlier call.
				disponible=0;
				
				

				
				// All three flags, on the client, its collection state and its client state, must
				// be "H"; otherwise the advance room is 0.
				if(cliente.getHabilitadoConsumo().equals("H") && 
						cliente.getEstadoCobranza().getHabilitadoConsumo().equals("H") &&
						cliente.getEstadoCliente().getHabilitadoConsumo().equals("H")){
					
					// Parameter 22 set to "SI" requires at least parameter 23 liquidations within
					// the last parameter 24 months; "NO" skips the check, and any other value
					// yields 0.
					if( (getRestrincionSiNoAdelanto().equals("SI") && ctaCteClienteDao.getCantidadLiquidaciones(cliente, meses) >= getCantidadResumenClienteAdelanto()) 
							|| getRestrincionSiNoAdelanto().equals("NO") 
							){
					
						disponibleAdelanto = cliente.getLimiteCredito().doubleValue()*getPorcentajeDisponibleAdelanto() -
								ctaCteClienteDao.calcularConsumoAdelanto(cliente);
						disponible=cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue();

						
						
					}else
						disponibleAdelanto=0;
					
				}else
					disponibleAdelanto=0;
				
				if(disponibleAdelanto > disponible)
					return new Double(disponible);
				else
					return new Double(disponibleAdelanto);			
			}
		});
		
	}
	
	

	/**
	 * Returns the advance ceiling alone, limit times the parameter factor, without checking flags
	 * or deducting prior use.
	 */
	public synchronized Double getLimiteCreditoAdelanto(final ClienteTransaccion clienteTransaccion){
		return (Double)transactionTemplate.execute(new TransactionCallback() {      
			public Object doInTransaction(TransactionStatus status) {
				
				cliente=clienteTransaccionDao.buscarClienteIndividuo(clienteTransaccion.getIdCliente());
				cliente.getIndividuo().getDiaPago();
				

				disponibleAdelanto = cliente.getLimiteCredito().doubleValue()*getPorcentajeDisponibleAdelanto() ;
				
				return (Double)disponibleAdelanto;			
			}
		});
		
	}
	
	/**
	 * Ceiling minus prior advance consumption, without capping by the general line room.
	 */
	public synchronized Double getSaldoLineaAdelanto(final ClienteTransaccion clienteTransaccion){
		return (Double)transactionTemplate.execute(new TransactionCallback() {      
			public Object doInTransaction(TransactionStatus status) {
				
				cliente=clienteTransaccionDao.buscarClienteIndividuo(clienteTransaccion.getIdCliente());
				cliente.getIndividuo().getDiaPago();				
				saldoLineaAdelanto = cliente.getLimiteCredito().doubleValue()*getPorcentajeDisponibleAdelanto() - ctaCteClienteDao.calcularConsumoAdelanto(cliente);				
				return (Double)saldoLineaAdelanto;			
			}
		});
		
	}
	
	
	/**
	 * Returns six Doubles in a fixed order: advance ceiling, advance used, available advance,
	 * credit limit, line balance, and limit minus balance. When the liquidation restriction fails,
	 * the first three are 0 and the last three are still filled.
	 */
	public synchronized List getValoresAdelantoEfectivo(final Long idCliente) throws AdelantoEnEfectivoException{
		
		try {		
		// Set on the shared template, so it also applies to every later execute on this instance.
		transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);			
		return (List)transactionTemplate.execute(new TransactionCallback() {      
			public Object doInTransaction(TransactionStatus status) {
				
				List lista=new ArrayList();			

				cliente = clienteTransaccionDao.buscarClienteIndividuo(idCliente);
				cliente.getIndividuo().getDiaPago();				
				
				Integer meses = getCantidadMesesClienteAdelanto();
				

				if((getRestrincionSiNoAdelanto().equals("SI") && 
						ctaCteClienteDao.getCantidadLiquidaciones(cliente, meses) >= getCantidadResumenClienteAdelanto()) 
						|| getRestrincionSiNoAdelanto().equals("NO") ){
					
					double lineaCreditoAdelanto = cliente.getLimiteCredito().doubleValue()*getPorcentajeDisponibleAdelanto();				
					double saldoEnLineaAdelanto = ctaCteClienteDao.calcularConsumoAdelanto(cliente);
	
					disponibleAdelanto = lineaCreditoAdelanto - saldoEnLineaAdelanto;
					
					double lineaCredito = cliente.getLimiteCredito().doubleValue();
					double saldoEnLinea = cliente.getSaldoLinea().doubleValue();
					disponible = lineaCredito - saldoEnLinea;
	
					lista.add(new Double(lineaCreditoAdelanto));
					lista.add(new Double(saldoEnLineaAdelanto));
					
					
	
					// The third entry is capped by the general line room, as in
					// getDisponibleAdelanto.
					if(disponibleAdelanto > disponible)
						lista.add(new Double(disponible));
					else
						lista.add(new Double(disponibleAdelanto));	
					
					lista.add(cliente.getLimiteCredito().doubleValue());
					lista.add(cliente.getSaldoLinea().doubleValue());
					lista.add(cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue());
				}else{
					
					lista.add(new Double(0));
					lista.add(new Double(0));
					lista.add(new Double(0));	
					
					lista.add(cliente.getLimiteCredito().doubleValue());
					lista.add(cliente.getSaldoLinea().doubleValue());
					lista.add(cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue());
				}
				

				
				return lista;			
			}
		});
		}catch (Exception e) {
			// Any failure, including a missing parameter or client, surfaces as
			// AdelantoEnEfectivoException wrapping the cause.
			final String msg = "La lista valores en adelanto en efectivo no pudo ser leida";
			throw new AdelantoEnEfectivoException(msg,e);
		}
	}
	
	
	/**
	 * These are fields rather than locals because the anonymous callbacks assign them and an inner
	 * class cannot assign an enclosing local; validarDisponible also reads disponible after its
	 * callback returns.
	 */
	private double disponible=0;
	private double disponibleAdelanto=0;
	private double saldoLineaAdelanto=0;
	
	/**
	 * Sums the capital of all installments and compares it with the lower of the advance ceiling
	 * and the line room; an empty list sums to 0 and never fails.
	 */
	private void validarDisponible(final List<Cuota> cuotas)throws Exception
	{
		disponible=0;
		disponibleAdelanto=0;

		
		final Boolean saldoInsuficente = (Boolean)transactionTemplate.execute(new TransactionCallback() {      
			public Object doInTransaction(TransactionStatus status) {	
				
				double capitalAdelanto = 0;
				
				for(Cuota cuota : cuotas){
					capitalAdelanto += cuota.getCapital();
				}
				
				cliente = clienteTransaccionDao.buscarClienteIndividuo(cliente.getIdCliente());
				cliente.getIndividuo().getDiaPago();
				
				// Here the ceiling is limit times the factor, with no deduction of prior advance
				// consumption.
				disponibleAdelanto = cliente.getLimiteCredito().doubleValue()*getPorcentajeDisponibleAdelanto() ;
				disponible=cliente.getLimiteCredito().doubleValue() - cliente.getSaldoLinea().doubleValue();
				
				// Example: limit 10000, factor 0.3 gives 3000; balance 8500 gives 1500; capital
				// 2000 exceeds 1500, so the check fails and reports 1500.
				if(disponibleAdelanto > disponible){
					if(disponible < capitalAdelanto)
						return new Boolean(true);
				}else{
					if(disponibleAdelanto < capitalAdelanto){
						// When the ceiling is the lower bound, disponible is overwritten so the
						// error message reports the ceiling.
						disponible = disponibleAdelanto;
						return new Boolean(true);
					}
				}
				
				return new Boolean(false);
			}
			
		});

		// Unboxing the callback result; the exception text is shown to the operator with two
		// decimals.
		if(saldoInsuficente)
			throw new Exception("Saldo insuficiente\nDisponible Adel. Efectivo $"+ new BigDecimal(disponible).setScale(2, BigDecimal.ROUND_HALF_DOWN) );
		
	}
	
	
	/**
	 * Reads the parameter value as text and parses it, so a non-numeric value throws while the
	 * enclosing transaction is running.
	 */
	private Double getPorcentajeDisponibleAdelanto ()
	{
		ParametroSistemaDetalle parametroSistemaDetalle = (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,ParametroSistemaDetalle.DISPONIBLEADELANTO_PORCENTAJEDISPONIBLEADELANTOEFECTIVO_DOUBLE);
		return new Double(parametroSistemaDetalle.getValor());
	}
	
	/**
	 * Compared with "SI" and "NO" by the callers; it is read from the store on each call.
	 */
	private String getRestrincionSiNoAdelanto ()
	{
		ParametroSistemaDetalle parametroSistemaDetalle = (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,22L);
		
		return parametroSistemaDetalle.getValor();
	}

	/**
	 * Parsed as an integer and used as the minimum liquidation count.
	 */
	private int getCantidadResumenClienteAdelanto ()
	{
		ParametroSistemaDetalle parametroSistemaDetalle = (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,23L);
		return new Integer(parametroSistemaDetalle.getValor());
	}

	/**
	 * Passed to getCantidadLiquidaciones as the month window.
	 */
	private Integer getCantidadMesesClienteAdelanto ()
	{
		ParametroSistemaDetalle parametroSistemaDetalle = (ParametroSistemaDetalle)genericDao.get(ParametroSistemaDetalle.class,24L);
		return new Integer(parametroSistemaDetalle.getValor());
	}
	
	
	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}


	public ConceptoDao getConceptoDao() {
		return conceptoDao;
	}

	public void setConceptoDao(ConceptoDao conceptoDao) {
		this.conceptoDao = conceptoDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		// Builds the template here, so replacing the manager also replaces the template along with
		// its propagation setting.
		transactionTemplate=new TransactionTemplate(transactionManager);
	}

	/**
	 * This interface overload does no work and returns null.
	 */
	@Override
	public ClienteTransaccion registrarAdelanto(List<Cuota> cuotas,
			ClienteTransaccion clienteTransaccion, Concepto concepto,
			Long codOperador) {
		return null;
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	public MovimientoDao getMovimientoDao() {
		return movimientoDao;
	}

	public void setMovimientoDao(MovimientoDao movimientoDao) {
		this.movimientoDao = movimientoDao;
	}

	public MovimientoMPDao getMovimientoMPDao() {
		return movimientoMPDao;
	}

	public void setMovimientoMPDao(MovimientoMPDao movimientoMPDao) {
		this.movimientoMPDao = movimientoMPDao;
	}

	public ConceptoGenDao getConceptoGenDao() {
		return conceptoGenDao;
	}

	public void setConceptoGenDao(ConceptoGenDao conceptoGenDao) {
		this.conceptoGenDao = conceptoGenDao;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

}
