/*
 * Reverses a customer payment in one transaction. It gives back what the payment and other
 * payments had imputed to charges and liquidations, and writes counter-entries in the customer
 * account and in funds. It then reallocates the client's remaining payments over open items in
 * list order, links the reversed payment to its counter row, and prints and stores a ticket. The
 * steps share working state through instance fields, so revertirPago must call them in its fixed
 * order. Imputation and payment rows of other payments are kept under running keys 0, 1, 2... and
 * reused in that order before new rows are written.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.fondos.dao.AsientoFondosDao;
import com.midero.tarjetafiel.fondos.dao.AsientoItemDao;
import com.midero.tarjetafiel.fondos.dao.MovimientoDao;
import com.midero.tarjetafiel.fondos.dao.MovimientoMPDao;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.dao.ConceptoGenDao;
import com.midero.tarjetafiel.general.impresion.ImpresionTickets;
import com.midero.tarjetafiel.general.impresion.RespuestaImpresion;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.Impresora;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDetalleDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.ImputaCtaCteCliDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.dao.PagosClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.ImputaCtaCteCli;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;
import com.midero.tarjetafiel.transacciones.service.RevercionPagosServices;
import com.xml.ArmarXmlTicket;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * One instance carries the working state of a reversion in its fields; each revertirPago call
 * refills them through its steps before they are read.
 */
public class RevercionPagosServicesImpl implements RevercionPagosServices {
	
	private static Logger logger = Logger.getLogger(RevercionPagosServicesImpl.class);
	
	private PagosClienteDao pagosClienteDao;
	private CtaCteClienteDao ctaCteClienteDao;	
	private ImputaCtaCteCliDao imputaCtaCteCliDao;
	private LiqClienteDao liqClienteDao;
	private MovimientoDao movimientoDao;
	private MovimientoMPDao	movimientoMPDao;
	private ConceptoDetalleDao conceptoDetalleDao;
	private ConceptoGenDao conceptoGenDao;
	private AsientoFondosDao asientoFondosDao;
	private AsientoItemDao asientoItemDao;
	private String ctasCtesClienteImputaAActualizar = null;
	/**
	 * Payments of the account from getPagosCtasCtes, set by reimputarPagos and walked again by
	 * reimputarPagosLiquidaciones.
	 */
	private List pagosCtaCteList = new ArrayList();
	/**
	 * Amount released per charge id, as a Double summed over the imputations found by
	 * desimputarPago.
	 */
	private Map ctasCtesCteADesimputarMap;
	/**
	 * Imputations whose imputing side is another payment, keyed 0, 1, 2... in the order found;
	 * reimputarPagos reuses them under the same running key and deletes the ones left over.
	 */
	private Map imputaAActualizarMap;
	/**
	 * PagosCliente rows of other payments, keyed like imputaAActualizarMap and consumed the same
	 * way by reimputarPagosLiquidaciones.
	 */
	private Map pagosAActualizarMap;
	/**
	 * Amount released per liquidation id, summed in BigDecimal by desimputarPagoLiquidaciones.
	 */
	private Map liqClienteADesimputarMap;
	/**
	 * Account counter row written by generarAntimovimientoDesimputaciones; its id and amount go on
	 * the ticket and it becomes the imputing side in grabarImputacionDePagoRevertido.
	 */
	private CtaCteCliente movimientoContrarioPagoEnCtaCte;
	/**
	 * Funds counter-movement written by generarAntimovimientoDesimputaciones; revertirPago later
	 * stores the printed ticket on it.
	 */
	Movimiento movimientoContrarioEnFondos;
	/**
	 * Ticket builder, replaced by a fresh one at the start of each reversion so earlier ticket
	 * data is not reused.
	 */
	private ArmarXmlTicket  armarXmlTicket = new ArmarXmlTicket();
	private PlatformTransactionManager transactionManager;	
	/**
	 * Built in setTransactionManager, so the manager must be injected before revertirPago runs.
	 */
	private TransactionTemplate transactionTemplate;

	public RevercionPagosServicesImpl() {
		System.out.println("Test");
	}
	
