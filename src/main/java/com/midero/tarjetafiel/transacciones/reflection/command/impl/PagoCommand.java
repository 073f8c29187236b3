/*
 * Records a client payment. It saves the fund movement and its payment-method lines, books the
 * current-account entry, and lowers the client's line balance. It then spreads the paid amount
 * over the given settlements in array order, and builds the receipt in the XML ticket as it goes.
 * ejecutar fills the shared fields from the parameter map, runs ejecutarCommand and returns the
 * parameter map. grabarMovimientosMP must run first: it saves movimiento, and the account entry
 * and ticket header then use that movement's id.
 */
package com.midero.tarjetafiel.transacciones.reflection.command.impl;

import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.ChequeEstado;
import com.midero.tarjetafiel.fondos.negocio.ChequeHistorial;
import com.midero.tarjetafiel.fondos.negocio.ChequeLugar;
import com.midero.tarjetafiel.fondos.negocio.Lugar;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.general.negocio.FormaPago;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiqClienteRepactacion;
import com.midero.tarjetafiel.transacciones.negocio.PagosCliente;
import com.midero.tarjetafiel.transacciones.negocio.PersistenciaCuentaUnica;
import com.midero.tarjetafiel.transacciones.reflection.command.ICommand;
import com.xml.ArmarXmlTicket;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.dom4j.Element;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.SQLQuery;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.HibernateTemplate;

public class PagoCommand extends Command implements ICommand {

	
	
	protected CtaCteCliente ctaCteCliente;
	
	protected Movimiento movimiento;
	
	
	
	/**
	 * Amount to distribute, as a double. It is read from the account entry and replaced by the
	 * repactación saldo when refinancia is "SI".
	 */
	private double importe;
	
	protected ClienteTransaccion clienteTransaccion;
	
	protected ClienteTransaccion clienteTransaccionAdicional;

	protected LiqClienteRepactacion liqClienteRepactacion;

	/**
	 * Settlements to pay, used as LiqCliente instances. Each one is reloaded by id before use, so
	 * only its id matters on input.
	 */
	protected Object[] liquidaciones;
	
	protected ArmarXmlTicket armarXmlTicket;
	



	protected ArrayList<String> ticketsAImprimir;	

	
	protected Lugar lugar;
	
	private double saldo = 0;
	
	protected Long idTransaccion;
	
	private static Logger logger = Logger.getLogger(PagoCommand.class);

	public PagoCommand(HibernateTemplate hibernateTemplate) {
		this.hibernateTemplate = hibernateTemplate;
	}
	
	/**
	 * Fills the fields with parserParam, runs the payment, then returns the map from getParam.
	 */
	public HashMap ejecutar(Object object) {
		parserParam((HashMap)object);
		ejecutarCommand();
		return getParam();
	}

