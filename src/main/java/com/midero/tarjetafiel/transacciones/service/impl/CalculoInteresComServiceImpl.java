/*
 * Computes interest charges on customer current accounts at each closing date and posts them. Each
 * public calculation looks up a concept by numeric code and selects candidate clients with native
 * SQL keyed on the closing date and the payment day. It then runs one TransactionTemplate call per
 * client. That call first runs a stored procedure for the client, reads a rate from the client's
 * price list and derives the interest from balances and dated account rows. When the rounded
 * result is positive, it writes one current-account row per concept detail and adds the posted
 * total to the client's online balance. setTransactionManager must run before any calculation,
 * because it builds the template every transactional method uses.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.util.Fecha;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ConceptoDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.GestorLiquidacionClienteDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ProcesoInteresCompensatorio;
import com.midero.tarjetafiel.transacciones.service.CalculoInteresComService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.hibernate.transform.Transformers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Holds no per-run state. Every calculation receives its dates, operator and payment day as
 * arguments, and the fields are only the injected DAOs plus the template built from the
 * transaction manager.
 */
public class CalculoInteresComServiceImpl implements CalculoInteresComService {
	private static Logger logger = LoggerFactory.getLogger(CalculoInteresComServiceImpl.class);
	private CtaCteClienteDao ctaCteClienteDao;
	private IGenericDao genericDao;
	private ConceptoDao conceptoDao;
	private GestorLiquidacionClienteDao gestorLiquidacionClienteDao;
	private PlatformTransactionManager transactionManager;
	/**
	 * Created in setTransactionManager from the injected manager and null until that setter runs.
	 * Each execute call wraps its callback in a transaction with the template's default settings,
	 * and a RuntimeException leaving the callback makes the template roll back.
	 */
	private TransactionTemplate transactionTemplate;

	/**
	 * Saves a ProcesoInteresCompensatorio marker for a closing date, but only when
	 * isCalculoInteresFechaCierreRealizado finds none for that day, so the check and the insert
	 * run inside one template call. Any exception from the check, the save or the commit is logged
	 * here and not rethrown, so the caller returns normally either way.
	 */
	@Override
	public void setCalculoInteresRealizado(final Date fechaCierre) {
		try {
			transactionTemplate.execute(new TransactionCallback() {
				
				@Override
				public Object doInTransaction(TransactionStatus status) {
					if (!isCalculoInteresFechaCierreRealizado(fechaCierre)) {
						ProcesoInteresCompensatorio procesoInteresCompensatorio = new ProcesoInteresCompensatorio();
						procesoInteresCompensatorio.setFechaCierre(fechaCierre);
						genericDao.guardar(procesoInteresCompensatorio);
					}
					return null;
				}
			});
		} catch (Exception e) {
			logger.error("Error en el calculo del interes compensatorio", e);
		}
	}
	
	/**
	 * Charges concept 220 for a 30-day period to each client returned by
	 * getClientesNoPagaronTotalMinimo for the previous closing and this payment day. The concept
	 * and its rules are built once before the loop and shared by every client, and each client is
	 * then handled by calcularInteres30DiasPorCliente in its own template call.
	 */
	@Override
	public void calcularInteresCompesnatorio30Dias(final Date fechaCierreAnterior,
			final Date fechaCierre, final Date fechaVenAnterior,
			final Operador operador, final Double montoMinimoFact,
			final Integer diaCierre) {
			logger.info("Calculando Interes Compensatorio 30 dias - Cierre "
					+ fechaCierre);
			// The concept lookup and the two build calls sit outside the per-client try, so a
			// missing concept or a failure while building it propagates to the caller before any
			// client is processed.
			final Concepto concepto = conceptoDao
					.buscarConceptoPorCodigo(220L);
			concepto.armarConcepto();
			concepto.armarReglaConcepto();

			final List<ClienteTransaccion> listCliente = getClientesNoPagaronTotalMinimo(
					fechaCierreAnterior, fechaCierre, diaCierre);

			// A failure for one client is caught here, logged by id without its stack trace, and
			// the loop moves on. The rollback has already happened inside the template call.
			for (final ClienteTransaccion clienteTransaccion : listCliente) {
				try {
					calcularInteres30DiasPorCliente(clienteTransaccion,
							concepto, fechaVenAnterior, fechaCierre, fechaCierreAnterior,operador);
				} catch (Exception e) {
					logger.error("Error calculando interes compensatorio 30 dias cliente "
							+ clienteTransaccion.getIdCliente());
				}
			}

			logger.info("Fin Calculando Interes Compensatorio 30 dias - Cierre "
					+ fechaCierre);
	}

	/**
	 * Charges punitive interest with concept 222 in two passes, both through
	 * calcularInteresPunitoriosPorCliente with the same concept and dates. The first pass covers
	 * clients from getClientesPagaronFueraTerminoMin and the second covers clients from
	 * getClientesNoPagaronTotalMinimo. fechaPrimerVencAnterior is where accrual starts, and
	 * fechaPrimerVencimiento is where the unpaid remainder stops accruing.
	 */
	@Override
	public void calcularInteresPunitorios(final Date fechaPrimerVencAnterior, final Date fechaCierreAnterior,
			final Date fechaCierre, final Operador operador,
			final Integer diaCierre, final Date fechaPrimerVencimiento) {
			logger.info("Calculando Interes Punitorios " + fechaCierre);
			final Concepto concepto = conceptoDao
					.buscarConceptoPorCodigo(222L);
			concepto.armarConcepto();
			concepto.armarReglaConcepto();
			
			List<ClienteTransaccion> listCliente = getClientesPagaronFueraTerminoMin(
					fechaCierre, fechaPrimerVencAnterior, fechaCierreAnterior,diaCierre);

			for (final ClienteTransaccion clienteTransaccion : listCliente) {
				try {
					calcularInteresPunitoriosPorCliente(clienteTransaccion,
							concepto, fechaCierre,fechaPrimerVencAnterior, operador,fechaPrimerVencimiento);
				} catch (Exception e) {
					logger.error("Error calculando interes punitorios cliente "
							+ clienteTransaccion.getIdCliente());
				}
			}

			// The list variable is reused for the second pass once the first loop has finished
			// with it. Client selection for this pass keys on the previous closing rather than on
			// fechaPrimerVencAnterior.
			listCliente = getClientesNoPagaronTotalMinimo(
					fechaCierreAnterior, fechaCierre, diaCierre);

			for (final ClienteTransaccion clienteTransaccion : listCliente) {
				try {
					calcularInteresPunitoriosPorCliente(clienteTransaccion,
							concepto, fechaCierre,fechaPrimerVencAnterior, operador,fechaPrimerVencimiento);
				} catch (Exception e) {
					logger.error("Error calculando interes punitorios cliente "
							+ clienteTransaccion.getIdCliente());
				}
			}

	}

	/**
	 * Computes and posts one client's punitive interest inside a single template call. The amount
	 * still owed is the minimum payment from getSaldoMinimo, less interest rows not yet imputed,
	 * less the amount getPagos counts up to fechaPrimerVenc: for example 1500 - 100 - 400 leaves
	 * 1000. Only a positive remainder accrues, through calcularInteresPagoParcial at the
	 * price-list rate. Only a positive rounded result is recorded with interesesPunitorioGrabar,
	 * posted with insertarCtaCte and added to the online balance.
	 */
	private void calcularInteresPunitoriosPorCliente(
			final ClienteTransaccion clienteTransaccion,
			final Concepto concepto, final Date fechaCierre,
			final Date fechaPrimerVenc, final Operador operador, final Date fechaPrimerVencimiento) {
			transactionTemplate.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) {
					
					// Runs before the price-list, balance and payment queries below, in the same
					// template call, so those reads follow whatever the procedure changed.
					reimputarImportePagadoLiquidaciones(clienteTransaccion.getIdCliente());
					
					ListaPrecio listaPrecio = null;
					// Any exception from the price-list lookup is logged with its stack trace and
					// rethrown unchecked. It can then leave doInTransaction, the template rolls
					// this client back, and the caller's loop moves on.
					try {
						listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(), fechaCierre);
					} catch (Exception e) {
						logger.error("Error obteniendo lista de precios cliente " + clienteTransaccion.getIdCliente(), e);
						throw new RuntimeException(e);
					}
					listaPrecio.armarListaPrecio(fechaCierre);