	/**
	 * Runs the reversal steps and the ticket build inside one TransactionTemplate callback and
	 * returns the print result. If building the XML throws, the data changes are kept and an error
	 * response is returned without printing. After printing, a nested execute on the same template
	 * saves the ticket on the funds counter-movement; with the template's default propagation it
	 * joins the outer transaction. A failed save is logged and only adds a line to the message.
	 */
	public RespuestaImpresion revertirPago(final Long idCtaCte, final Operador operador, final  Caja caja,final Impresora impresora) {
		final RespuestaImpresion respuestaImpresion = (RespuestaImpresion) transactionTemplate.execute(new TransactionCallback() {
			public Object doInTransaction( TransactionStatus arg0 ) {
				// Loads the payment being reversed; the later steps all work from this row.
				CtaCteCliente ctaCteClienteImputa = ctaCteClienteDao.buscarCtaCteCliente(idCtaCte);
				armarXmlTicket = new ArmarXmlTicket();
				// The desimputar steps give amounts back and fill the shared maps, the reimputar
				// steps read them, and grabarImputacionDePagoRevertido, run last, needs
				// movimientoContrarioPagoEnCtaCte from the first step.
				desimputarPago(ctaCteClienteImputa, operador, caja);
				desimputarPagoLiquidaciones(ctaCteClienteImputa);
				reimputarPagos(ctaCteClienteImputa);
				reimputarPagosLiquidaciones(ctaCteClienteImputa);
				grabarImputacionDePagoRevertido(ctaCteClienteImputa);
				try {					
					armarXmlTicket.addFechaHeader(new Date());
					armarXmlTicket.addHoraHeader(new Date());
					// The ticket XML gets a cancelacionPago element under the root, with
					// nroComprobante and importe children that carry their values in a valor
					// attribute.
					Element pagoCancel = armarXmlTicket.addNuevoDato(armarXmlTicket.getDatosTicket().getRootElement(), "cancelacionPago");
					Element nroComprobante = armarXmlTicket.addNuevoDato(pagoCancel, "nroComprobante");
					// The ticket number is the id of the account counter row saved earlier in this
					// transaction.
					armarXmlTicket.addNuevoAtributo(nroComprobante, "valor", movimientoContrarioPagoEnCtaCte.getIdCtacteCliente().toString());
					Element importe = armarXmlTicket.addNuevoDato(pagoCancel, "importe");
					// The amount of the cancelled payment (a null one prints as zero), rounded up to 5
					// decimals, e.g. 12.345671 prints as 12.34568.
					BigDecimal importeImputado = movimientoContrarioPagoEnCtaCte.getImporte() == null ? new BigDecimal("0") : movimientoContrarioPagoEnCtaCte.getImporte();
					armarXmlTicket.addNuevoAtributo(importe, "valor", importeImputado.setScale(5, BigDecimal.ROUND_CEILING).toString());
					logger.info(armarXmlTicket.getDatosTicket().asXML());
				}
				catch (Exception e ) {
					// Returning here skips printing and ticket storage; the error flag in the
					// response is true.
					return new RespuestaImpresion("El pago se registro con \u00c3\u00a9xito\nError al imprimir el ticket",null,true);
				}
				// The ticket goes to the printer given by the caller.
				RespuestaImpresion respuestaImpresion = imprimirTickets(armarXmlTicket, impresora);
				// The ticket from the print step is set whatever the print outcome, then persisted
				// by the nested callback below.
				movimientoContrarioEnFondos.setTicket(respuestaImpresion.getTicket());
				// The callback returns a Boolean, unboxed here; any exception from the update is
				// caught inside it and turned into FALSE.
				boolean guardoTicket = (Boolean) transactionTemplate.execute((new TransactionCallback() {
					public Object doInTransaction(TransactionStatus arg0) {							
						try {
							movimientoDao.actualizarMovimiento(movimientoContrarioEnFondos);
						}
						catch (Exception e ) {
							logger.error(e.getMessage(),e);
							return Boolean.FALSE;
						}
						return Boolean.TRUE;
					}
					
				}));
				if (!guardoTicket) {
					respuestaImpresion.setMensaje(respuestaImpresion.getMensaje()+"\nEl ticket no pudo ser guardado");	
				}
				return respuestaImpresion;
			}
		});
		return respuestaImpresion;
	}
	/**
	 * Prints through ImpresionTickets with the ticket.reversionPago.xsl template. An empty reply
	 * counts as success: the generated ticket is attached and the error flag is false. A non-empty
	 * reply is shown after the success text, and an exception gives a generic print-error text;
	 * both set the error flag and attach no ticket. Concatenating onto an empty string turns a
	 * null reply into the text null, which counts as a failure.
	 */
	private RespuestaImpresion imprimirTickets(ArmarXmlTicket armarXmlTicket2, Impresora impresora) {		
		try {
			String respuesta = "";
			ImpresionTickets impresionTickets = new ImpresionTickets();
			respuesta = respuesta + impresionTickets.imprimirTicket(armarXmlTicket2, "ticket.reversionPago.xsl",impresora);
			if (respuesta.equals("")) {
				RespuestaImpresion respuestaImpresion = new RespuestaImpresion("La cancelacion de pago se registro con \u00c3\u00a9xito\nEl ticket esta siendo impreso",null,false);
				respuestaImpresion.setTicket(impresionTickets.getTicket());
				return respuestaImpresion;
			}
			else {
				return new RespuestaImpresion("La cancelacion de pago se registro con \u00c3\u00a9xito\n"+respuesta,null,true);
			}
		}
		catch (Exception ex) {
			logger.error(ex,ex);
				return new RespuestaImpresion("La cancelacion de pago se registro  con \u00c3\u00a9xito\nHubo un error al imprimir el ticket",null,true);
		}
	}
	/**
	 * creo la imputacion del pago revertido
	 * 
	 */
	private void grabarImputacionDePagoRevertido(CtaCteCliente pago) {
		// The reversed payment's own imputations and statement rows give way to the counter row's.
		imputaCtaCteCliDao.eliminarImputaciones(pago.getIdCtacteCliente().toString());
		pagosClienteDao.eliminarPagosCliente(pago.getIdCtacteCliente().toString());
		// Links the reversed payment, as imputed side, to the counter row, as imputing side, for
		// the payment's full amount, e.g. a payment of 150.00 gets one imputation of 150.0.
		ImputaCtaCteCli imputaCtaCteCli = new ImputaCtaCteCli();
		imputaCtaCteCli.setCtaCteClienteImputado(pago);
		imputaCtaCteCli.setCtaCteClienteImputa(movimientoContrarioPagoEnCtaCte);
		imputaCtaCteCli.setImporteImputado(new Double(pago.getImporte().doubleValue()));
		imputaCtaCteCliDao.grabarImputaCtaCteCli(imputaCtaCteCli);
	}

