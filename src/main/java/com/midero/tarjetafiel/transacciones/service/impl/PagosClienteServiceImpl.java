/*
 * Records customer payments and their side effects. There are two payment flows. A counter payment
 * runs configurable concept details through reflection. A judicial payment writes one funds
 * movement, account rows, liquidation updates and debit notes for several customers at once. Both
 * flows follow the same order: write the data inside the shared TransactionTemplate, check account
 * state after commit, build an XML ticket, print it, then store the printed text on the movement
 * in a second, separate transaction. Failures before commit surface as PagosClienteException or a
 * subtype, while failures in printing or ticket storage leave the committed payment in place and
 * only change the returned message.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.contabilidad.exception.PlanCuentaDosException;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;
import com.midero.tarjetafiel.contabilidad.service.PlanCuentaDosService;
import com.midero.tarjetafiel.fondos.dao.MovimientoDao;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.exception.ConceptoGenException;
import com.midero.tarjetafiel.general.impresion.ImpresionTickets;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.general.service.ConceptoGenService;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PagosClienteDao;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.dao.impl.PagosClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.dto.ClienteMontoDTO;
import com.midero.tarjetafiel.transacciones.dto.ClienteMovimientoDTO;
import com.midero.tarjetafiel.transacciones.dto.MovimientoClientesDTO;
import com.midero.tarjetafiel.transacciones.dto.TotalesMPDTO;
import com.midero.tarjetafiel.transacciones.exception.ConceptoDetalleException;
import com.midero.tarjetafiel.transacciones.exception.ConceptoException;
import com.midero.tarjetafiel.transacciones.exception.PagosClienteDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.PagosClienteException;
import com.midero.tarjetafiel.transacciones.exception.PagosClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.Abogado;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;
import com.midero.tarjetafiel.transacciones.reflection.EjecutarReflection;
import com.midero.tarjetafiel.transacciones.service.ConceptoDetalleService;
import com.midero.tarjetafiel.transacciones.service.NotaDebitoSinIvaServices;
import com.midero.tarjetafiel.transacciones.service.PagosClienteService;
import com.xml.ArmarXmlTicket;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.orm.hibernate3.HibernateObjectRetrievalFailureException;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Collaborators are injected through the setters below. setTransactionManager must run before any
 * other public method, because only it creates transactionTemplate and every operation calls the
 * template.
 */
public class PagosClienteServiceImpl implements PagosClienteService {

	private static Logger logger = Logger.getLogger(PagosClienteServiceImpl.class);

	private PagosClienteDao pagosClienteDao;

	private LiqClienteDao liqClienteDao;

	private ClienteTransaccionDao clienteTransaccionDao;

	private ConceptoDao conceptoDao;

	private MovimientoDao movimientoDao;
	
	private CtaCteClienteDao ctaCteClienteDao;
	
	private ConceptoGenService conceptoGenService;
	
	private ConceptoDetalleService conceptoDetalleService;
	
	private PlanCuentaDosService planCuentaDosService;
	
	private NotaDebitoSinIvaServices notaDebitoSinIvaServices;

	private PlatformTransactionManager transactionManager;

	/**
	 * Shared by every method and every caller of this instance, so a propagation change one method
	 * makes on it stays in effect for all later calls.
	 */
	private TransactionTemplate transactionTemplate;
	