					// The rate is the porcentaje of whichever detail comes first in the array the
					// current version's detail set yields. An empty set throws
					// ArrayIndexOutOfBoundsException here, which rolls this client back.
					ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
							.getVersionVigente().getDetallesListaPrecio()
							.toArray()[0];
					Double tasa = listaPrecioDetalle.getPorcentaje();
					Double interes = 0d;
					// These dated rows are what calcularInteresPagoParcial walks to split the
					// accrual period at each later payment.
					List<CtaCteCliente> listPagos = ctaCteClienteDao
							.getPagosDiferencias(fechaCierre,
									clienteTransaccion.getIdCliente());
					Double saldo = getSaldoMinimo(fechaCierre,
							clienteTransaccion.getIdCliente());
					Double intereses_noimputados = getInteresesNoImputados(fechaCierre, clienteTransaccion.getIdCliente());
					Double pagos = getPagos(fechaCierre,clienteTransaccion.getIdCliente(),fechaPrimerVenc);
					
					Double saldo_pago = saldo - intereses_noimputados - pagos;
					
					// A zero or negative remainder means the minimum was covered by payments and
					// unimputed interest, so nothing is computed, recorded or posted.
					if (saldo_pago > 0) {
						interes = calcularInteresPagoParcial(listPagos, tasa,
								clienteTransaccion, fechaPrimerVenc, fechaCierre, saldo_pago, fechaPrimerVencimiento);
						// new BigDecimal(double) keeps the exact binary value, and ROUND_HALF_DOWN
						// to cents sends exact ties down, so 0.125 becomes 0.12.
						BigDecimal interesBig = new BigDecimal(
								interes.doubleValue());
						interes = interesBig.setScale(2,
								BigDecimal.ROUND_HALF_DOWN).doubleValue();
						// Rounding can turn a tiny accrual such as 0.004 into 0.00, which this
						// check then skips, so no zero-value rows are written.
						if (interes > 0) {
							logger.info("Total Interes Punitorios " + interes);
							
							// The recorded amount, the current-account rows and the balance update
							// all happen inside this callback, so an exception in a later step
							// rolls back the earlier ones with it.
							ctaCteClienteDao.interesesPunitorioGrabar(fechaCierre,clienteTransaccion.getIdCliente(),interes);
							
							Double interesMasIva = insertarCtaCte(concepto,
									interes, clienteTransaccion.getIdCliente(),
									fechaCierre, operador);
							// The balance grows by the interest plus tax that insertarCtaCte
							// returns, not by the bare interest.
							gestorLiquidacionClienteDao.actualizarSaldoEnLinea(clienteTransaccion.getIdCliente(),new BigDecimal(interesMasIva.doubleValue()));
						}
					}
					return null;
				}
			});
	}

	/**
	 * Charges compensatory interest with concept 220 in two passes, both through
	 * calcularInteresCompPorCliente. The first pass covers clients from
	 * getClientesPagaronFueraTermino, the second clients from getClientesNoPagaronTotal. It
	 * mirrors calcularInteresPunitorios, but its selection queries exclude clients billed detail
	 * 157 or 158 on this closing, where the punitive ones look for 861 or 862.
	 */
	@Override
	public void calcularInteresCompensatorio(final Date fechaPrimerVencAnterior, final Date fechaCierreAnterior,
			final Date fechaCierre, final Operador operador, final Integer diaCierre, final Date fechaPrimerVencimiento) {
			logger.info("Calculando Interes Compensatorio " + fechaCierre);
			final Concepto concepto = conceptoDao
					.buscarConceptoPorCodigo(220L);
			concepto.armarConcepto();
			concepto.armarReglaConcepto();

			final List<ClienteTransaccion> listCliente = getClientesPagaronFueraTermino(
					fechaCierre, fechaPrimerVencAnterior,fechaCierreAnterior, diaCierre);

			for (final ClienteTransaccion clienteTransaccion : listCliente) {
				try {
					calcularInteresCompPorCliente(clienteTransaccion, concepto,
							fechaCierre,fechaPrimerVencAnterior, operador,fechaPrimerVencimiento);
				} catch (Exception e) {
					logger.error("Error calculando interes compensatorio 30 dias cliente "
							+ clienteTransaccion.getIdCliente());
				}
			}

			// The second selection keys on the previous closing date and the payment day, not on
			// the previous due date.
			final List<ClienteTransaccion> listCliente1 = getClientesNoPagaronTotal(
					fechaCierreAnterior, fechaCierre, diaCierre);

			for (final ClienteTransaccion clienteTransaccion : listCliente1) {
				try {
					calcularInteresCompPorCliente(clienteTransaccion, concepto,
							fechaCierre,fechaPrimerVencAnterior, operador,fechaPrimerVencimiento);
				} catch (Exception e) {
					logger.error("Error calculando interes compensatorio 30 dias cliente "
							+ clienteTransaccion.getIdCliente());
				}
			}	
	}
		
	/**
	 * Follows the same steps as calcularInteresPunitoriosPorCliente with two differences. The owed
	 * amount starts from getSaldo, the full signed balance billed before fechaCierre, instead of
	 * the minimum payment, and the result is recorded with interesCompGrabar. Example: balance
	 * 2000, no unimputed interest and 500 counted as paid leave 1500, on which
	 * calcularInteresPagoParcial accrues from fechaPrimerVenc.
	 */
	private void calcularInteresCompPorCliente(
			final ClienteTransaccion clienteTransaccion, final Concepto concepto,
			final Date fechaCierre, final Date fechaPrimerVenc, final Operador operador, final Date fechaPrimerVencimiento) {
			transactionTemplate.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) {
					reimputarImportePagadoLiquidaciones(clienteTransaccion.getIdCliente());
					
			
			ListaPrecio listaPrecio = null;
			try {
				listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente(), fechaCierre);
			} catch (Exception e) {
				logger.error("Error obteniendo lista de precios cliente " + clienteTransaccion.getIdCliente(), e);
				throw new RuntimeException(e);
			}
			listaPrecio.armarListaPrecio(fechaCierre);

			ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
					.getVersionVigente().getDetallesListaPrecio()
					.toArray()[0];
			Double tasa = listaPrecioDetalle.getPorcentaje();
			Double interes = 0d;
			List<CtaCteCliente> listPagos = ctaCteClienteDao
					.getPagosDiferencias(fechaCierre,
							clienteTransaccion.getIdCliente());
			Double saldo = getSaldo(fechaCierre,
					clienteTransaccion.getIdCliente());
			Double intereses_noimputados = getInteresesNoImputados(fechaCierre, clienteTransaccion.getIdCliente());
			Double pagos = getPagos(fechaCierre,clienteTransaccion.getIdCliente(),fechaPrimerVenc);
			
			// Every operand comes from a query that yields 0 through nvl when no rows match, so
			// the subtraction does not meet a null in that case.
			Double saldo_pago = saldo - intereses_noimputados - pagos;
			
			if (saldo_pago > 0) {
			interes = calcularInteresPagoParcial(listPagos, tasa,
					clienteTransaccion, fechaPrimerVenc, fechaCierre, saldo_pago, fechaPrimerVencimiento);
			BigDecimal interesBig = new BigDecimal(
					interes.doubleValue());
			interes = interesBig.setScale(2,
					BigDecimal.ROUND_HALF_DOWN).doubleValue();
			// Only a positive rounded amount is recorded, posted as current-account rows and added
			// to the online balance, so rounding to 0.00 writes nothing.
			if (interes > 0) {
				logger.info("Total Interes Cobrado " + interes);
				
				ctaCteClienteDao.interesesCompGrabar(fechaCierre,clienteTransaccion.getIdCliente(),interes);
				
				Double interesMasIva = insertarCtaCte(concepto,
						interes, clienteTransaccion.getIdCliente(),
						fechaCierre, operador);
				
				gestorLiquidacionClienteDao.actualizarSaldoEnLinea(clienteTransaccion.getIdCliente(),new BigDecimal(interesMasIva.doubleValue()));

				
			}
		}
					return null;
				}
			});
	
	}

	/**
	 * Interest on the balance still owed after the due date, charged as an annual percentage over
	 * a 365-day year. Each payment later than fechaVenAnterior accrues interest on the balance
	 * owed before it, counted from the previous counted payment (or from fechaVenAnterior for the
	 * first) to the payment date, and then reduces that
	 * balance. Whatever remains accrues from the last counted payment, or from fechaVenAnterior if
	 * none was counted, up to fechaPrimerVencimiento. Example: balance 1000, rate 36, a payment of
	 * 400 ten days after the due date, then twenty more days. That gives 1000*10*0.36/365 = 9.86
	 * plus 600*20*0.36/365 = 11.84, total 21.70.
	 */
	private Double calcularInteresPagoParcial(List<CtaCteCliente> listPagos,
			Double tasa, ClienteTransaccion clienteTransaccion,
			Date fechaVenAnterior, Date fechaCierre, Double saldo_pago, Date fechaPrimerVencimiento) {
		Double interes = 0d;
		boolean continuar = true;
		Date fechaPago = null;
		int dias = 0;
		// Rows are taken in the order the list gives them, and each counted payment closes one
		// accrual period, so the total depends on that order.
		for (CtaCteCliente ctaCteCliente : listPagos) {
			// The filter tests getTimestamp while the day count uses getTimestampFlex. Rows on or
			// before fechaVenAnterior are skipped, and once continuar turns false every later row
			// is ignored too.
			if(ctaCteCliente.getTimestamp().after(fechaVenAnterior) && continuar){
				dias = Fecha.calcularDiferenciaDias(ctaCteCliente.getTimestampFlex(),
						fechaPago == null ? fechaVenAnterior : fechaPago);
				// Days are measured from the previous counted payment, or from fechaVenAnterior
				// for the first one, so the periods do not overlap.
				interes += (saldo_pago * dias * (tasa / 100)) / 365;
				fechaPago = ctaCteCliente.getTimestampFlex();
				// The payment reduces the balance only after its own period has accrued, so each
				// period is charged on the balance owed during it.
				saldo_pago -= ctaCteCliente.getImporte().doubleValue();
				// Once payments cover the balance, later rows stop counting, and the tail step
				// below is skipped because saldo_pago is no longer positive.
				if(saldo_pago <= 0){
					continuar = false;
				}
			}
		}
		// Example: a balance of 500 with one payment of 500 leaves 0 and adds no tail. With a
		// payment of 300 instead, the remaining 200 accrues from that payment's date.
		if(saldo_pago > 0){
			if(fechaPago == null){
				dias = Fecha.calcularDiferenciaDias(fechaPrimerVencimiento,
						fechaVenAnterior);
			}else{
			dias = Fecha.calcularDiferenciaDias(fechaPrimerVencimiento,
					fechaPago);
			}
			interes += (saldo_pago * dias * (tasa / 100)) / 365;
		}
		return interes;
	}

	/**
	 * Returns the absolute value of the signed sum of the client's rows billed on the closing day
	 * whose concept detail type is 5 or 6, whose impact state is not 'R' and whose timestamp day
	 * is not after fechaVenAnterior. Signed rows of -300 and -100 sum to -400 and return 400, and
	 * no matching rows give 0 through nvl. The id and dates are concatenated into the SQL text.
	 */
	public double getPagos(Date fechaCierre, Long idCliente, Date fechaVenAnterior){
		 
		String sql = new StringBuilder().append(" Select  abs(nvl(sum(cta.c_importe * cta.c_signo),0))    " +
				"	From t_vis_tra_ctacte_clientes cta " +
				"	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle  and cta.c_id_cliente=")
				.append(idCliente).append(" and trunc(cta.c_fecha_facturacion) = ").append(Filtro.getTO_DATE(fechaCierre))
				.append("  and trunc(cta.c_timestamp) <= ").append(Filtro.getTO_DATE(fechaVenAnterior)).append(" ").append("	and det.c_id_tipo_concepto_det in (5,6) ")
				.append("  and cta.c_estado_impacto !='R'").toString();
			    
		// The single value comes back as an Object and reaches double through its string form and
		// BigDecimal. The other scalar queries below convert the same way.
		double pagos	=  new BigDecimal(genericDao.ejecutarConResultadoUnico(sql, null).toString()).doubleValue();
		return pagos;
	}
	
	/**
	 * Takes the highest c_id_liq_cliente among the client's rows billed before fechaCierre. It
	 * returns c_monto_minimo from the T_VIS_TRA_LIQ_CLIENTE_REPACTAC row with that id and
	 * c_cant_cuotas = 3.
	 */
	public double getSaldoMinimo(Date fechaCierre, Long idCliente){
		new SimpleDateFormat("dd/MM/yyyy");
		String sql = new StringBuilder().append("  select c_monto_minimo from  (select  max(cta.c_id_liq_cliente) c_max_liq_cliente FROM t_vis_tra_ctacte_clientes cta " +
				"			     where cta.c_id_cliente = ").append(idCliente).append(" ")
							.append("         and TRUNC(cta.c_fecha_facturacion) <  ").append(Filtro.getTO_DATE(fechaCierre))
							.append("       )datos ").append("        inner join T_VIS_TRA_LIQ_CLIENTE_REPACTAC rep on datos.c_max_liq_cliente = rep.c_id_liq_cliente and rep.c_cant_cuotas = 3").toString();						
		
		double saldo =  new BigDecimal(genericDao.ejecutarConResultadoUnico(sql, null).toString()).doubleValue();
			return saldo;
	}

	/**
	 * Sums c_importe times c_signo over the client's rows billed before fechaCierre that fall into
	 * one of three groups: positive rows attached to a settlement (c_id_liq_cliente set and
	 * c_signo 1), rows of concept detail 187, or rows with c_signo -1. Example: settled charges of
	 * 1200 and 800 with a credit of 500 give 1500, and nvl yields 0 when nothing matches.
	 */
	public double getSaldo(Date fechaCierre, Long idCliente){
		new SimpleDateFormat("dd/MM/yyyy");
		String sql = new StringBuilder().append(" Select  nvl(sum(cta.c_importe * cta.c_signo),0)  From t_vis_tra_ctacte_clientes cta ") 
						.append(" Where cta.c_id_cliente = ")
						.append(idCliente)
						.append(" ")
						.append(" and c_fecha_facturacion < ").append(Filtro.getTO_DATE(fechaCierre))
						.append(" ")
						.append(" and ((cta.c_id_liq_cliente is not null ")
						.append(" and  cta.c_signo = 1 ) ")
						.append(" or cta.c_id_concepto_detalle = 187 or cta.c_signo = -1)")
						.toString(); 
		double saldo = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql, null).toString()).doubleValue();
			return saldo;
	}
	
	/**
	 * Sums the part not yet imputed, c_importe minus c_imp_imputado, over the client's settled
	 * positive rows billed before fechaCierre. Only rows of concept detail type 2 with no parent
	 * row and impact state 'C' count, and fully imputed rows are left out. Example: a row of 50
	 * with 20 imputed and a row of 30 with none imputed give 30 + 30 = 60.
	 */
	public double getInteresesNoImputados(Date fechaCierre, Long idCliente){
		new SimpleDateFormat("dd/MM/yyyy");
		String sql = new StringBuilder().append("Select nvl(sum(cta.c_importe - cta.c_imp_imputado),0) " +
				"From t_vis_tra_ctacte_clientes cta inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
				"Where cta.c_id_cliente = ")
				.append(idCliente)
				.append(" and cta.c_fecha_facturacion < ").append(Filtro.getTO_DATE(fechaCierre))
				.append(" ")
				.append("and cta.c_id_liq_cliente is not null ")
				.append("and cta.c_imp_imputado != cta.c_importe and cta.c_signo = 1 and det.c_id_tipo_concepto_det = 2 and cta.c_id_ctacte_parent is null and cta.c_estado_impacto = 'C'").toString(); 
		double interesesNoImp = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql, null).toString()).doubleValue();
			return interesesNoImp;
	}
	
	/**
	 * Computes one client's 30-day interest in a template call as the sum of two parts. The first
	 * is the accrual on rows timestamped after fechaVenAnterior, from
	 * calcularInteresPagoParcialPosteriorVencimiento. The second is the debt without interest from
	 * getDeudaSinIntereses, accrued over the day count that Fecha.calcularDiferenciaDias gives for
	 * fechaCierreAnterior and fechaCierre. Unlike the dated paths, the price list is looked up and
	 * built without a date, and nothing is recorded before posting.
	 */
	private void calcularInteres30DiasPorCliente(
			final ClienteTransaccion clienteTransaccion,
			final Concepto concepto, final Date fechaVenAnterior,
			final Date fechaCierre, final Date fechaCierreAnterior, final Operador operador) {
			transactionTemplate.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) {
					
					reimputarImportePagadoLiquidaciones(clienteTransaccion.getIdCliente());

					ListaPrecio listaPrecio = null;
					try {
						listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente());
					} catch (Exception e) {
						logger.error("Error obteniendo lista de precios cliente " + clienteTransaccion.getIdCliente(), e);
						throw new RuntimeException(e);
					}
					listaPrecio.armarListaPrecio();

					ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
							.getVersionVigente().getDetallesListaPrecio()
							.toArray()[0];
					Double tasa = listaPrecioDetalle.getPorcentaje();
					Double interes = 0d;
					// Rows of detail type 5 or 6 billed exactly on this closing day, ordered by
					// timestamp.
					List<CtaCteCliente> listPagos = getPagosParaCalcularDiferencias(fechaCierre, clienteTransaccion.getIdCliente());
					interes = calcularInteresPagoParcialPosteriorVencimiento(listPagos, tasa, clienteTransaccion, fechaVenAnterior);
					// A negative sum, which happens when imputed interest exceeds a row's amount,
					// is logged and reset to 0 so it cannot reduce the debt part added next.
					if (interes < 0) {
						logger
								.warn("Interes por pago parcial despues de vencimiento menor que cero ("
										+ interes + ") revisar ctacte");
						interes = 0d;
					}
					Double deuda = ctaCteClienteDao.getDeudaSinIntereses(clienteTransaccion.getIdCliente(),fechaCierre);
					int dias = Fecha.calcularDiferenciaDias(fechaCierreAnterior,
							fechaCierre);
					// Example: debt 2000, 30 days and rate 36 give 2000 * 30 * 0.36 / 365 = 59.18.
					// This is added to the first part before the single rounding below.
					double interesDeuda30 = (deuda * dias * (tasa / 100)) / 365;
					interes += interesDeuda30;
					BigDecimal interesBig = new BigDecimal(interes.doubleValue());
					interes = interesBig.setScale(2, BigDecimal.ROUND_HALF_DOWN)
							.doubleValue();
					if (interes > 0) {
						
						Double interesMasIva = insertarCtaCte(concepto,
								interes, clienteTransaccion.getIdCliente(),
								fechaCierre, operador);
						gestorLiquidacionClienteDao.actualizarSaldoEnLinea(clienteTransaccion.getIdCliente(),new BigDecimal(interesMasIva.doubleValue()));
					}
					return null;
				}
			});
		
	}

	/**
	 * For each row timestamped after fechaVenAnterior, accrues interest on the row's amount less
	 * the interest the DAO reports as imputed to it. The days counted are those between its flex
	 * timestamp and fechaVenAnterior. Rows are summed independently, so their order does not
	 * matter, and one DAO query runs per counted row. Example: amount 500 with 20 imputed, 15 days
	 * at rate 36, gives 480 * 15 * 0.36 / 365 = 7.10.
	 */
	private Double calcularInteresPagoParcialPosteriorVencimiento(
			List<CtaCteCliente> listPagos, Double tasa,
			ClienteTransaccion clienteTransaccion, Date fechaVenAnterior) {
		Double interes = 0d;
		for (CtaCteCliente ctaCteCliente : listPagos) {
			if (ctaCteCliente.getTimestamp().after(fechaVenAnterior)) {
				Double deuda = ctaCteCliente.getImporte().doubleValue()
						- ctaCteClienteDao.getInteresesImputados(clienteTransaccion
										.getIdCliente(), ctaCteCliente
										.getIdCtacteCliente());
				int dias = Fecha.calcularDiferenciaDias(ctaCteCliente.getTimestampFlex(),
						fechaVenAnterior);
				interes += (deuda * dias * (tasa / 100)) / 365;
			}
		}
		return interes;
	}

	/**
	 * Single-pass variant using concept 220. Clients come from getClientesPagaronFueraTermino, and
	 * each goes through calcularInteresCompVencimientoPorCliente, which charges only the accrual
	 * on rows after fechaPrimerVencAnterior. fechaCierreAnterior and diaCierre serve only the
	 * client selection.
	 */
	@Override
	public void calcularInteresCompesnatorioVencimientos(
			final Date fechaPrimerVencAnterior,
			final Date fechaCierreAnterior, final Date fechaCierre,
			final Operador operador, final Integer diaCierre) {
		final Concepto concepto = conceptoDao.buscarConceptoPorCodigo(220L);
		concepto.armarConcepto();
		concepto.armarReglaConcepto();
		final List<ClienteTransaccion> listCliente = getClientesPagaronFueraTermino(
				fechaCierre, fechaPrimerVencAnterior, fechaCierreAnterior, diaCierre);

		for (final ClienteTransaccion clienteTransaccion : listCliente) {
			try {
				calcularInteresCompVencimientoPorCliente(clienteTransaccion,
						concepto, fechaCierre, fechaPrimerVencAnterior, operador);
			} catch (Exception e) {
				logger.error("Error calculando interes compensatorio 30 dias cliente "
						+ clienteTransaccion.getIdCliente());
			}
		}
	}

	/**
	 * Charges one client the accrual from calcularInteresPagoParcialPosteriorVencimiento over the
	 * rows from the private getPagos list. There is no floor at zero here: a zero or negative
	 * rounded sum just posts nothing because of the positive check. No separate interest record is
	 * written before insertarCtaCte.
	 */
	private void calcularInteresCompVencimientoPorCliente(
			final ClienteTransaccion clienteTransaccion,
			final Concepto concepto, final Date fechaCierre, final Date fechaPrimerVenc, final Operador operador) {
		transactionTemplate.execute(new TransactionCallback() {
			
			@Override
			public Object doInTransaction(TransactionStatus status) {

				reimputarImportePagadoLiquidaciones(clienteTransaccion.getIdCliente());
				
				ListaPrecio listaPrecio = null;
				try {
					listaPrecio = concepto.getListaPrecio(clienteTransaccion.getIdCliente());
				} catch (Exception e) {
					logger.error("Error obteniendo lista de precios cliente " + clienteTransaccion.getIdCliente(), e);
					throw new RuntimeException(e);
				}
				listaPrecio.armarListaPrecio();

				ListaPrecioDetalle listaPrecioDetalle = (ListaPrecioDetalle) listaPrecio
						.getVersionVigente().getDetallesListaPrecio()
						.toArray()[0];
				Double tasa = listaPrecioDetalle.getPorcentaje();
				Double interes = 0d;
				// This is the two-argument getPagos that returns entity rows, not the public
				// overload that returns a summed amount.
				List<CtaCteCliente> listPagos = getPagos(fechaCierre,
						clienteTransaccion.getIdCliente());
				interes = calcularInteresPagoParcialPosteriorVencimiento(
						listPagos, tasa, clienteTransaccion, fechaPrimerVenc);
				BigDecimal interesBig = new BigDecimal(interes.doubleValue());
				interes = interesBig.setScale(2, BigDecimal.ROUND_HALF_DOWN)
						.doubleValue();
				if (interes > 0) {
					logger.info("Total Interes Cobrado " + interes);
					Double interesMasIva = insertarCtaCte(concepto, interes,
							clienteTransaccion.getIdCliente(), fechaCierre,
							operador);
					
					gestorLiquidacionClienteDao.actualizarSaldoEnLinea(clienteTransaccion.getIdCliente(),new BigDecimal(interesMasIva.doubleValue()));

				}
				return null;
			}
		});
		
	}

	/**
	 * Writes one current-account row per concept detail and returns the total posted. All rows
	 * share the one transaction id fetched before the loop. The detail of type 3 gets the tax
	 * part, interes * iva, with the parameter read as a fraction: 0.21 turns 29.59 into 6.2139.
	 * Every other detail gets the full interest. Each row is rounded to cents, and the returned
	 * total adds the rounded values. So 29.59 and 6.2139 return 35.80, matching the rows
	 * 29.59 and 6.21.
	 */
	private Double insertarCtaCte(Concepto concepto, Double interes,
			Long idCliente, Date fechaCierre, Operador operador) {
		CtaCteCliente ctaCteCliente;
		Double interesMasIva = 0d;
		Long idTransaccion = ctaCteClienteDao.getSequenciaTransaccion();
		// One row is written per element of the concept's detail set, and the rows differ only in
		// detail and amount.
		for (Object detalle : concepto.getConceptoDetalleSet()) {
			ctaCteCliente = new CtaCteCliente();
			ctaCteCliente.setCantCuotas(1);
			// The client entity is fetched from genericDao again for every detail row.
			ctaCteCliente.setCliente((ClienteTransaccion) genericDao.get(
					ClienteTransaccion.class, idCliente));
			ctaCteCliente.setConceptoDetalle((ConceptoDetalle) detalle);
			ctaCteCliente.setContabilizado("N");
			ctaCteCliente.setEstadoImpacto("C");
			ctaCteCliente.setFechaContableFlex(fechaCierre);
			ctaCteCliente.setFechaFacturacionFlex(fechaCierre);
			ctaCteCliente.setIdOperador(operador.getCodigo());
			ctaCteCliente.setIdTranascciones(idTransaccion);
			ctaCteCliente.setNroCuota(1);
			ctaCteCliente.setSigno(1);
			ctaCteCliente.setTimestampFlex(fechaCierre);
			if (((ConceptoDetalle) detalle).getIdTipoConceptoDetalle().longValue() == 3L) {
				// The tax parameter is read from the database for each type-3 detail row rather
				// than once per call.
				Double iva = new BigDecimal(
						genericDao
								.ejecutarConResultadoUnico(
										"SELECT c_valor FROM t_vis_gen_det_param WHERE c_id_det_param = 1",
										null).toString()).doubleValue(); // valor
				// iva
				Double ivaImporte = interes * (iva + 1);
				// interes * (iva + 1) - interes equals interes * iva up to floating-point error.
				ivaImporte = ivaImporte - interes;
				ctaCteCliente.setImporte(new BigDecimal(ivaImporte
						.doubleValue()).setScale(2, BigDecimal.ROUND_HALF_DOWN));
				interesMasIva += ctaCteCliente.getImporte().doubleValue();
			} else {
				ctaCteCliente.setImporte(new BigDecimal(interes.doubleValue())
						.setScale(2, BigDecimal.ROUND_HALF_DOWN));
				// Every caller rounds interes to cents before calling, so adding it directly
				// equals adding this row's rounded amount.
				interesMasIva += interes;
			}
			// Each row is saved inside the caller's template call, so a failure on a later detail
			// rolls back the rows already saved.
			ctaCteClienteDao.grabarCtaCteCliente(ctaCteCliente);
		}
		return interesMasIva;
	}

	/**
	 * Selects distinct client ids whose settlement closed on fechaCierreAnterior with
	 * c_importe_pagado different from c_monto_total. The settlement header must be confirmed, the
	 * individual's payment day must equal diaCierre, the collection state must not be 9 or 10 and
	 * the client state not 4. Clients with a row of concept detail 157 or 158 billed on
	 * fechaCierre are excluded. The alias idClienteBigDecimal is the property aliasToBean sets on
	 * ClienteTransaccion, so it must match a bean property.
	 */
	private List getClientesNoPagaronTotal(Date fechaCierreAnterior,
			Date fechaCierre, Integer diaCierre) {
		StringBuffer sql = new StringBuffer();
		sql
				.append(" Select distinct liq.c_id_cliente \"idClienteBigDecimal\" From t_vis_tra_liq_clientes liq ");
		sql
				.append(" inner join t_vis_tra_clientes cli on cli.c_id_cliente = liq.c_id_cliente ");
		sql
				.append(" INNER JOIN T_VIS_TRA_LIQUIDACIONES_CLI LIQCLI ON LIQ.C_ID_LIQUIDACION_CLIENTES = LIQCLI.C_ID_LIQUIDACION_CLIENTES ");
		sql
				.append(" INNER JOIN T_VIS_EVA_INDIVIDUOS IND ON IND.C_ID_INDIVIDUO = CLI.C_ID_INDIVIDUO ");
		sql
				.append(" INNER JOIN T_VIS_EVA_DIAS_PAGO DP ON DP.C_ID_DIA_PAGO = IND.C_ID_DIA_PAGO ");
		sql.append(" WHERE TRUNC(LIQ.C_FECHA_CIERRE) = "
				+ Filtro.getTO_DATE(fechaCierreAnterior) + "  ");
		sql
				.append(" AND LIQ.C_IMPORTE_PAGADO != LIQ.C_MONTO_TOTAL ");
		sql.append(" and cli.c_id_estado_cobranza not in (9,10) ");
		sql.append(" and cli.c_id_estado_cliente not in (4) ");
		sql.append(" and liqcli.c_confirmada = 'S' ");
		sql.append(" AND DP.C_DIA_PAGO = " + diaCierre + " ");
		sql.append(" AND NOT EXISTS (SELECT * FROM T_VIS_TRA_CTACTE_CLIENTES CTA2 ");
		sql.append(" WHERE CTA2.C_ID_CLIENTE = LIQ.C_ID_CLIENTE  ");
		sql.append(" AND CTA2.C_ID_CONCEPTO_DETALLE IN (157,158)  ");
		sql.append(" AND TRUNC(CTA2.C_FECHA_FACTURACION) = " + Filtro.getTO_DATE(fechaCierre) + ") ");
		sql.append(" ORDER BY liq.c_id_cliente ");
		
		return genericDao.listarSql(sql.toString(), null,
				Transformers.aliasToBean(ClienteTransaccion.class));
	}

	/**
	 * Same query as getClientesNoPagaronTotal, except that the exclusion looks for concept details
	 * 861 and 862 billed on fechaCierre.
	 */
	private List getClientesNoPagaronTotalMinimo(Date fechaCierreAnterior,
			Date fechaCierre, Integer diaCierre) {
		StringBuffer sql = new StringBuffer();
		sql
				.append(" Select distinct liq.c_id_cliente \"idClienteBigDecimal\" From t_vis_tra_liq_clientes liq ");
		sql
				.append(" inner join t_vis_tra_clientes cli on cli.c_id_cliente = liq.c_id_cliente ");
		sql
				.append(" INNER JOIN T_VIS_TRA_LIQUIDACIONES_CLI LIQCLI ON LIQ.C_ID_LIQUIDACION_CLIENTES = LIQCLI.C_ID_LIQUIDACION_CLIENTES ");
		sql
				.append(" INNER JOIN T_VIS_EVA_INDIVIDUOS IND ON IND.C_ID_INDIVIDUO = CLI.C_ID_INDIVIDUO ");
		sql
				.append(" INNER JOIN T_VIS_EVA_DIAS_PAGO DP ON DP.C_ID_DIA_PAGO = IND.C_ID_DIA_PAGO ");
		sql.append(" WHERE TRUNC(LIQ.C_FECHA_CIERRE) = "
				+ Filtro.getTO_DATE(fechaCierreAnterior) + " ");
		sql
				.append(" AND LIQ.C_IMPORTE_PAGADO != LIQ.C_MONTO_TOTAL ");
		sql.append(" and cli.c_id_estado_cobranza not in (9,10) ");
		sql.append(" and cli.c_id_estado_cliente not in (4) ");
		sql.append(" and liqcli.c_confirmada = 'S' ");
		sql.append(" AND DP.C_DIA_PAGO = " + diaCierre + " ");
		sql.append(" AND NOT EXISTS (SELECT * FROM T_VIS_TRA_CTACTE_CLIENTES CTA2 ");
		sql.append(" WHERE CTA2.C_ID_CLIENTE = LIQ.C_ID_CLIENTE  ");
		sql.append(" AND CTA2.C_ID_CONCEPTO_DETALLE IN (861,862)  ");
		sql.append(" AND TRUNC(CTA2.C_FECHA_FACTURACION) = " + Filtro.getTO_DATE(fechaCierre) + ") ");
		sql.append(" ORDER BY liq.c_id_cliente ");
		
		return genericDao.listarSql(sql.toString(), null,
				Transformers.aliasToBean(ClienteTransaccion.class));
	}

	/**
	 * Works from the inside out. The innermost query keeps clients on payment day diaCierre
	 * outside the excluded states, with parentless rows of detail type 5 or 6 billed after
	 * add_months(fechaCierre, -1) and up to fechaCierre. Those rows must be timestamped after the
	 * day of the client's latest confirmed settlement, and clients with detail 157 or 158 billed
	 * on fechaCierre are dropped. For each kept client it sets fecha_de_pago to that latest
	 * confirmed settlement day.
	 */
	private List  getClientesPagaronFueraTermino(Date fechaCierre,
			Date fechaVencimiento, Date fechaCierreAnterior, Integer diaCierre) {
		// The middle level sums c_importe, unsigned, of the client's parentless type 5 or 6 rows
		// billed on fechaCierre with timestamp day up to fecha_de_pago. The outer level joins the
		// confirmed settlement dated fecha_de_pago and keeps clients whose sum is below its
		// c_resumen_anterior.
		String sql = new StringBuilder().append(" SELECT distinct c_id_cliente \"idClienteBigDecimal\"  " +
							" from (select en_termino.c_id_cliente,importe_pagado, " +
							" liq.c_resumen_anterior from  " +
							" (select fuera_term.c_id_cliente,fecha_de_pago, " +
							"(select nvl(sum(cta.c_importe),0) from t_vis_tra_ctacte_clientes cta " +
							" inner JOIN t_vis_tra_conceptos_detalle det ON (det.c_id_concepto_detalle = cta.c_id_concepto_detalle) " +
							" AND det.c_id_tipo_concepto_det  IN (6,5) " +
							" where fuera_term.c_id_cliente = cta.c_id_cliente " +
							" and TRUNC(cta.c_fecha_facturacion) = ")
							.append(Filtro.getTO_DATE(fechaCierre))
							.append(" and TRUNC(cta.c_timestamp) <= fecha_de_pago" +
									"	and c_id_ctacte_parent is null " +
							" ")
							.append(" ) importe_pagado from  ")
							.append(" (SELECT distinct cta.c_id_cliente, TRUNC(max(liq2.c_fecha_liq)) fecha_de_pago ")
							.append("			FROM t_vis_tra_ctacte_clientes cta ")
							.append("      INNER JOIN t_vis_tra_conceptos_detalle det ON (det.c_id_concepto_detalle = cta.c_id_concepto_detalle) ")
							.append("			inner join t_vis_tra_clientes cli on (cli.c_id_cliente=cta.c_id_cliente) ")
							.append("			inner join t_vis_eva_individuos ind on (ind.c_id_individuo= cli.c_id_individuo) ")
							.append("			inner join t_vis_eva_dias_pago dia on (dia.c_id_dia_pago= ind.c_id_dia_pago) ")
							.append("      inner join t_vis_tra_liq_clientes liq2 on liq2.c_id_cliente = cli.c_id_cliente ")
							.append("      inner join t_vis_tra_liquidaciones_cli liqcli2 on liq2.c_id_liquidacion_clientes = liqcli2.c_id_liquidacion_clientes  ")
							.append(" WHERE TRUNC(cta.c_fecha_facturacion) <= ").append(Filtro.getTO_DATE(fechaCierre)).append(" ")
							.append("			and TRUNC(cta.c_fecha_facturacion) > add_months(").append(Filtro.getTO_DATE(fechaCierre)).append(", -1) ")
							.append(" and dia.c_dia_pago=").append(diaCierre)
							.append(" and cli.c_id_estado_cobranza not in (9,10) ")
							.append(" and cli.c_id_estado_cliente not in (4) ")
							.append(" AND TRUNC(cta.c_timestamp) > " +
									"	(select TRUNC(max(liq.c_fecha_liq)) from t_vis_tra_liq_clientes liq  ")
							.append("  inner join t_vis_tra_liquidaciones_cli liqcli on liq.c_id_liquidacion_clientes = liqcli.c_id_liquidacion_clientes ")
							.append("  where liq.c_id_cliente = cta.c_id_cliente and liqcli.c_confirmada = 'S') ")
							.append("		AND det.c_id_tipo_concepto_det  IN (6,5) and liqcli2.c_confirmada = 'S' and c_id_ctacte_parent is null ")
							.append("		AND NOT EXISTS (select * from t_vis_tra_ctacte_clientes cta2 ")
							.append("    where cta2.c_id_cliente = cta.c_id_cliente AND cta2.c_id_concepto_detalle in (157,158) and trunc(cta2.c_fecha_facturacion) = ")
							.append(Filtro.getTO_DATE(fechaCierre)).append(") ")
							.append(" group by cta.c_id_cliente) fuera_term) en_termino ")
							.append(" inner join t_vis_tra_liq_clientes liq on liq.c_id_cliente = en_termino.c_id_cliente and  TRUNC(liq.c_fecha_liq) = fecha_de_pago ")
							.append(" inner join t_vis_tra_liquidaciones_cli liqcli on liq.c_id_liquidacion_clientes = liqcli.c_id_liquidacion_clientes and liqcli.c_confirmada = 'S')cuenta_deben ")
							.append(" where importe_pagado < c_resumen_anterior ")
							.append(" order by c_id_cliente ")
							.toString();
		return genericDao.listarSql(sql, null, Transformers
				.aliasToBean(ClienteTransaccion.class));
	}

	/**
	 * Same query as getClientesPagaronFueraTermino, except that the exclusion checks concept
	 * details 861 and 862 billed on fechaCierre.
	 */
	private List  getClientesPagaronFueraTerminoMin(Date fechaCierre,
			Date fechaVencimiento, Date fechaCierreAnterior, Integer diaCierre) {
		String sql = new StringBuilder().append(" SELECT distinct c_id_cliente \"idClienteBigDecimal\"  " +
							" from (select en_termino.c_id_cliente,importe_pagado, " +
							" liq.c_resumen_anterior from  " +
							" (select fuera_term.c_id_cliente,fecha_de_pago, " +
							"(select nvl(sum(cta.c_importe),0) from t_vis_tra_ctacte_clientes cta " +
							" inner JOIN t_vis_tra_conceptos_detalle det ON (det.c_id_concepto_detalle = cta.c_id_concepto_detalle) " +
							" AND det.c_id_tipo_concepto_det  IN (6,5) " +
							" where fuera_term.c_id_cliente = cta.c_id_cliente " +
							" and TRUNC(cta.c_fecha_facturacion) = ")
							.append(Filtro.getTO_DATE(fechaCierre))
							.append(" and TRUNC(cta.c_timestamp) <= fecha_de_pago" +
									"	and c_id_ctacte_parent is null " +
							" ")
							.append(" ) importe_pagado from  ")
							.append(" (SELECT distinct cta.c_id_cliente, TRUNC(max(liq2.c_fecha_liq)) fecha_de_pago ")
							.append("			FROM t_vis_tra_ctacte_clientes cta ")
							.append("      INNER JOIN t_vis_tra_conceptos_detalle det ON (det.c_id_concepto_detalle = cta.c_id_concepto_detalle) ")
							.append("			inner join t_vis_tra_clientes cli on (cli.c_id_cliente=cta.c_id_cliente) ")
							.append("			inner join t_vis_eva_individuos ind on (ind.c_id_individuo= cli.c_id_individuo) ")
							.append("			inner join t_vis_eva_dias_pago dia on (dia.c_id_dia_pago= ind.c_id_dia_pago) ")
							.append("      inner join t_vis_tra_liq_clientes liq2 on liq2.c_id_cliente = cli.c_id_cliente ")
							.append("      inner join t_vis_tra_liquidaciones_cli liqcli2 on liq2.c_id_liquidacion_clientes = liqcli2.c_id_liquidacion_clientes  ")
							.append(" WHERE TRUNC(cta.c_fecha_facturacion) <= ").append(Filtro.getTO_DATE(fechaCierre)).append(" ")
							.append("			and TRUNC(cta.c_fecha_facturacion) > add_months(").append(Filtro.getTO_DATE(fechaCierre)).append(", -1) ")
							.append(" and dia.c_dia_pago=").append(diaCierre)
							.append(" and cli.c_id_estado_cobranza not in (9,10) ")
							.append(" and cli.c_id_estado_cliente not in (4) ")
							.append(" AND TRUNC(cta.c_timestamp) > " +
									"	(select TRUNC(max(liq.c_fecha_liq)) from t_vis_tra_liq_clientes liq  ")
							.append("  inner join t_vis_tra_liquidaciones_cli liqcli on liq.c_id_liquidacion_clientes = liqcli.c_id_liquidacion_clientes ")
							.append("  where liq.c_id_cliente = cta.c_id_cliente and liqcli.c_confirmada = 'S') ")
							.append("		AND det.c_id_tipo_concepto_det  IN (6,5) and liqcli2.c_confirmada = 'S' and c_id_ctacte_parent is null ")
							.append("		AND NOT EXISTS (select * from t_vis_tra_ctacte_clientes cta2 ")
							.append("    where cta2.c_id_cliente = cta.c_id_cliente AND cta2.c_id_concepto_detalle in (861,862) and trunc(cta2.c_fecha_facturacion) = ")
							.append(Filtro.getTO_DATE(fechaCierre)).append(") ")
							.append(" group by cta.c_id_cliente) fuera_term) en_termino ")
							.append(" inner join t_vis_tra_liq_clientes liq on liq.c_id_cliente = en_termino.c_id_cliente and  TRUNC(liq.c_fecha_liq) = fecha_de_pago ")
							.append(" inner join t_vis_tra_liquidaciones_cli liqcli on liq.c_id_liquidacion_clientes = liqcli.c_id_liquidacion_clientes and liqcli.c_confirmada = 'S')cuenta_deben ")
							.append(" where importe_pagado < c_resumen_anterior ")
							.append(" order by c_id_cliente ")
							.toString();
		return genericDao.listarSql(sql, null, Transformers
				.aliasToBean(ClienteTransaccion.class));
	}


	/**
	 * Selects clients on payment day diaCierre outside the excluded states whose amount is below
	 * their balance. The amount is counted as in the public getPagos, up to fechaVencimiento, and
	 * the balance is computed as in getSaldo. Clients billed detail 157 or 158 on fechaCierre are
	 * excluded. Example: a balance of 1500 with 1000 counted is selected, and with 1500 counted it
	 * is not.
	 */
	private List getPagaronFueraTermino(Date fechaCierre, Date fechaVencimiento, Date fechaCierreAnterior,
			Integer diaCierre) {
			String sql = new StringBuilder()
							.append(" select c_id_cliente \"idClienteBigDecimal\"  from " +
									"(select  nvl(sum(cta.c_importe * cta.c_signo),0) saldo_apagar," +
									"  " +
									"(Select  abs(nvl(sum(cta1.c_importe * cta1.c_signo),0))  " +
									" From t_vis_tra_ctacte_clientes cta1 " +
									" inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta1.c_id_concepto_detalle  " +
									" where cta1.c_id_cliente = cta.c_id_cliente " +
									"	 and trunc(cta1.c_fecha_facturacion) = ").append(Filtro.getTO_DATE(fechaCierre))
									.append(" and trunc(cta1.c_timestamp) <= ")
									.append(Filtro.getTO_DATE(fechaVencimiento))
									.append(" and det.c_id_tipo_concepto_det in (5,6) " +
											" and cta1.c_estado_impacto !='R') pagos, " +
											" cta.c_id_cliente From t_vis_tra_ctacte_clientes cta " +
											" inner join t_vis_tra_clientes cli on cli.c_id_cliente = cta.c_id_cliente " +
											"	inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
											"	inner join t_vis_eva_individuos ind on (ind.c_id_individuo= cli.c_id_individuo) " +
											"	inner join t_vis_eva_dias_pago dia on (dia.c_id_dia_pago= ind.c_id_dia_pago) " +
											"	 where dia.c_dia_pago = ").append(diaCierre)
							.append("	 and cli.c_id_estado_cobranza not in (9,10) and cli.c_id_estado_cliente not in (4) " +
									"	 		AND NOT EXISTS (select * from t_vis_tra_ctacte_clientes cta2 " +
									"    where cta2.c_id_cliente = cta.c_id_cliente AND cta2.c_id_concepto_detalle in (157,158) and trunc(cta2.c_fecha_facturacion) = ")
							.append(Filtro.getTO_DATE(fechaCierre)).append(") ")
							.append("  and trunc(c_fecha_facturacion) < ").append(Filtro.getTO_DATE(fechaCierre)).append("	and ((cta.c_id_liq_cliente is not null ")
							.append("  and cta.c_signo = 1 ) ")
							.append("  or cta.c_id_concepto_detalle = 187 or cta.c_signo = -1) ")
								.append(" group by cta.c_id_cliente) ")
								.append("where pagos < saldo_apagar order by c_id_cliente").toString();
			return genericDao.listarSql(sql, null, Transformers
					.aliasToBean(ClienteTransaccion.class));
	}
	
	/**
	 * Selects clients whose counted amount, as in the public getPagos up to fechaVencimiento, is
	 * below c_monto_minimo. That value comes from the repactac row found as in getSaldoMinimo: the
	 * highest settlement id before fechaCierre, with c_cant_cuotas = 3. Clients must be on payment
	 * day diaCierre, outside the excluded states and without detail 861 or 862 billed on
	 * fechaCierre. Clients with no matching repactac row drop out through the inner join.
	 */
	private List  getPagaronFueraTerminoMinimo(Date fechaCierre,
			Date fechaVencimiento, Date fechaCierreAnterior, Integer diaCierre) {
		String sql = new StringBuilder().append(" select c_id_cliente \"idClienteBigDecimal\"  from (select datos.c_id_cliente,c_monto_minimo,(Select  abs(nvl(sum(cta1.c_importe * cta1.c_signo),0))   From t_vis_tra_ctacte_clientes cta1 						 inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta1.c_id_concepto_detalle  		         where cta1.c_id_cliente = datos.c_id_cliente 							 and trunc(cta1.c_fecha_facturacion) = ")
		.append(Filtro.getTO_DATE(fechaCierre)).append("		         and trunc(cta1.c_timestamp) <=  ")
						.append(Filtro.getTO_DATE(fechaVencimiento))
						.append("		         and det.c_id_tipo_concepto_det in (5,6) ")
						.append("						 and cta1.c_estado_impacto !='R') pagos from ")
						.append("  (select  cta.c_id_cliente,max(cta.c_id_liq_cliente) c_max_liq_cliente ")
						.append(" FROM t_vis_tra_ctacte_clientes cta ")
						.append("				      INNER JOIN t_vis_tra_conceptos_detalle det ON (det.c_id_concepto_detalle = cta.c_id_concepto_detalle) ")
						.append("								inner join t_vis_tra_clientes cli on (cli.c_id_cliente=cta.c_id_cliente) ")
						.append("								inner join t_vis_eva_individuos ind on (ind.c_id_individuo= cli.c_id_individuo) ")
						.append("								inner join t_vis_eva_dias_pago dia on (dia.c_id_dia_pago= ind.c_id_dia_pago) ")
						.append("	              where dia.c_dia_pago=   ").append(diaCierre).append("	           and cli.c_id_estado_cobranza not in (9,10) ")
						.append("	           and cli.c_id_estado_cliente not in (4) ")
						.append("	           and TRUNC(cta.c_fecha_facturacion) < ").append(Filtro.getTO_DATE(fechaCierre)).append("	           AND NOT EXISTS (select * from t_vis_tra_ctacte_clientes cta2 ")
						.append("				   where cta2.c_id_cliente = cta.c_id_cliente AND cta2.c_id_concepto_detalle in (861,862) and trunc(cta2.c_fecha_facturacion) =  ")
						.append(Filtro.getTO_DATE(fechaCierre)).append(") ")
						.append("	         group by cta.c_id_cliente)datos ")
						.append("	         inner join T_VIS_TRA_LIQ_CLIENTE_REPACTAC rep on datos.c_max_liq_cliente = rep.c_id_liq_cliente and rep.c_cant_cuotas = 3) ")
						.append("	         where pagos < c_monto_minimo ")
						.append("	         order by c_id_cliente ")
					.toString();
			return genericDao.listarSql(sql, null, Transformers
					.aliasToBean(ClienteTransaccion.class));
	}


	/**
	 * Calls SP_REIMP_LIQ_CLI_SIN_CALC_MORA with the single named parameter idCliente. Every
	 * per-client calculation calls it as its first step, before the price-list lookup and any
	 * balance or payment query.
	 */
	public void reimputarImportePagadoLiquidaciones(Long idCliente) {
		logger.info("Reimputando Importe Pagado Liquidaciones");
		HashMap<String, Object> param = new HashMap<>();
		param.put("idCliente", idCliente);
		genericDao.ejecutarStoreProcedure("SP_REIMP_LIQ_CLI_SIN_CALC_MORA",param);
	}

	/**
	 * Formats the day as dd/MM/yyyy and compares it with trunc of c_fecha_cierre, so time of day
	 * on either side is ignored. Any count above zero returns true, including when several markers
	 * exist for the day.
	 */
	public boolean isCalculoInteresFechaCierreRealizado(Date fechaCierre) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String sql = "Select count(*) " +
				"From t_vis_tra_proc_inte_comp " +
				"Where trunc(c_fecha_cierre) = to_date('" + simpleDateFormat.format(fechaCierre)+ "','DD/MM/YYYY') ";
		int cierre = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql, null).toString()).intValue();
		return (cierre > 0);
	}

	/**
	 * True when the client already has a row of concept detail 157 or 158 billed on that day,
	 * using the same day-only comparison. The client id is concatenated into the SQL.
	 */
	public boolean isCalculoInteresFechaCierreRealizadoPorCliente(
			Date fechaCierre, ClienteTransaccion clienteTransaccion) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String sql = new StringBuilder().append("Select count(*) " +
									"From t_vis_tra_ctacte_clientes " +
									"Where c_id_cliente = ").append(clienteTransaccion.getIdCliente())
									.append(" ")
									.append("and c_id_concepto_detalle in (157,158) " +
									"and trunc(c_fecha_facturacion) = to_date('")
									.append(simpleDateFormat.format(fechaCierre))
									.append("','dd/MM/yyyy')").toString();
		int cierre = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql, null).toString()).intValue();
		return (cierre != 0);
	}

	/**
	 * Loads, as CtaCteCliente entities, the client's rows of detail type 5 or 6 billed after
	 * add_months(fechaCierre, -1) and up to fechaCierre. The rows must be timestamped after the
	 * day of the client's latest settlement date, and here that settlement subquery does not
	 * require confirmation. There is no ORDER BY, which its only caller does not need because it
	 * sums rows independently.
	 */
	private List<CtaCteCliente> getPagos(Date fechaCierre, Long idCliente) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String sql = new StringBuilder().append("Select distinct cta.* From t_vis_tra_ctacte_clientes cta " +
												"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
												"Where cta.c_id_cliente = ")
							.append(idCliente).append(" ")
							.append("and trunc(cta.c_fecha_facturacion) <= to_date('")
							.append(simpleDateFormat.format(fechaCierre)).append("','DD/MM/YYYY') ")
							.append("and TRUNC(cta.c_fecha_facturacion)> add_months(to_date('")
							.append(simpleDateFormat.format(fechaCierre)).append("','DD/MM/YYYY'), -1) ")
							.append("and det.c_id_tipo_concepto_det in (6,5) ")
							.append("AND TRUNC(cta.c_timestamp)	          > ")
							.append("(select TRUNC(max(liq.c_fecha_liq)) from t_vis_tra_liq_clientes liq where liq.c_id_cliente = cta.c_id_cliente) ")
							.toString();
		return genericDao.listarSql(sql, CtaCteCliente.class.getName(), null);
	}

	/**
	 * Loads, as entities, the client's rows of detail type 5 or 6 billed exactly on fechaCierre,
	 * ordered by timestamp.
	 */
	private List<CtaCteCliente> getPagosParaCalcularDiferencias(Date fechaCierre, Long idCliente) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String sql = new StringBuilder().append("Select distinct cta.* From t_vis_tra_ctacte_clientes cta " +
												"inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle " +
												"Where cta.c_id_cliente = ")
							.append(idCliente).append(" ")
							.append("and trunc(cta.c_fecha_facturacion) = to_date('")
							.append(simpleDateFormat.format(fechaCierre)).append("','DD/MM/YYYY') ")
							.append("and det.c_id_tipo_concepto_det in (6,5) order by cta.c_timestamp")
							.toString();
			    
		return genericDao.listarSql(sql, CtaCteCliente.class.getName(), null);
	}

	public CtaCteClienteDao getCtaCteClienteDao() {
		return ctaCteClienteDao;
	}

	public void setCtaCteClienteDao(CtaCteClienteDao ctaCteClienteDao) {
		this.ctaCteClienteDao = ctaCteClienteDao;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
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

	/**
	 * Besides storing the manager, it builds the TransactionTemplate. Calling it again replaces
	 * the template, and until it is called every transactional method fails on the null template.
	 */
	public void setTransactionManager(
			PlatformTransactionManager transactionManager) {
		this.transactionManager = transactionManager;
		transactionTemplate = new TransactionTemplate(transactionManager);
	}

	public GestorLiquidacionClienteDao getGestorLiquidacionClienteDao() {
		return gestorLiquidacionClienteDao;
	}

	public void setGestorLiquidacionClienteDao(
			GestorLiquidacionClienteDao gestorLiquidacionClienteDao) {
		this.gestorLiquidacionClienteDao = gestorLiquidacionClienteDao;
	}
}