	/**
	 * BUSCA LOS CARGOS IMPUTADOS POR EL PAGO SELECCIONADO, PARA LUEGO PODER REIMPUTARLOS
	 * 
	 * @param ctaCteClienteImputa
	 */
	private void desimputarPago(CtaCteCliente ctaCteClienteImputa, Operador operador, Caja caja) {
		
		// The list can hold imputations made by other payments as well as by the reversed one;
		// each gives its amount back to its charge.
		List ctasCtesCteADesimputar = imputaCtaCteCliDao.getCtasCtesCteADesimputar(ctaCteClienteImputa);
		
		Iterator iterator = ctasCtesCteADesimputar.iterator();
		ctasCtesCteADesimputarMap = new HashMap();		
		int index = 0;
		Long keyImputaAActualizar = null;
		imputaAActualizarMap =  new HashMap();
		
		while (iterator.hasNext()) {
			ImputaCtaCteCli imputa = ((ImputaCtaCteCli) iterator.next());
			
			// Sums per charge id, e.g. imputations of 30.0 and 20.0 to charge 7 leave 50.0 under
			// key 7.
			if (ctasCtesCteADesimputarMap.get(imputa.getCtaCteClienteImputado().getIdCtacteCliente()) == null) {
				ctasCtesCteADesimputarMap.put(imputa.getCtaCteClienteImputado().getIdCtacteCliente(), imputa.getImporteImputado() );
			}
			else {
				ctasCtesCteADesimputarMap.put(imputa.getCtaCteClienteImputado().getIdCtacteCliente(), 
						new Double(((Double) ctasCtesCteADesimputarMap.get(imputa.getCtaCteClienteImputado().getIdCtacteCliente())).doubleValue()
								+ imputa.getImporteImputado() ));
			}
			// The charge gives back what this imputation took; reimputarPagos then reads the stored amounts.
			CtaCteCliente cargo = imputa.getCtaCteClienteImputado();
			// The Double is turned into a BigDecimal before subtracting, e.g. 100.00 minus 30.0
			// stores 70.00; a charge is saved once per imputation against it.
			cargo.setImporteImputado(cargo.getImporteImputado().subtract(BigDecimal.valueOf(imputa.getImporteImputado().doubleValue())));
			ctaCteClienteDao.actualizarCtaCteCliente(cargo);
			
			// Only imputations from other payments are kept, under keys 0, 1, 2... in list order;
			// the reversed payment's own rows are removed later by
			// grabarImputacionDePagoRevertido.
			if (imputa.getCtaCteClienteImputa().getIdCtacteCliente().longValue() != ctaCteClienteImputa.getIdCtacteCliente().longValue()) {
				keyImputaAActualizar = new Long(index++);
				imputaAActualizarMap.put(keyImputaAActualizar,imputa);
			}						
		}
		// Runs once after the loop, even when no imputation was found, so a reversal writes its
		// counter-entries in any case.
		generarAntimovimientoDesimputaciones(ctaCteClienteImputa, operador, caja);
		
	}
			