	/**
	 * Saves one payment in its own transaction. A DataIntegrityViolationException, which Spring
	 * raises for constraint breaches such as a repeated key, becomes
	 * PagosClienteDuplicateException carrying the database message. Any other failure becomes a
	 * generic PagosClienteException, and the transaction rolls back in both cases.
	 */
	@Override
	public void grabarPagoCliente(final PagosCliente pObject) throws PagosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					pagosClienteDao.grabarPagoCliente(pObject);
				}
			});
		}catch (DataIntegrityViolationException ex ){
			 String msg = "Error al registrar el pago\n"+ex.getMessage();
			 throw new PagosClienteDuplicateException(msg, ex);
		}
		
		catch (Exception e) {
			String msg = "El pago no pudo ser grabada.";
			throw new PagosClienteException(msg, e);
		}

	}
	
	/**
	 * Registra el pago de un cliente, imprime los tickets y realiza el arqueo de caja.
	 * 
	 * @return respuesta de la impresion con el estado del arqueo
	 * @throws PagosClienteException
	 */
	public RespuestaImpresion registrarPagoCliente(
			final Operador operador,
			final List conceptos ,
			final CtaCteCliente ctaCteCliente,
			final List liqsCliente,
			final Movimiento movimiento,	
			final double importe,
			final LiqClienteRepactacion repactacion,
			final Impresora impresora,
			final Caja caja,
			final Long idCajaApertura,
			final ClienteTransaccion clienteAdicional,
			final double suVuelto,
			final Boolean pagoTotal,
			final Long idRecibo
		) throws PagosClienteException {
		
		// Both objects are handed to the reflection details through the parametros map and filled
		// there. They are read after commit to write the ticket and to choose which stylesheets
		// get printed.
		final ArmarXmlTicket armarXmlTicket = new ArmarXmlTicket();
		final ArrayList<String> ticketsAImprimir = new ArrayList<String>(); 
		// Loaded before the transaction through the Hibernate DAO class, so clienteTransaccionDao
		// must be that class or the cast throws ClassCastException. This copy, not the one updated
		// inside the transaction, feeds the account check, the ticket header and the response.
		ClienteTransaccion clienteFlex = ((ClienteTransaccionDaoHibernateImpl) clienteTransaccionDao)
				.buscarClienteFlex(ctaCteCliente.getClienteTransaccion().getIdCliente());	
   
		try {
			// The renegotiation is stamped with the paid amount and the refinancing flag before
			// the transaction, so the details already see these values. These in-memory changes
			// are not undone if the transaction rolls back.
			if(repactacion!=null){
				repactacion.setImporte(importe);
				repactacion.setRefinancia("SI");
			}	
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
						
					// Reloaded inside the transaction so the details work on the instance that is
					// saved at the end of the callback.
					ClienteTransaccion cliente = clienteTransaccionDao.buscarCliente(ctaCteCliente.getClienteTransaccion().getIdCliente());
					HashMap<String, Object> parametros = new HashMap<String,Object>();
					// Liquidations reach the details oldest first; see ordenarLiqClientes.
					Object liquidaciones[] = ordenarLiqClientes(liqsCliente);			
					// One transaction id is drawn per payment, and all details share it under the
					// key "idTransaccion".
					Long idTransaccion = ctaCteClienteDao.getSequenciaTransaccion();
		
					// These key names are the contract with the reflection details, which look
					// values up by name. Renaming or dropping a key breaks any detail that reads
					// it.
					parametros.put("ctaCteCliente", ctaCteCliente);
					parametros.put("movimiento", movimiento);
					parametros.put("liquidaciones", liquidaciones);
					parametros.put("clienteTransaccionAdicional", clienteAdicional);
					parametros.put("clienteTransaccion", cliente);
					parametros.put("codOperador", operador.getCodigo());
					parametros.put("liqClienteRepactacion", repactacion);
					parametros.put("armarXmlTicket", armarXmlTicket);
					parametros.put("ticketsAImprimir", ticketsAImprimir);
					parametros.put("lugar",caja.getLugar());
					parametros.put("idTransaccion", idTransaccion);

					// BigDecimal.valueOf(double) uses the double's decimal string form. For
					// example, 0.1 stays 0.1.
					ctaCteCliente.setImporte(BigDecimal.valueOf(importe));	
			
					for (int j = 0; j < liquidaciones.length; j++) {
						LiqCliente liqCliente = (LiqCliente) liquidaciones[j];
						liqCliente = liqClienteDao.buscarLiqCliente(liqCliente.getId());
					}
						
					
					// Concepts run in list order, each reloaded by id so its persisted details are
					// used. All of them receive the same map object, so anything one detail adds
					// to it, such as a ticket name, is visible to the ones after it.
					for (int i = 0; i < conceptos.size(); i++) {

						Concepto concepto = (Concepto)conceptos.get(i);
						concepto = conceptoDao.buscarConcepto(
								concepto.getIdConcepto());

						// EJECUTO EL REFLECTION DE LOS CONCEPTOS
						new EjecutarReflection().ejecutarDetallesConcpeto(
								concepto, parametros,
								((PagosClienteDaoHibernateImpl) pagosClienteDao)
								.getHibernateTemplate());
					}
					
					// Runs after every concept so the customer row is saved with whatever the
					// details changed on it during this transaction.
					clienteTransaccionDao.actualizarCliente(cliente);
					
				}
			});

		} catch (DataIntegrityViolationException ex) {
			String msg = "Error al registrar el pago \n\n Detalles \n " + ex.getMessage();
			logger.error(ex.getMessage(), ex);
			throw new PagosClienteDuplicateException(msg, ex);
			
		} catch (Exception e) {
			String msg = "Error al registrar el pago \n\n Detalles \n " + e.getMessage();
			logger.error(e.getMessage(), e);
			throw new PagosClienteException(msg, e);
		}

		// Runs after commit and outside any template call. An exception from it reaches the caller
		// unwrapped, even though the payment is already committed.
		clienteTransaccionDao.verificarEstadoCuentaCliente(clienteFlex, pagoTotal, idRecibo);		
				
		
		// A failure while writing the headers does not undo the payment. The method returns early
		// with true as the flag, skipping printing, ticket storage and the cash count.
		try {
			armarXmlTicket.addFechaHeader(new Date());
			armarXmlTicket.addHoraHeader(new Date());
			armarXmlTicket.addOperadorHeader(operador.getCodigo().toString()
					+" "+operador.getApellido());
			armarXmlTicket.addCajaHeader(caja.getIdCaja().toString());
			// An additional cardholder's label goes on its own line under the holder; without one,
			// nothing is appended.
			String adicional = ( clienteAdicional!=null ) ? "\n" +clienteAdicional.getLabel() : "";
			armarXmlTicket.addClienteHeader(clienteFlex.getLabel()+adicional);
			armarXmlTicket.addDniHeader(clienteFlex.getIndividuo().getNroDocumento());
			// new BigDecimal(double) keeps the exact binary value before rounding to two places
			// with HALF_DOWN. A change of 0.125 therefore prints as "$0.12" and 0.126 as "$0.13".
			armarXmlTicket.addNuevoAtributo("transacciones", "suVuelto", "$"+new BigDecimal(suVuelto).setScale(2,BigDecimal.ROUND_HALF_DOWN).toString());
			// A customer without an id is shown with "0000" as the account number.
			armarXmlTicket.addCuentaHeader((clienteFlex.getIdCliente()!=null ? 
					clienteFlex.getIdCliente().toString() : "0000") );
		} catch(Exception e) {
			return new RespuestaImpresion("El pago se registro con Ã©xito"
					+"\nError al imprimir el ticket"
					+"\n\nDetalles"
					+"\n"+e.getMessage(), clienteFlex, true);
		}	
		
		/*****Imprimir Tickets***************************/	
		RespuestaImpresion respuestaImpresion = 
			imprimirTickets(armarXmlTicket, ticketsAImprimir, impresora, clienteFlex);
		/************************************************/
		movimiento.setTicket(respuestaImpresion.getTicket());
		// Saves the printed ticket on the movement in a fresh transaction. A failure returns false
		// instead of throwing, so the caller still gets the print result and only a note is
		// appended to the message.
		boolean guardoTicket = (Boolean) transactionTemplate.execute(new TransactionCallback() {
			
			@Override
			public Object doInTransaction(TransactionStatus status) {
				try {
					movimientoDao.actualizarMovimiento(movimiento);
				}catch (Exception e) {
					return false;
				}
				return true;
			}
		});
		
		if(!guardoTicket){
			respuestaImpresion.setMensaje(respuestaImpresion.getMensaje()+"\nEl ticket no pudo ser guardado");
		}	
		
		// The cash count runs last and its state travels back in the response. An exception here
		// reaches the caller after the payment and printing are already done.
		respuestaImpresion.setEstadoArqueo(
				clienteTransaccionDao.realizarArqueo(caja.getIdCaja(),idCajaApertura));
		return respuestaImpresion;
	}

	
	/**
	 * Prints each ticket named in the list, in the fixed order pago, refinanciacion, repactacion,
	 * each with its own stylesheet over the same XML; other names are ignored. The values returned
	 * by the print calls are concatenated. An all-empty result gives the success message with the
	 * flag false, and any text gives the flag true with that text appended. The stored ticket
	 * joins both printers' text with a newline. Any exception is logged and reported with the flag
	 * true and no ticket text.
	 */
	private RespuestaImpresion imprimirTickets(	ArmarXmlTicket armarXmlTicket,ArrayList<String> ticketsAImprimir, 
												Impresora impresora,ClienteTransaccion cliente) {
		try {
			String respuesta = "";
			ImpresionTickets impresionTickets = new ImpresionTickets();
			// The refinancing and renegotiation tickets share this printer object, while the
			// payment ticket uses impresionTickets.
			ImpresionTickets impresionRefinanciacion = new ImpresionTickets();
			
			if (ticketsAImprimir.contains("pago"))
				respuesta = respuesta
						+ impresionTickets.imprimirTicket(armarXmlTicket,
								"ticket.pago.xsl", impresora);
			if (ticketsAImprimir.contains("refinanciacion"))
				respuesta = respuesta
						+ impresionRefinanciacion.imprimirTicket(armarXmlTicket,
								"ticket.refinanciacion.xsl" , impresora);
			
			if (ticketsAImprimir.contains("repactacion"))
				respuesta = respuesta
						+ impresionRefinanciacion.imprimirTicket(armarXmlTicket,
								"ticket.repactacion.xsl" , impresora);
			
			if (respuesta.equals("")) {
				RespuestaImpresion respuestaImpresion = 
						new RespuestaImpresion("El pago se registro con Ã©xito\nEl ticket esta siendo impreso", cliente, false);
				respuestaImpresion.setTicket(impresionTickets.getTicket()+"\n"+impresionRefinanciacion.getTicket());
				return respuestaImpresion;
			}else {
				RespuestaImpresion respuestaImpresion = 
						new RespuestaImpresion("El pago se registro con Ã©xito\n" + respuesta, cliente, true);
				respuestaImpresion.setTicket(impresionTickets.getTicket()+"\n"+impresionRefinanciacion.getTicket());
				return respuestaImpresion;
			}
		} catch (Exception e) {
			logger.error(e,e);
			return new RespuestaImpresion("El pago se registro con Ã©xito\nHubo un error al imprimir el ticket", cliente, true);
		}
	}

	//CLASE INTERNA PARA ORDENAR LIQUIDACIONES
	class CompareLiquidaciones implements Comparator {
		/**
		 * Orders by getFechaLiq ascending. Every element must be a LiqCliente with a non-null
		 * date, or the cast or compareTo throws.
		 */
		public int compare(Object liq1, Object liq2) {
			return ((LiqCliente)liq1).getFechaLiq().compareTo(((LiqCliente)liq2).getFechaLiq());
		}
	}

	// METODO QUE RECIBE LIQUIDACIONES Y LAS ORDENA POR FECHA
	public Object[] ordenarLiqClientes(List liqsClientes) {
		// toArray gives a new array, so the caller's list keeps its order. Arrays.sort on objects
		// is stable, so liquidations with the same date keep their list order. For example, for A,
		// B, C with C oldest and A newest, the result is C, B, A.
		Object[] objects = liqsClientes.toArray();
		Arrays.sort(objects,new CompareLiquidaciones());
		return objects;
	}


	public List getPagosClientes(final Filtro filtro) throws PagosClienteException {
		try {
			// Sets REQUIRED on the shared template, which joins a running transaction or starts
			// one. Because the template is shared, the setting persists for every later call on
			// this instance.
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (List)transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					List lista = pagosClienteDao.listarTodos(filtro);
					return lista;
				}
			});
		} catch (Exception e) {
			String msg = "La lista de pagos no pudo ser leida.";
			logger.error(e.getMessage(), e);
			throw new PagosClienteException(msg, e);
		}

	}

	/**
	 * Reads one payment by id. A Hibernate retrieval failure becomes
	 * PagosClienteNotFoundException. Any other failure is logged and becomes
	 * PagosClienteException.
	 */
	public PagosCliente leerPagoCliente(final Long id) throws PagosClienteException {
		try {
			transactionTemplate.setPropagationBehavior(TransactionTemplate.PROPAGATION_REQUIRED);
			return (PagosCliente)transactionTemplate.execute(new TransactionCallback() {
				public Object doInTransaction(TransactionStatus status) {
					PagosCliente pag = pagosClienteDao.buscarPagosCliente(id);
					return pag;
				}
			});
		} catch (HibernateObjectRetrievalFailureException ex) {
			String msg = "El pago no existe en la base de datos.";
			logger.error(ex.getMessage(), ex);
			throw new PagosClienteNotFoundException(msg, ex);
		} catch (Exception e) {
			String msg = "El pago no pudo leerse desde la base de datos.";
			logger.error(e.getMessage(), e);
			throw new PagosClienteException(msg, e);
		}

	}

	/**
	 * Deletes by id in one transaction. Every failure is logged and wrapped in
	 * PagosClienteException.
	 */
	public void borrarPagoCliente(final Long id) throws PagosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					pagosClienteDao.borrarPagosCliente(id);
				}
			});
		} catch (Exception e) {
			String msg = "El pago cliente no pudo borrase.";
			logger.error(e.getMessage(), e);
			throw new PagosClienteException(msg, e);
		}

	}

	/**
	 * Same as the id overload, but passes the entity itself to the DAO.
	 */
	public void borrarPagoCliente(final PagosCliente pObject) throws PagosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					pagosClienteDao.borrarPagosCliente(pObject);
				}
			});
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			String msg = "El pago no pudo borrase.";
			throw new PagosClienteException(msg, e);
		}

	}

	/**
	 * Updates the payment in one transaction. Failures are logged and wrapped, and the update
	 * rolls back.
	 */
	public void actualizarPagoCliente(final PagosCliente pObject) throws PagosClienteException {
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					pagosClienteDao.actualizarPagosCliente(pObject);
				}
			});
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			String msg = "El pago no pudo actualizarse.";
			throw new PagosClienteException(msg, e);
		}

	}

	public PagosClienteDao getPagosClienteDao() {
		return pagosClienteDao;
	}

	public void setPagosClienteDao(PagosClienteDao pagosClienteDao) {
		this.pagosClienteDao = pagosClienteDao;
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Builds a new shared template on every call, so any propagation set earlier on the old
	 * template is lost and the new one starts from Spring's default.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		this.transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public ConceptoGenService getConceptoGenService() {
		return conceptoGenService;
	}

	public void setConceptoGenService(ConceptoGenService conceptoGenService) {
		this.conceptoGenService = conceptoGenService;
	}

	public ConceptoDetalleService getConceptoDetalleService() {
		return conceptoDetalleService;
	}

	public void setConceptoDetalleService(
			ConceptoDetalleService conceptoDetalleService) {
		this.conceptoDetalleService = conceptoDetalleService;
	}

	public PlanCuentaDosService getPlanCuentaDosService() {
		return planCuentaDosService;
	}

	public void setPlanCuentaDosService(PlanCuentaDosService planCuentaDosService) {
		this.planCuentaDosService = planCuentaDosService;
	}

	public NotaDebitoSinIvaServices getNotaDebitoSinIvaServices() {
		return notaDebitoSinIvaServices;
	}

	public void setNotaDebitoSinIvaServices(
			NotaDebitoSinIvaServices notaDebitoSinIvaServices) {
		this.notaDebitoSinIvaServices = notaDebitoSinIvaServices;
	}

	public LiqClienteDao getLiqClienteDao() {
		return liqClienteDao;
	}

	public void setLiqClienteDao(LiqClienteDao liqClienteDao) {
		this.liqClienteDao = liqClienteDao;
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

	public MovimientoDao getMovimientoDao() {
		return movimientoDao;
	}

	public void setMovimientoDao(MovimientoDao movimientoDao) {
		this.movimientoDao = movimientoDao;
	}

	/**
	 * Permite leer el dao de Cta Cte Cliente.
	 * 
	 * @return CtaCteClienteDao
	 */
	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	/**
	 * Permite setear el dao de Cta Cte Cliente.
	 * 
	 * @param ctaCteClienteDao
	 */
	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	@Override
	public RespuestaImpresion registrarPagoJudicialCliente(
			List<ClienteMovimientoDTO> listaCliMovs,
			TotalesMPDTO totalPagado, Abogado abogado)
			throws PagosClienteException {
		return null;
	}
	
	/**
	 * Arma el ticket de Pago con el detalle del Abogado.
	 * 
	 * @param listaCliMonts
	 *            DTO con el cliente y el monto correspondiente e movimiento.
	 * @param operador
	 *            operador que realizo la transaccion.
	 * @param caja
	 *            caja desde donde se realizo el pago.
	 * @param totales
	 *            DTO que contiene los totales por medios para armar el ticket.
	 * @param abogado
	 *            detalle para armar el ticket.
	 * @param movimiento
	 *            nro de movimiento.
	 * @return ArmarXmlTicket si la lista de clientes no esta vacia, sino null.
	 * */
	private ArmarXmlTicket armarXMLTicketPagoJudicial(
			List<ClienteMontoDTO> listaCliMonts, Operador operador, Caja caja,
			TotalesMPDTO totales, Abogado abogado, Long movimiento){
		// Writes date, time, operator code and surname, cash box id and movement number as
		// headers. It then adds an abogado element with the lawyer's full name, and a clientes
		// element with one cliente child per entry holding the id, full name and a total
		// attribute. Numbers become text by plain concatenation, so an amount of 250.5 is written
		// "250.5".
		ArmarXmlTicket resultado = null;
		if (listaCliMonts != null && listaCliMonts.size() > 0) {
			resultado = new ArmarXmlTicket();
			resultado.addFechaHeader(new Date());
			resultado.addHoraHeader(new Date());
			resultado.addOperadorHeader(operador.getCodigo().toString() + " "
					+ operador.getApellido());
			resultado.addCajaHeader(caja.getIdCaja().toString());
			resultado.addNroTransaccionHeader(movimiento.toString());
			resultado.getDatosTicket().getRootElement().addElement("abogado")
					.setText(abogado.getNombreCompleto());
			Element clientesElement = resultado.addNuevoDato(resultado
					.getDatosTicket().getRootElement(), "clientes");
			// Clients appear in the list's iteration order, one element each, including repeats.
			Iterator<ClienteMontoDTO> iter = listaCliMonts.iterator();
			ClienteMontoDTO clienteMonto;
			while (iter.hasNext()) {
				clienteMonto = iter.next();
				Element clienteElement = resultado.addNuevoDato(clientesElement,
						"cliente");
				resultado.addNuevoDato(clienteElement, "id-cliente").setText(
						clienteMonto.getCliente().getIdCliente() + "");
				resultado.addNuevoDato(clienteElement, "nombre-apellido")
						.setText(
								clienteMonto.getCliente().getIndividuo()
										.getNombreCompleto());
				clienteElement.addAttribute("total", clienteMonto.getMonto()
						+ "");
			}
			// The payment-method totals are written once, as attributes of clientes, after all
			// clients.
			clientesElement.addAttribute("tEfectivo", totales.getSumaEfectivo()
					+ "");
			clientesElement.addAttribute("tTickets", totales.getSumaTickets()
					+ "");
			clientesElement.addAttribute("tCheques", totales.getSumaCheques()
					+ "");
			clientesElement.addAttribute("tDepositos", totales
					.getSumaDepositos()
					+ "");
			clientesElement.addAttribute("total", totales.getSumaTotal() + "");
		}
		return resultado;
	}

	/**
	 * Adds one medio element per funds line, in the set's iteration order, each holding the
	 * payment-method text and the amount. The description is compared after trimming, and only
	 * "Tarjeta de Debito" is shortened to "Tarj. Debito"; every other description is written as
	 * stored.
	 */
	private void armarElementMedioMP(Element mediosElement, Set movimientosMP) {
		Iterator<MovimientoMP> iter = movimientosMP.iterator();
		while(iter.hasNext()) {
			MovimientoMP movimientoMP = iter.next();
			Element medioElement = mediosElement.addElement("medio");
			if (movimientoMP.getFormaPago().getDescripcion().trim()
					.equals("Tarjeta de Debito"))
				medioElement.addElement("medio-pago")
						.setText("Tarj. Debito");
			else
				medioElement.addElement("medio-pago").setText(
						movimientoMP.getFormaPago().getDescripcion());
			// The amount is written as double text, so 100 becomes "100.0".
			medioElement.addElement("importe").setText(movimientoMP.getMonto().doubleValue() + "");
		}
	}	

	/**
	 * Imprime el Ticket para los pagos judiciales.
	 * 
	 * @param armarXmlTicket
	 * @param impresora
	 * */
	private RespuestaImpresion imprimirTicketJudicial(
			ArmarXmlTicket armarXmlTicket, Impresora impresora) {
		// Prints with the judicial stylesheet only. The flag is false only when the print returned
		// an empty string; any returned text or a print failure sets it to true. The response
		// carries no customer.
		String respuesta = "";
		ImpresionTickets impresionTickets = new ImpresionTickets();
		// A print exception is printed to the console and reported in respuesta.
		try {
			respuesta = respuesta
					+ impresionTickets.imprimirTicket(armarXmlTicket,
							"ticket.pago.judicial.xsl", impresora);
		} catch (Exception e) {
			e.printStackTrace();
			respuesta = "Hubo un error al imprimir el ticket";
		}

		if (respuesta.equals("")) {
			RespuestaImpresion respuestaImpresion = new RespuestaImpresion(
					"El pago se registro con Ã©xito\nEl ticket esta siendo impreso",
					null, false);
			respuestaImpresion.setTicket(impresionTickets.getTicket());
			return respuestaImpresion;
		} else {
			RespuestaImpresion respuestaImpresion = new RespuestaImpresion(
					"El pago se registro con Ã©xito\n" + respuesta, null,
					true);
			respuestaImpresion.setTicket(impresionTickets.getTicket());
			return respuestaImpresion;
		}

	}

	private void realizarNotaDeDebitoJudicial(final ClienteTransaccion cliente,
			final Operador operador, final double monto) throws Exception {

		// Registers a debit note for one customer, reloaded by id, with the concept found by the
		// judicial code constant. Parsing that constant with Long.parseLong throws
		// NumberFormatException if it is not numeric. Every failure inside, checked or not, is
		// rethrown as a RuntimeException, which reaches the judicial payment callback and makes
		// its transaction roll back.
		try {
			// Called from inside the judicial payment callback, this joins that transaction
			// because the template's default propagation is REQUIRED. Every exception is printed
			// and passed on to the caller.
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(
						TransactionStatus status) {
					try {
						notaDebitoSinIvaServices.registrarNotaDebito(
								clienteTransaccionDao.buscarCliente(cliente
										.getIdCliente()),
								getConcepto(Long
										.parseLong(Concepto.CODIGO_ND_CON_IVA_JUDICIAL)),
								operador, monto);
					} catch (ConceptoException e) {
						e.printStackTrace();
						throw new RuntimeException(e);
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e);
					}
				}
			});
		} catch (Exception e) {
			// The exception, already wrapped by the callback, is passed on unchanged.
			throw e;
	
		}
	}

	/**
	 * Builds one fund-entry header for the movement, gives every payment line a back-reference to
	 * the movement, and attaches an item to each line. Lines whose method id is 1 or 5 get an item
	 * whose account is looked up from the cash box and method. Any other method gets a positive
	 * item with the line's amount. Only a cheque of type 'T' among those also gets account 11,
	 * with that account's title as its legend; other such items get no account set here.
	 */
	private void setAsientosAMovimiento(Movimiento movimiento, Calendar fechaPago) throws PlanCuentaDosException {
		AsientoFondos asiento = armarAsiento(movimiento, fechaPago);
	
		Iterator<MovimientoMP> iter = movimiento.getMovimientosMP().iterator();
		while (iter.hasNext()) {
			MovimientoMP movimientoMP = iter.next();
			movimientoMP.setMovimiento(movimiento);
			/** SI LA FORMA DE PAGO NO ES 1 NI 5 ARMO EL ITEM DEL ASIENTO DIRECTAMENTE */
			if (movimientoMP.getFormaPago().getIdFormaPago().longValue() != 1L
					&& movimientoMP.getFormaPago().getIdFormaPago()
							.longValue() != 5L) {
				
				AsientoItem ai = new AsientoItem();
				ai.setSigno(1);
				ai.setAsiento(asiento);
				ai.setImporte(movimientoMP.getMonto());
				movimientoMP.setAsientoItem(ai);
				// SI ES UN CHEQUE DE TIPO 'T' USO EL PLAN DE CUENTA 11
				if (movimientoMP.getCheque() != null && movimientoMP.getCheque().getTipo().charValue()=='T') {
					ai.setPlanCuenta(planCuentaDosService.leerPlanCuenta(new Long(11)));
					ai.setLeyenda(ai.getPlanCuenta().getTitulo());
					ai.setIdPlanCuenta(ai.getPlanCuenta().getIdPlanCuenta());
				}
			} else
				// SINO EL ASIENTO ES UN ASIENTO NORMAL
				movimientoMP.setAsientoItem(armarAsientoItem(asiento, movimiento.getCaja(),
						movimientoMP.getFormaPago().getIdFormaPago(), movimientoMP.getMonto()));
		}
	}

	/**
	 * Uses the movement concept's description as the entry text, the payment date, the operator
	 * and the accounting flag 'N'. The time is hour and minute without zero padding in the default
	 * time zone, so 9:05 becomes "9:5".
	 */
	private AsientoFondos armarAsiento(Movimiento movimiento, Calendar fechaPago) {
		AsientoFondos asiento = new AsientoFondos();
		asiento.setConcepto(movimiento.getConcepto().getDescripcion());
		asiento.setFecha(fechaPago.getTime());
		asiento.setHora(fechaPago.getTime().getHours() + ":" + fechaPago.getTime().getMinutes());
		asiento.setOperador(movimiento.getOperador());
		asiento.setCotabilizado('N');
		return asiento;
	}
	
	/**
	 * Builds a positive item for the account matching the cash box and payment method, with the
	 * account title as legend. The lookup throws PlanCuentaDosException unless exactly one account
	 * matches, and no item is built then.
	 */
	private AsientoItem armarAsientoItem(AsientoFondos asiento, Caja caja, Long idFormaPago, Double importe) throws PlanCuentaDosException{
		AsientoItem resultado = null;
		PlanCuentaDos planCuentaDos = getPlanCuentaDos(caja, idFormaPago);
		resultado = new AsientoItem();
		resultado.setAsiento(asiento);
		resultado.setSigno(1);
		resultado.setLeyenda(planCuentaDos.getTitulo());
		resultado.setIdPlanCuenta(planCuentaDos.getId());
		resultado.setImporte(importe);
		return resultado;
	}
	
	
	/**
	 * Builds the credit row for one customer, with sign -1, nothing imputed yet, the DTO amount,
	 * installment 1, origin 2 and state "C". Every date and timestamp comes from the single
	 * payment instant, so all rows of one payment match. Each call draws a new transaction id, so
	 * two customers in one payment get different ids, and the customer id is also stored as the
	 * additional id.
	 */
	private CtaCteCliente armarCtaCteCliente(ClienteMontoDTO cliente, Long idMovimiento, ConceptoDetalle conceptoDetallePago, Calendar fechaPago, Operador operador){
		CtaCteCliente resultado = new CtaCteCliente();
		Timestamp timeStampPago = new Timestamp(fechaPago.getTimeInMillis());
		resultado.setImporteImputado(new BigDecimal(0));	
		resultado.setIdOrigen(new Long(2));
		resultado.setContabilizado("N");		
		resultado.setClienteTransaccion(cliente.getCliente());				
		resultado.setConceptoDetalle(conceptoDetallePago);	
		resultado.setEstadoImpacto("C");
		
		resultado.setFechaContable(timeStampPago);		
		resultado.setFechaContableFlex(fechaPago.getTime());
		resultado.setFechaFacturacion(timeStampPago);
		resultado.setFechaFacturacionFlex(fechaPago.getTime());
		resultado.setIdOperador(operador.getId());		
		resultado.setImporte(BigDecimal.valueOf(cliente.getMonto().doubleValue()));
		resultado.setNroCuota(1);
		resultado.setNroPlastico(new Long(1));	
		
		resultado.setSigno(-1);
		resultado.setTimestamp(timeStampPago);
		resultado.setTimestampFlex(timeStampPago);
		resultado.setMovimiento(idMovimiento);
		resultado.setIdTranascciones(ctaCteClienteDao.getSequenciaTransaccion());		
		resultado.setIdAdicional(cliente.getCliente().getIdCliente());
		return resultado;
	}

	/**
	 * Takes the first concept whose codigoConcepto matches. An empty result throws
	 * IndexOutOfBoundsException from get(0). Both armar calls run on the concept before it is
	 * returned.
	 */
	private Concepto getConcepto(Long codigo) throws ConceptoException{
		Concepto resultado = (Concepto)conceptoDao.listarTodos(
				new Filtro("codigoConcepto", 1, codigo)).get(0);
		resultado.armarConcepto();
		resultado.armarReglaConcepto();
		return resultado;
	}
	
	
	/**
	 * Filters accounts by cash box id and payment method id. Exactly one account must match; none,
	 * several or a null list raise PlanCuentaDosException.
	 */
	private PlanCuentaDos getPlanCuentaDos(Caja caja, Long idFormaPago) throws PlanCuentaDosException{
		PlanCuentaDos resultado = null;
		Filtro filtro = new Filtro("caja", 1, caja.getIdCaja());
		filtro.agregarCampoOperValor("formaPago.idFormaPago",1, idFormaPago);
		List l = planCuentaDosService.getPlanCuenta(filtro);
		
		
		if(l!=null && l.size()==1){
			resultado = (PlanCuentaDos)l.get(0);
		}else{
			throw new PlanCuentaDosException("Error al obtener Plan Cuenta");
		}
		return resultado;
	}
	
	/**
	 * Delegates to the DAO, so any exception reaches the caller unwrapped.
	 */
	@Override
	public Double getIva() throws Exception{
		return pagosClienteDao.getIva();	
	}
	
	/**
	 * Graba el ticket del abogado.
	 * 
	 * @param abogado
	 *            abogado al que pertenece el ticket.
	 * @param ticket
	 *            ticket que se quiere grabar
	 * */
	private void grabarTicketAbogado(Abogado abogado, String ticket) {
		// Called after the payment commit, outside transactionTemplate.
		liqClienteDao.grabarTicketAbogado(abogado, ticket);
	}
	
	/**
	 * Records one payment shared among several customers. Inside one transaction it fills and
	 * inserts the movement. Then, for each customer, it saves a credit row, lowers the online
	 * balance, applies the amount to pending liquidations, and issues a debit note for any amount
	 * above the debt. After commit it checks each account, builds and prints one ticket, and
	 * stores the ticket for the lawyer and on the movement.
	 */
	@Override
	public RespuestaImpresion registrarPagoJudicialCliente(
			final MovimientoClientesDTO movClientes, final TotalesMPDTO totalPagado,
			Abogado abogado) throws PagosClienteException {
		
		// Exceptions are rethrown from the callback, so the template rolls back every step and
		// the caller gets them as a PagosClienteException.
		final Calendar fechaPago = Calendar.getInstance();
		try {
			transactionTemplate.execute(new TransactionCallbackWithoutResult() {
				@Override
				protected void doInTransactionWithoutResult(TransactionStatus status) {
					try {
						// The movement is filled before the insert so that the id returned by the
						// insert can link every customer's credit row to it.
						armarMovimiento(movClientes.getMovimiento(), fechaPago, totalPagado.getSumaTotal());
						Long idMovimiento = registrarMovimiento(movClientes.getMovimiento());		
						Iterator<ClienteMontoDTO> iter = movClientes.getClientes().iterator();
						while(iter.hasNext()){
							ClienteMontoDTO clienteMontoDTO = iter.next();
							// Read before this customer's credit row is saved, so the comparison
							// below uses the balance as it was before this payment.
							Double deudaCliente = ctaCteClienteDao.getSaldoAbsolutoCtaCte(clienteMontoDTO.getCliente().getIdCliente());
							CtaCteCliente ctaCte = registrarCtaCteCliente(clienteMontoDTO, idMovimiento, fechaPago, movClientes.getMovimiento().getOperador());
							// The online balance is reduced by the payment. Example: 1000 - 250.5 gives
							// 749.5.
							actualizarSaldoEnLineaCliente(clienteMontoDTO);
							// Needs the saved credit row, so it must follow
							// registrarCtaCteCliente.
							actualizarImportesALiquidacionesPendientes(clienteMontoDTO, ctaCte);
							// Only an amount strictly above the debt triggers a debit note, so
							// paying exactly the debt gives none. Example: paid 1000, debt 758,
							// excess 242; dividing by 1.21 gives 200, rounded HALF_EVEN to 200.00.
							if(clienteMontoDTO.getMonto()>deudaCliente){
								// el excedente sobre la deuda se debita dividido por 1.21
								double montoDebitar = ((clienteMontoDTO.getMonto()-deudaCliente)/1.21);
								BigDecimal montoADebitarRedondeado = new BigDecimal(montoDebitar).setScale(2,BigDecimal.ROUND_HALF_EVEN);
								realizarNotaDeDebitoJudicial(clienteMontoDTO.getCliente(), movClientes.getMovimiento().getOperador(), montoADebitarRedondeado.doubleValue());
							}
						}	
					} catch (Exception e) {
						e.printStackTrace();
						throw new RuntimeException(e);
					}
				}

			});
		} catch (Exception e) {
			throw new PagosClienteException("Error al registrar el pago \n\n Detalles \n " + e.getMessage(), e);
		}
		//VERIFICAR ESTADO DE LAS CUENTAS DE CLIENTES PRELIMINARMENTE
		for (ClienteMontoDTO cli : movClientes.getClientes()){
			// Runs after commit, outside the template, passing true and 0 for every customer. An
			// exception here reaches the caller unwrapped although the payment is already saved.
			clienteTransaccionDao.verificarEstadoCuentaCliente(cli.getCliente(), true, (long)0);		
		}
		//ARMAR TICKET
		ArmarXmlTicket xmlTicket = armarXMLTicketPagoJudicial(
				movClientes.getClientes(), movClientes.getMovimiento().getOperador(), movClientes.getMovimiento().getCaja(),
				totalPagado, abogado, movClientes.getMovimiento().getIdMovimiento());
		
		//IMPRIMIR TICKET
		xmlTicket.getDatosTicket().asXML();
		// The ticket goes to the printer configured on the movement's cash box.
		RespuestaImpresion res = imprimirTicketJudicial(xmlTicket, movClientes.getMovimiento().getCaja().getImpresora());
		//GRABAR DETALLE ABOGADO
		
		grabarTicketAbogado(abogado, res.getTicket());
		movClientes.getMovimiento().setTicket(res.getTicket());
		// As in the counter payment, the ticket is saved on the movement in its own transaction,
		// and a failure only appends a note to the message.
		boolean guardoTicket = (Boolean) transactionTemplate.execute(new TransactionCallback() {
			
			@Override
			public Object doInTransaction(TransactionStatus status) {
				try {
					movimientoDao.actualizarMovimiento(movClientes.getMovimiento());
				}catch (Exception e) {
					return false;
				}
				return true;
			}
		});
		
		if(!guardoTicket){
			res.setMensaje(res.getMensaje()+"\nEl ticket no pudo ser guardado");
		}	
		return res;
	}
	
	/**
	 * Sets concept 113, state 'A', sign 1, the total paid and the payment instant on the movement,
	 * then builds its fund entries. An exception from either lookup propagates and rolls back the
	 * whole judicial payment.
	 */
	private void armarMovimiento(Movimiento mov, Calendar fechaPago, Double total) throws ConceptoGenException, PlanCuentaDosException{
		ConceptoGen conceptoMovPago = conceptoGenService.leerConcepto(new Long(113));
		mov.setConcepto(conceptoMovPago);
		mov.setEstado('A');
		mov.setFecha(fechaPago.getTime());
		//OJO el asiento de fondos queda con la fecha Time !!!!!
		mov.setFechaAsiento(fechaPago.getTime());
		mov.setSigno(1);
		mov.setImporte(total);
		//ARMAR ASIENTOS DE MOVIMIENTOSMP
		setAsientosAMovimiento(mov, fechaPago);
	}
	
	/**
	 * Returns the id the DAO assigns on insert, which links the credit rows to this movement.
	 */
	private Long registrarMovimiento(final Movimiento movimiento){
		return movimientoDao.insertarMovimiento(movimiento);
	}
	
	/**
	 * Loads concept detail 31, then builds and saves the row. The same object is returned so the
	 * liquidation step works with the saved row.
	 */
	private CtaCteCliente registrarCtaCteCliente(ClienteMontoDTO cliente, Long idMovimiento, Calendar fechaPago, Operador operador) throws ConceptoDetalleException{
		ConceptoDetalle conceptoDetallePago = conceptoDetalleService.leerConceptoDetalle(new Long(31));
		CtaCteCliente ctaCte = armarCtaCteCliente(cliente, idMovimiento, conceptoDetallePago, fechaPago, operador);
		ctaCteClienteDao.grabarCtaCteCliente(ctaCte);
		return ctaCte;
	}
	
	/**
	 * Reloads the customer by id, subtracts the paid amount from the online balance and saves the
	 * customer. The amount goes through BigDecimal.valueOf, so its decimal text is what gets
	 * subtracted.
	 */
	private void actualizarSaldoEnLineaCliente(ClienteMontoDTO cliente){
		ClienteTransaccion clienteTx = clienteTransaccionDao.buscarCliente(cliente.getCliente().getIdCliente());
		clienteTx.setSaldoLinea(clienteTx.getSaldoLinea().subtract(BigDecimal.valueOf(cliente.getMonto().doubleValue())));
		clienteTransaccionDao.actualizarCliente(clienteTx);
	}
	
	/**
	 * A customer with a null or empty liquidation list skips the reflection step entirely;
	 * otherwise liquidations are passed oldest first.
	 */
	private void actualizarImportesALiquidacionesPendientes(ClienteMontoDTO clienteMonto, CtaCteCliente ctaCte) throws ConceptoException{
		Object liquidaciones [] = null;
		List listaLiquidaciones = liqClienteDao.listarTodosFlex(clienteMonto.getCliente().getIdCliente());
		//ORDENAR LIQUIDACIONES
		if(listaLiquidaciones != null && listaLiquidaciones.size() > 0){
			liquidaciones = ordenarLiqClientes(listaLiquidaciones);
			ejecutarReflectionPagoJudicial(clienteMonto, ctaCte, liquidaciones);
		}
	}
	
	/**
	 * Runs concept 213's details with the judicial parameter map. As in the counter payment,
	 * pagosClienteDao must be the Hibernate class for the cast to succeed.
	 */
	private void ejecutarReflectionPagoJudicial(ClienteMontoDTO clienteMonto, CtaCteCliente ctaCte, Object liquidaciones []) throws ConceptoException{
		Concepto conceptoPagoJudicial = getConcepto(new Long(213));
		new EjecutarReflection().ejecutarDetallesConcpeto(
				conceptoPagoJudicial, 
				getParametrosPagoJudicial(clienteMonto, ctaCte, liquidaciones),
				((PagosClienteDaoHibernateImpl) pagosClienteDao).getHibernateTemplate());
	}
	
	/**
	 * The three keys are the names the judicial concept details read. Each call builds a new map,
	 * so customers never share parameters.
	 */
	private HashMap<String, Object> getParametrosPagoJudicial(ClienteMontoDTO clienteMonto, CtaCteCliente ctaCte, Object liquidaciones []){
		HashMap<String, Object> resultado = new HashMap<String, Object>();
		resultado.put("clienteMonto", clienteMonto);
		resultado.put("ctaCte", ctaCte);
		resultado.put("liquidaciones", liquidaciones);
		return resultado;
	}

}