	@Override
	protected void ejecutarCommand() {
		
		ticketsAImprimir.add("pago");
		
		// Read before grabarMovimientosMP runs. The line balance and the ticket total below use
		// this original amount.
		this.importe = ctaCteCliente.getImporte().doubleValue();
		
		grabarMovimientosMP(movimiento);
		
		// Hibernate assigns the id during the save in grabarMovimientosMP, so this line must come
		// after that call.
		ctaCteCliente.setMovimiento(movimiento.getIdMovimiento());
		
		armarXmlTicket.addReciboHeader("0");
		
		armarXmlTicket.addNroTransaccionHeader(movimiento.getIdMovimiento().toString());
		
		// A new entry starts with nothing imputed and is marked not yet accounted ("N").
		ctaCteCliente.setImporteImputado(new BigDecimal(0));
		ctaCteCliente.setIdOrigen(new Long(2));
		ctaCteCliente.setIdTranascciones(this.idTransaccion);
		ctaCteCliente.setContabilizado("N");
		
		ctaCteCliente.setTimestampFlex(new Date());
		ctaCteCliente.setFechaContable(new Timestamp(Calendar.getInstance().getTimeInMillis()));
		ctaCteCliente.setFechaFacturacion(Fecha.getFechaPago(clienteTransaccion.getIndividuo().getDiaPago().getDiaPago(),1));

		// The line balance drops by the full entry amount, even when the refinancing branch below
		// changes the amount that is distributed.
		clienteTransaccion.setSaldoLinea(new BigDecimal(clienteTransaccion.getSaldoLinea().doubleValue() - this.importe));
		
		// The additional client's id is used when one is present; otherwise the account holder's
		// id is stored.
		if(clienteTransaccionAdicional != null){
			ctaCteCliente.setIdAdicional(clienteTransaccionAdicional.getIdCliente());
		} else {
			ctaCteCliente.setIdAdicional(clienteTransaccion.getIdCliente());
		}

		logger.info("IMPORTE: " + ctaCteCliente.getImporte());
		
		grabarCtaCteCliente(ctaCteCliente);
		
		hibernateTemplate.update(clienteTransaccion);

		// When refinancing, the settlements are paid with the repactación saldo instead of the
		// entry amount.
		if(liqClienteRepactacion != null && liqClienteRepactacion.getRefinancia() != null){
			if(liqClienteRepactacion.getRefinancia().equals("SI")){
				this.importe = liqClienteRepactacion.getSaldo(); 
			}
		}
		
		
		// Running remainder still to distribute. It decreases with each settlement.
		double importePagado = this.importe;
		
		
		String resumenTicket = "";
		
		double impImputado = 0;

		SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");	
		
		for (int i = 0;i<liquidaciones.length;i++) {
			
			Element resumen = armarXmlTicket.addResumen();			

			LiqCliente liqCliente = (LiqCliente) liquidaciones[i];

			liqCliente = hibernateTemplate.get(LiqCliente.class, liqCliente.getId());

			// Settlements whose liquidation type is 2 get their date updated through
			// actualizarFechaLiquidacionParticular before the payment is applied.
			if(liqCliente.getLiquidacionClientes().getTipoLiquidacion()!=null){
				if(liqCliente.getLiquidacionClientes().getTipoLiquidacion().intValue()==2){
					actualizarFechaLiquidacionParticular(liqCliente.getIdLiqCliente(), liqCliente.getLiquidacionClientes().getIdLiquidacionClientes(), liqCliente.getFechaCierre());
				}
			}
			
			PagosCliente pagosCliente = new PagosCliente();
			// Each payment record stores the whole amount as importe; the part applied to this
			// settlement goes in importeImputado.
			pagosCliente.setImporte(new BigDecimal(this.importe));
			pagosCliente.setCtaCteCliente(this.ctaCteCliente);
			pagosCliente.setLiqCliente(liqCliente);
			// The imputation is the settlement's outstanding balance, capped at the remainder. For
			// example, with 150 remaining and a settlement of 300 total and 100 paid, the
			// outstanding 200 is capped to 150.
			impImputado = liqCliente.getMontoTotal().doubleValue() - liqCliente.getImportePagado().doubleValue();

			if(importePagado < impImputado){
				impImputado = importePagado;
			}

			// Cancelada is set when this imputation covers the whole remaining balance, compared in cents.
			if(new BigDecimal(impImputado).setScale(2, BigDecimal.ROUND_HALF_UP).compareTo(liqCliente.getMontoTotal().subtract(liqCliente.getImportePagado()).setScale(2, BigDecimal.ROUND_HALF_UP)) == 0){
				liqCliente.setCancelada("S");
			}

			// Rounding to cents keeps double subtraction from leaving tiny residues, so the
			// remainder can reach exactly 0 and the loop stops. For example, 500 remaining against
			// 200 outstanding leaves 300.
			importePagado = new BigDecimal(importePagado - impImputado).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

			pagosCliente.setImporteImputado(new BigDecimal(impImputado));
			liqCliente.setImportePagado(new BigDecimal(impImputado + liqCliente.getImportePagado().doubleValue()));

			// Applies the imputed amount to the settlement's current-account items.
			imputarItemsCtaCte(liqCliente, null, impImputado, this.ctaCteCliente);			
			
			hibernateTemplate.save(pagosCliente);
			hibernateTemplate.update(liqCliente);
			
			// Left-pads the id to 7 digits and keeps only the last 7. For example, id 1234 becomes
			// "00000001234" and then "0001234".
			String numeroResumen = "0000000" + liqCliente.getIdLiqCliente();
			numeroResumen = numeroResumen.substring(numeroResumen.length() - 7, numeroResumen.length());
			armarXmlTicket.addNroResumen(resumen, numeroResumen);
			
			armarXmlTicket.addFecVtoResumen(resumen,liqCliente.getFechaLiq());
			
			armarXmlTicket.addImporteResumen(resumen,new BigDecimal(impImputado).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			
			// Once the money runs out, the loop ends and later settlements are left untouched.
			if (importePagado == 0) break;

		}
		
		
		// Any remainder after all settlements becomes an on-account payment. It has no settlement,
		// nothing imputed, and a "Pago a cuenta" ticket line dated today.
		if(importePagado > 0) {

			PagosCliente pagosCliente = new PagosCliente();
			pagosCliente.setCtaCteCliente(this.ctaCteCliente);
			pagosCliente.setImporte(new BigDecimal(importePagado));
			pagosCliente.setImporteImputado(new BigDecimal(0));
			hibernateTemplate.save(pagosCliente);

			Element resumen = armarXmlTicket.addResumen();

			armarXmlTicket.addNroResumen(resumen, "Pago a cuenta");
			
			armarXmlTicket.addFecVtoResumen(resumen,new Date());
			
			armarXmlTicket.addImporteResumen(resumen,new BigDecimal(importePagado).setScale(2, BigDecimal.ROUND_HALF_UP).toString());


		}
		
		// Formats amounts in the 1.234,56 style, with a comma for decimals and dots for thousands.
		DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
		simbolos.setDecimalSeparator(',');
		simbolos.setGroupingSeparator('.');
		DecimalFormat formateador = new DecimalFormat("##,##0.00",simbolos);
		

		armarXmlTicket.addTotalTransacciones("$"+formateador.format(this.ctaCteCliente.getImporte().setScale(2, BigDecimal.ROUND_HALF_UP)));
		
	}

	/**
	 * Saves the movement first so its lines can point to it. Each ticketed line is then given its
	 * accounting row and cheque bookkeeping, and the movement is updated again at the end.
	 */
	private void grabarMovimientosMP(Movimiento movimiento) {

		Iterator iterator = movimiento.getMovimientosMP().iterator();
		// Row numbers start at 2 and advance only for lines that go on the ticket.
		Integer renglonAsientoItem = 2;

		List chequeLugarList = new ArrayList();
		
		movimiento.setFecha(new Date());
		movimiento.setFechaAsiento(new Date());
		
		
		hibernateTemplate.save(movimiento);

		while(iterator.hasNext()){
			
			MovimientoMP movimientoMP = (MovimientoMP)iterator.next();

			boolean insertarCuentaUnica = true;

			// las formas de pago 10 y 8 no se agregan al ticket
			
			if(movimientoMP.getFormaPago().getIdFormaPago() != FormaPago.REFINANCIACIONES && 
					movimientoMP.getFormaPago().getIdFormaPago() != FormaPago.REPACTACIONES){
				
				Element transaccion = armarXmlTicket.addTraransaccion();

				// Only lines that pass the filter are linked to the movement and numbered here.
				movimientoMP.setMovimiento(movimiento);

				String medio;

				// The debit card description is shortened for the ticket; every other description
				// is printed as stored.
				if(movimientoMP.getFormaPago().getDescripcion().trim().equals("Tarjeta de Debito")){
					medio = "Tarj. Debito";
				} else {
					medio = movimientoMP.getFormaPago().getDescripcion();
				}

				armarXmlTicket.addMonedaTransaccion(transaccion,"$");
				armarXmlTicket.addMedioPagoTransaccion(transaccion,medio);

				DecimalFormatSymbols simbolos = new DecimalFormatSymbols();
				simbolos.setDecimalSeparator(',');
				simbolos.setGroupingSeparator('.');
				DecimalFormat formateador = new DecimalFormat("##,##0.00",simbolos);

				armarXmlTicket.addImporteTransaccion(transaccion,"$"+formateador.format(new BigDecimal(movimientoMP.getMonto().doubleValue()).setScale(2, BigDecimal.ROUND_HALF_UP)));

				if(movimientoMP.getCheque() != null){

					AsientoItem asientoItem = movimientoMP.getAsientoItem();


					// For cheques of type P or D, the accounting item takes the cheque amount with
					// sign 1. It also takes the plan account and title from buscarPlanCuenta; when
					// no account matches, the item keeps its previous account and legend.
					if(movimientoMP.getCheque().getTipo().toString().equals("P")||
							movimientoMP.getCheque().getTipo().toString().equals("D")){

						PlanCuentaDos planCuentaDos = buscarPlanCuenta(movimientoMP);

						if (planCuentaDos!=null){

							asientoItem.setIdPlanCuenta(planCuentaDos.getIdPlanCuenta());
							asientoItem.setLeyenda(planCuentaDos.getTitulo());
						}

						asientoItem.setImporte(movimientoMP.getCheque().getImporte());
						asientoItem.setSigno(1);

					}
					movimientoMP.getAsientoItem().setNroRenglon(renglonAsientoItem);

					ChequeHistorial chequeHistorial = new ChequeHistorial();
					chequeHistorial.setAsientoItem(asientoItem);
					chequeHistorial.setAsientoItem(movimientoMP.getAsientoItem());
					chequeHistorial.setCheque(movimientoMP.getCheque());
					chequeHistorial.setMovimientoMP(movimientoMP);
					chequeHistorial.setTimestamp(new Date());

					// Type P cheques are recorded under ChequeEstado 4; all others keep the
					// cheque's current state in the history.
					if(movimientoMP.getCheque().getTipo().toString().equals("P")){

						chequeHistorial.setChequeEstado(hibernateTemplate.get(ChequeEstado.class, new Long(4)));

					} else {
						chequeHistorial.setChequeEstado(movimientoMP.getCheque().getChequeEstado());
					}


					hibernateTemplate.save(chequeHistorial);

					
					armarXmlTicket.addChequeNumeroTransaccion(transaccion,movimientoMP.getCheque().getBanco().getCodigo() + " - " + movimientoMP.getCheque().getNumero());
					
					// Cheque locations are collected during the loop and saved together
					// afterwards, all pointing to this command's lugar.
					ChequeLugar chequeLugar = new ChequeLugar();

					chequeLugar.setCheque(movimientoMP.getCheque());
					chequeLugar.setLugar(this.lugar);
					chequeLugar.setTimestamp(new java.util.Date());
					chequeLugarList.add(chequeLugar);

				} else {
					// Lines without a cheque get their row number and have their accounting header
					// dated now.
					movimientoMP.getAsientoItem().setNroRenglon(renglonAsientoItem);
					movimientoMP.getAsientoItem().getAsiento().setFecha(new Date());
				}

				renglonAsientoItem++;				
			}

		}

		// The object is discarded after construction, so any persistence it performs happens
		// inside its constructor.
		new PersistenciaCuentaUnica(Concepto.CODIGO_FONDO_SU_PAGO, movimiento, hibernateTemplate);


		if (chequeLugarList.size()>0){
			hibernateTemplate.saveOrUpdateAll(chequeLugarList);
		}

		// Saves the changes made to the movement's lines after the initial save.
		hibernateTemplate.update(movimiento);

	
	}
	
	/**
	 * Looks up the general concept for the bank-deposit fund code through HQL. uniqueResult gives
	 * null when nothing matches and throws when more than one row matches.
	 */
	private ConceptoGen buscarConceptoFondoDepositoBancario() {
		
		return (ConceptoGen) hibernateTemplate.execute(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
				Query query = session.createQuery("Select obj From ConceptoGen obj Where obj.codigoConcepto = :codigo");
				query.setParameter("codigo", Long.valueOf(Concepto.CODIGO_FONDO_DEPOSITO_BANCARIO));
				
				return query.uniqueResult();
			}
		});
	}
	
	/**
	 * Finds the accounting plan entry for a cheque. A native query on the view matches the
	 * cheque's state, its own bank id and its account number, and each row is mapped to
	 * PlanCuentaDos. There is no match when uniqueResult returns null, and it throws if several
	 * rows qualify.
	 */
	private PlanCuentaDos buscarPlanCuenta(final MovimientoMP movimientoMP) {

		return (PlanCuentaDos) hibernateTemplate.execute(new HibernateCallback() {
			
			public Object doInHibernate(Session session) throws HibernateException, SQLException {
				
				String sql = "Select * From T_VIS_CONT_PLAN_CUENTA " +
							 "WHERE C_ID_ESTADO_CHEQUE = :estadoCheque" +
							 " AND C_COD_BCO = :codBanco" +
							 " AND C_COD_CTA_BCO = :codCtaBanco";
				
				// For cheques in state 2 the payment-method filter is left out. Every other state
				// must also match the line's payment method.
				boolean filtrarFormaPago = !movimientoMP.getCheque().getChequeEstado().getIdChequeEstado().equals(new Long(2));
				if(filtrarFormaPago){
					sql += " AND C_ID_FORMA_PAGO = :formaPago";
				}
				
				SQLQuery sqlQuery = session.createSQLQuery(sql);
				
				sqlQuery.addEntity(PlanCuentaDos.class);
				
				sqlQuery.setParameter("estadoCheque", movimientoMP.getCheque().getChequeEstado().getIdChequeEstado());
				sqlQuery.setParameter("codBanco", movimientoMP.getCheque().getBancoPropio().getBanco().getIdBanco());
				sqlQuery.setParameter("codCtaBanco", movimientoMP.getCheque().getBancoPropio().getNumeroCuenta());
				if(filtrarFormaPago){
					sqlQuery.setParameter("formaPago", movimientoMP.getFormaPago().getIdFormaPago());
				}
				
				logger.info("codBanco " + movimientoMP.getCheque().getBancoPropio().getBanco().getIdBanco());
				logger.info("estadoCheque " + movimientoMP.getCheque().getChequeEstado().getIdChequeEstado());
				logger.info("codCtaBanco " + movimientoMP.getCheque().getBancoPropio().getNumeroCuenta());
				
				PlanCuentaDos planCuentaDos = (PlanCuentaDos) sqlQuery.uniqueResult();
				
				return planCuentaDos;
			}
		});
		
	}
	
}