	/**
	 * Este metodo genera un antimovimiento en Cta Cte CLiente y en Fondos, con el fin de revertir la imputacion
	 * al momento de revertir el pago.
	 * 
	 * @param ctaAClonar
	 * @param operador el operador que revierte el pago
	 * @param caja la caja en la que se revierte
	 */
	
	public void generarAntimovimientoDesimputaciones (CtaCteCliente ctaAClonar, Operador operador, Caja caja){
	    
		// The account counter row starts from the payment, then loses its id and movement link so
		// it is saved as a new row, with signo 1, the reverting operator and concept detail 223.
		movimientoContrarioPagoEnCtaCte = new CtaCteCliente(ctaAClonar);
		Filtro filtro = new Filtro();
		// Both concept lookups use code 223 and take the first match; an empty result makes get(0)
		// throw IndexOutOfBoundsException, which escapes the callback and rolls the transaction
		// back.
		filtro.agregarCampoOperValor("concepto.codigoConcepto",1,  "223");
		
		List conceptoDetalleList = conceptoDetalleDao.listarTodos(filtro);
	    
	    ConceptoDetalle conceptoDetalle = (ConceptoDetalle) conceptoDetalleList.get(0);   
	    
	    movimientoContrarioPagoEnCtaCte.setIdCtacteCliente(null);
	    movimientoContrarioPagoEnCtaCte.setSigno(new Integer(1));
	    // Fully imputed (by the payment it cancels), so it is no open charge.
	    movimientoContrarioPagoEnCtaCte.setImporteImputado(movimientoContrarioPagoEnCtaCte.getImporte());
	    movimientoContrarioPagoEnCtaCte.setMovimiento(null);
	    movimientoContrarioPagoEnCtaCte.setIdOperador(operador.getCodigo());
	    movimientoContrarioPagoEnCtaCte.setConceptoDetalle(conceptoDetalle);

	    List conceptoList = conceptoGenDao.listarTodos(new Filtro("codigoConcepto", 1,  "223"));
	    ConceptoGen conceptoGen = (ConceptoGen) conceptoList.get(0);	    
	    
	    // A fresh transaction id for the counter row comes from the DAO's sequence.
	    movimientoContrarioPagoEnCtaCte.setIdTranascciones(ctaCteClienteDao.getSequenciaTransaccion());
	    
	    /**
	     * genero un movimiento contrario por el monto total del pago
	     */
	    
	    Movimiento movimiento = movimientoDao.buscarMovimiento(ctaAClonar.getMovimiento());
	    // Funds counter-movement: same amount and state as the payment's original movement, sign
	    // flipped (e.g. -1 becomes 1), dated now, in the given caja with no apertura.
	    movimientoContrarioEnFondos = new Movimiento();
	    movimientoContrarioEnFondos.setCaja(caja);
	    movimientoContrarioEnFondos.setOperador(operador);
	    movimientoContrarioEnFondos.setSigno(new Integer(movimiento.getSigno().intValue() * -1));
	    movimientoContrarioEnFondos.setCajaApertura(null);
	    movimientoContrarioEnFondos.setConcepto(conceptoGen);
	    movimientoContrarioEnFondos.setFecha(new Date());	    
	    movimientoContrarioEnFondos.setImporte(movimiento.getImporte());
	    movimientoContrarioEnFondos.setEstado(movimiento.getEstado());
	    // Saved before the account row, which takes this movement's getIdMovimiento as its link.
	    movimientoDao.grabarMovimiento(movimientoContrarioEnFondos);
	    
	    movimientoContrarioPagoEnCtaCte.setMovimiento(movimientoContrarioEnFondos.getIdMovimiento());
	    ctaCteClienteDao.grabarCtaCteCliente(movimientoContrarioPagoEnCtaCte);
	    
	    /**
	     * BUSCO LOS MOVIMIENTOS MEDIO DE PAGO ASOCIADOS AL MOVIENTOP POR EL QUE VOY A HACER 
	     * EL CONTRA ASIENTO.
	     */
	    
	    Set movMPSet = movimiento.getMovimientosMP();
	    
	    // Each payment-means row of the original movement gets a counter row with the same cheque,
	    // form and amount on the new movement, plus its own new asiento and one asiento item that
	    // copies the account and amount with the sign flipped and the leyenda prefixed with
	    // Reversion-.
	    Iterator it = movMPSet.iterator();
	    while(it.hasNext()){
	    	MovimientoMP movimientoMP = (MovimientoMP)it.next();
	    	
	    	MovimientoMP movimientoMPContrario = new MovimientoMP();
	    	movimientoMPContrario.setCheque(movimientoMP.getCheque());
	    	movimientoMPContrario.setFormaPago(movimientoMP.getFormaPago());
	    	movimientoMPContrario.setMonto(movimientoMP.getMonto());	    	
	    	movimientoMPContrario.setMovimiento(movimientoContrarioEnFondos);
	    	
	    	AsientoFondos asiento = movimientoMP.getAsientoItem().getAsiento();
	    	AsientoFondos asientoContrario = new AsientoFondos();
	    	asientoContrario.setConcepto(asiento.getConcepto());
	    	asientoContrario.setCotabilizado(new Character('N'));
	    	asientoContrario.setOperador(operador);
	    	asientoContrario.setFecha(new Date());
	    	// The asiento is saved before the item that refers to it, and the item before the
	    	// payment-means row that refers to it.
	    	asientoFondosDao.grabarAsiento(asientoContrario);
	    	
	    	AsientoItem asientoItem = movimientoMP.getAsientoItem();
	    	AsientoItem asientoItemContrario = new AsientoItem();
	    	asientoItemContrario.setAsiento(asientoContrario);
	    	asientoItemContrario.setIdPlanCuenta(asientoItem.getIdPlanCuenta());
	    	asientoItemContrario.setImporte(asientoItem.getImporte());
	    	asientoItemContrario.setLeyenda("Reversion-" + asientoItem.getLeyenda());
	    	asientoItemContrario.setSigno(new Integer(-1 * asientoItem.getSigno().intValue()));	    	
	    	asientoItemDao.grabarAsientoItem(asientoItemContrario);
	    	
	    	movimientoMPContrario.setAsientoItem(asientoItemContrario);
	    	movimientoMPDao.grabarMovimientoMP(movimientoMPContrario);
	    }
	    
	}
	/**
	 * Mirrors the first half of desimputarPago for liquidations: each PagosCliente row found for
	 * this account gives its amount back to the liquidation's importePagado, and rows of other
	 * payments go into pagosAActualizarMap under keys 0, 1, 2... No counter-entry is written here.
	 */
	private void desimputarPagoLiquidaciones( CtaCteCliente ctaCteCliente) {
		
		/**
		 * Obtengo los pagos de liquidaciones imputados por esta cuenta corriente y acumulo el importe
		 * imputado por liquidacion.
		 */
		
		List liqClienteADesimputar = pagosClienteDao.getLiqClienteADesimputar(ctaCteCliente);
		
		Iterator iterator = liqClienteADesimputar.iterator();
		liqClienteADesimputarMap = new HashMap();
		int index = 0;
		Long keyPagosAActualizar = null;
		pagosAActualizarMap =  new HashMap();
		
		Long key = null;
		
		while(iterator.hasNext()){
			PagosCliente pagosCliente = ((PagosCliente) iterator.next());
			// Rows without a liquidation are skipped. Sums are kept in BigDecimal.
			if (pagosCliente.getLiqCliente() != null) {
			
				key = pagosCliente.getLiqCliente().getIdLiqCliente();
				// Sums per liquidation id, e.g. rows of 200 and 50 for liquidation 4 store 250
				// under key 4.
				if (liqClienteADesimputarMap.get(key) == null) {
					liqClienteADesimputarMap.put(key, pagosCliente.getImporteImputado());
				}
				else {
					liqClienteADesimputarMap.put(key,((BigDecimal) liqClienteADesimputarMap.get(key))
								.add(pagosCliente.getImporteImputado()));			
				}
				// For example importePagado 500 with a row of 200 leaves 300; the liquidation is
				// saved once per row.
				pagosCliente.getLiqCliente().setImportePagado(pagosCliente.getLiqCliente().getImportePagado()
						.subtract(pagosCliente.getImporteImputado()));
				liqClienteDao.actualizarLiqCliente(pagosCliente.getLiqCliente());
				if (pagosCliente.getCtaCteCliente().getIdCtacteCliente().longValue() != ctaCteCliente.getIdCtacteCliente().longValue()) {
					keyPagosAActualizar = new Long(index++);
					pagosAActualizarMap.put(keyPagosAActualizar,pagosCliente);
				}
			}
		}
	}
			
	/**
	 * Greedy allocation: the payments after the reversed one are applied in list order to items in
	 * list order. An item's open amount is its importe minus its stored importeImputado (already
	 * given back by desimputarPago). For example, importe 80 with 30 imputed leaves 50 to cover. A
	 * payment of 120 adds 50 to the item and carries 70 to the next item.
	 */
	private void reimputarPagos(CtaCteCliente ctaCteCliente) {

		/**
		 * Obtengo los pagos de la cuenta corriente y los items del cliente a reimputar.
		 */
		
		pagosCtaCteList = ctaCteClienteDao.getPagosCtasCtes(ctaCteCliente);
		// Open items are looked up by the client of the payment, not by the payment itself.
		List itemCtaCteList = ctaCteClienteDao.getItemsCtasCtesAReimputar(ctaCteCliente.getClienteTransaccion().getIdCliente());
		
		// i is shared by all payments, so each payment resumes at the item where the previous one
		// stopped, which may be partly covered; clave counts the allocations made so far and picks
		// the next reusable imputation.
		int i = 0;
		int clave = 0;
		double importeImputado;
		for(Iterator it = pagosCtaCteList.iterator();it.hasNext();){
			
			CtaCteCliente pagoCtaCte = (CtaCteCliente)it.next();
			double importePago = 0.0;
			double imputar = 0.0;
			importePago = pagoCtaCte.getImporte().doubleValue();
			
			for(; i<itemCtaCteList.size() && importePago > 0; i++) {
				CtaCteCliente item = (CtaCteCliente)itemCtaCteList.get(i);
				Long key = item.getIdCtacteCliente();
				
				importeImputado = item.getImporteImputado().doubleValue();
									
				// If the item is already fully imputed this is zero or less, so the else branch
				// adds that amount and still records an imputation for it.
				imputar = item.getImporte().doubleValue() - importeImputado;
								
				// A payment exactly equal to the open amount takes the else branch, carries 0, and
				// the loop then ends before the next item.
				if(importePago < imputar){
					// The double sum is stored as a BigDecimal, e.g. 30.0 plus 20.0 gives 50.
					item.setImporteImputado(new BigDecimal(importeImputado + importePago));
					ctaCteClienteDao.actualizarCtaCteCliente(item);
					// clave++ hands the current key to the call and moves on, so keys are used 0,
					// 1, 2... across all payments.
					actualizarImputaCtaCteCliente(item,pagoCtaCte,importePago,clave++);
					break;
				}
				else {
					item.setImporteImputado(new BigDecimal(importeImputado + imputar));
					ctaCteClienteDao.actualizarCtaCteCliente(item);
					// Rounding to 2 decimals half up strips double error from the remainder, e.g.
					// 120 minus 50 gives 70.00; at 0 the inner loop ends.
					importePago = BigDecimal.valueOf(importePago - imputar).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
					actualizarImputaCtaCteCliente(item,pagoCtaCte,imputar,clave++);
				}
			}
			
		}
		// Imputations of the later payments that no allocation reused are dropped.
		for (; imputaAActualizarMap.containsKey(new Long(clave)); clave++) {
			imputaCtaCteCliDao.borrarImputaCtaCteCli((ImputaCtaCteCli) imputaAActualizarMap.get(new Long(clave)));
		}
	}

	/**
	 * Reuses the imputation stored under clave in imputaAActualizarMap, repointing it at this
	 * payment, item and amount, or saves a new one when that key holds none; the double amount
	 * arrives autoboxed as Double.
	 */
	private void actualizarImputaCtaCteCliente(CtaCteCliente ctaCteCliente, CtaCteCliente pagoCtaCte, Double importeImputado,int clave) {
		ImputaCtaCteCli imputaCtaCteCli = (ImputaCtaCteCli) imputaAActualizarMap.get(new Long(clave)); 
		if (imputaCtaCteCli != null) {
			imputaCtaCteCli.setCtaCteClienteImputa(pagoCtaCte);
			imputaCtaCteCli.setCtaCteClienteImputado(ctaCteCliente);
			imputaCtaCteCli.setImporteImputado(importeImputado);
			imputaCtaCteCliDao.actualizarImputaCtaCteCli(imputaCtaCteCli);
		}
		else {
			imputaCtaCteCli = new ImputaCtaCteCli();
			imputaCtaCteCli.setCtaCteClienteImputa(pagoCtaCte);
			imputaCtaCteCli.setCtaCteClienteImputado(ctaCteCliente);
			imputaCtaCteCli.setImporteImputado(importeImputado);
			imputaCtaCteCliDao.grabarImputaCtaCteCli(imputaCtaCteCli);			
		}
		
		
	}
	/**
	 * Same greedy walk as reimputarPagos, but over liquidations. Open amount is montoTotal minus
	 * importePagado (already given back by desimputarPagoLiquidaciones). It reuses pagosCtaCteList,
	 * so it must run after reimputarPagos.
	 */
	public void reimputarPagosLiquidaciones(CtaCteCliente ctaCteCliente) {
		// Open liquidations are looked up by client id; i and clave below work as in
		// reimputarPagos.
		List itemLiquidacionesList = pagosClienteDao.getLiquidacionesAReimputar(ctaCteCliente.getClienteTransaccion().getIdCliente());
		
		int i = 0;
		int clave = 0;
		double importeImputado;
		Iterator it = pagosCtaCteList.iterator();
		for(Iterator itCtasCtes = pagosCtaCteList.iterator();itCtasCtes.hasNext();){
			
			CtaCteCliente pagoCtaCte = (CtaCteCliente)itCtasCtes.next();
			Long idCtaCteCliente = pagoCtaCte.getIdCtacteCliente();
			double importePago = 0.0;
			double imputar = 0.0;
			
			importePago = pagoCtaCte.getImporte().doubleValue();
			
			for(; i<itemLiquidacionesList.size() && importePago > 0; i++) {
				LiqCliente item = (LiqCliente)itemLiquidacionesList.get(i);
				Long key = item.getIdLiqCliente();
				
				importeImputado = item.getImportePagado().doubleValue();
				
				imputar = item.getMontoTotal().doubleValue() - importeImputado;
				
				if(importePago < imputar){				
					item.setImportePagado(new BigDecimal(importeImputado + importePago));
					liqClienteDao.actualizarLiqCliente(item);
					// new BigDecimal(double) keeps the full binary value of the amount, with no
					// rounding.
					actualizarPagoCliente(pagoCtaCte, item, new BigDecimal(importePago), clave++);
					break;
				}
				else {
					item.setImportePagado(new BigDecimal(importeImputado + imputar));
					liqClienteDao.actualizarLiqCliente(item);
					actualizarPagoCliente(pagoCtaCte, item, new BigDecimal(imputar), clave++);
					// The remainder is rounded as in reimputarPagos, e.g. 300 minus 120.5 gives
					// 179.50.
					importePago = BigDecimal.valueOf(importePago - imputar).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
				}
			}			
		}			
		// Keys run without gaps from 0, so this deletes each row of other payments that was not
		// reused, stopping at the first missing key.
		for (; pagosAActualizarMap.containsKey(new Long(clave)); clave++) {
			pagosClienteDao.borrarPagosCliente((PagosCliente) pagosAActualizarMap.get(new Long(clave)));
		}
	}
	
	/**
	 * Reuses the PagosCliente row stored under clave in pagosAActualizarMap, repointing it at this
	 * payment, liquidation and amount, or saves a new row when that key holds none.
	 */
	private void actualizarPagoCliente(CtaCteCliente ctaCteCliente, LiqCliente liqCliente, BigDecimal importeImputado,int clave) {
		PagosCliente pagosCliente = (PagosCliente) pagosAActualizarMap.get(new Long(clave)); 
		if (pagosCliente != null) {
			pagosCliente.setCtaCteCliente(ctaCteCliente);
			pagosCliente.setLiqCliente(liqCliente);
			pagosCliente.setImporteImputado(importeImputado);
			pagosClienteDao.actualizarPagosCliente(pagosCliente);
		}
		else {
			pagosCliente = new PagosCliente();
			pagosCliente.setCtaCteCliente(ctaCteCliente);
			pagosCliente.setLiqCliente(liqCliente);
			pagosCliente.setImporteImputado(importeImputado);
			pagosClienteDao.grabarPagoCliente(pagosCliente);			
		}
		
		
	}

	public PlatformTransactionManager getTransactionManager() {
		return transactionManager;
	}

	/**
	 * Also builds the TransactionTemplate used by revertirPago, so this setter must run before any
	 * reversion.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	public PagosClienteDao getPagosClienteDao() {
		return pagosClienteDao;
	}

	public void setPagosClienteDao(PagosClienteDao pagosClienteDao) {
		this.pagosClienteDao = pagosClienteDao;
	}

	public ImputaCtaCteCliDao getImputaCtaCteCliDao() {
		return imputaCtaCteCliDao;
	}

	public void setImputaCtaCteCliDao(ImputaCtaCteCliDao imputaCtaCteCliDao) {
		this.imputaCtaCteCliDao = imputaCtaCteCliDao;
	}

	public LiqClienteDao getLiqClienteDao() {
		return liqClienteDao;
	}

	public void setLiqClienteDao(LiqClienteDao liqClienteDao) {
		this.liqClienteDao = liqClienteDao;
	}

	public MovimientoDao getMovimientoDao() {
		return movimientoDao;
	}

	/**
	 * The same DAO saves the funds counter-movement and, in the nested callback, its ticket.
	 */
	public void setMovimientoDao(MovimientoDao movimientoDao) {
		this.movimientoDao = movimientoDao;
	}

	public ConceptoDetalleDao getConceptoDetalleDao() {
		return conceptoDetalleDao;
	}

	public void setConceptoDetalleDao(ConceptoDetalleDao conceptoDetalleDao) {
		this.conceptoDetalleDao = conceptoDetalleDao;
	}

	public ConceptoGenDao getConceptoGenDao() {
		return conceptoGenDao;
	}

	public void setConceptoGenDao(ConceptoGenDao conceptoGenDao) {
		this.conceptoGenDao = conceptoGenDao;
	}

	public AsientoFondosDao getAsientoFondosDao() {
		return asientoFondosDao;
	}

	public void setAsientoFondosDao(AsientoFondosDao asientoFondosDao) {
		this.asientoFondosDao = asientoFondosDao;
	}

	public AsientoItemDao getAsientoItemDao() {
		return asientoItemDao;
	}

	public void setAsientoItemDao(AsientoItemDao asientoItemDao) {
		this.asientoItemDao = asientoItemDao;
	}
	public MovimientoMPDao getMovimientoMPDao() {
		return movimientoMPDao;
	}
	public void setMovimientoMPDao(MovimientoMPDao movimientoMPDao) {
		this.movimientoMPDao = movimientoMPDao;
	}
	
}
