/*
 * Issues credit and debit notes on client current-account rows, and reverses whole consumptions
 * and payments, keeping client, merchant and cash-fund records in step; it also runs read-only
 * queries for consumptions and payments. Each write operation runs inside the Spring
 * TransactionTemplate built by setTransactionManager and draws one fresh transaction id from the
 * client account DAO. It then either writes new rows or clones existing ones with the sign
 * flipped, pointing each original at its clone through a parent field. Finally it recalculates the
 * client's imputations and online balance. Payment reversals also clone the cash movement and its
 * accounting entry with inverted signs through revertirPagoEnFondos. The query methods build
 * native SQL and map each row into a ConsumosClientes bean.
 */
package com.midero.tarjetafiel.transacciones.service.impl;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.contabilidad.negocio.PlanCuentaDos;
import com.midero.tarjetafiel.fondos.negocio.AsientoFondos;
import com.midero.tarjetafiel.fondos.negocio.AsientoItem;
import com.midero.tarjetafiel.fondos.negocio.Caja;
import com.midero.tarjetafiel.fondos.negocio.CajaApertura;
import com.midero.tarjetafiel.fondos.negocio.ChequeEstado;
import com.midero.tarjetafiel.fondos.negocio.ChequeHistorial;
import com.midero.tarjetafiel.fondos.negocio.Movimiento;
import com.midero.tarjetafiel.fondos.negocio.MovimientoMP;
import com.midero.tarjetafiel.fondos.service.CajaAperturaService;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.ConceptoGen;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.ClienteTransaccionDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteClienteDao;
import com.midero.tarjetafiel.transacciones.dao.CtaCteComercioDao;
import com.midero.tarjetafiel.transacciones.dao.LiqClienteDao;
import com.midero.tarjetafiel.transacciones.dao.TransaccionDao;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.negocio.ConceptoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ConsumosClientes;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteCliente;
import com.midero.tarjetafiel.transacciones.negocio.CtaCteComercio;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioVersion;
import com.midero.tarjetafiel.transacciones.negocio.Transaccion;
import com.midero.tarjetafiel.transacciones.service.NotaCreditoDebitoService;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.hibernate.transform.Transformers;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Keeps no per-call state: every operation works through the injected DAOs, the service and the
 * template, so all setters must have run before any method is used.
 */
public class NotaCreditoDebitoServiceImpl implements NotaCreditoDebitoService {

	private CtaCteClienteDao ctaClienteDao;

	private CtaCteComercioDao ctaComercioDao;

	private ClienteTransaccionDao clienteTransaccionDao;

	private CajaAperturaService cajaAperturaService;

	private LiqClienteDao liqClienteDao;

	private TransaccionDao transaccionDao;

	private IGenericDao genericDao;
	
	private static Logger logger = Logger.getLogger(NotaCreditoDebitoServiceImpl.class);

	private PlatformTransactionManager transactionManager;

	/**
	 * Built only in setTransactionManager, so it stays null until that setter runs. It uses
	 * default settings, so a call made while a transaction is already active joins that
	 * transaction instead of opening a new one.
	 */
	private TransactionTemplate transactionTemplateSpring;

	@Override
	public void notaCreditoIvaCliente(final Long idCliente,
			final Double importeBruto, final Operador operador) {
		// Writes the net and tax lines of a credit note and recalculates the account in one
		// transaction, so a failure in either line rolls back both.
		transactionTemplateSpring.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				// One id is shared by the net row and the tax row, so both belong to the same
				// operation.
				Long idTransaccion = ctaClienteDao.getSequenciaTransaccion();
				// Splits the gross using the stored rate, rounded half-down to two decimals; with
				// a stored value of 0.21, a gross of 121.00 gives 121 / 1.21 = 100.00 net.
				Double importeNeto = new BigDecimal(
						(importeBruto.doubleValue() / (getIva().doubleValue() + 1))).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
				// The tax is the remainder rather than a second rounding, so net plus tax always
				// equals the gross: 121.00 - 100.00 = 21.00.
				Double iva = importeBruto - importeNeto;
				// Detail type 10 receives the net part and detail type 3 the tax part, both under
				// the same concept code.
				notaCreditoDebitoCliente(Concepto.CODIGO_NC_CON_IVA, 10L,
						idCliente, importeNeto, operador, idTransaccion);
				notaCreditoDebitoCliente(Concepto.CODIGO_NC_CON_IVA, 3L,
						idCliente, iva, operador, idTransaccion);
				// Runs after both rows are written, so the re-imputation and the balance include
				// them.
				reacomodarCuentaCliente(idCliente);
				return null;
			}
		});
	}

	@Override
	public void notaDebitoIvaCliente(final Long idCliente,
			final Double importeBruto, final Operador operador) {
		// Mirrors notaCreditoIvaCliente with the debit concept code, and puts the net part on
		// detail type 11 instead of 10.
		transactionTemplateSpring.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				Long idTransaccion = ctaClienteDao.getSequenciaTransaccion();
				Double importeNeto = new BigDecimal(
						(importeBruto.doubleValue() / (getIva().doubleValue() + 1))).setScale(2, BigDecimal.ROUND_HALF_DOWN).doubleValue();
				Double iva = importeBruto - importeNeto;
				notaCreditoDebitoCliente(Concepto.CODIGO_ND_CON_IVA, 11L,
						idCliente, importeNeto, operador, idTransaccion);
				notaCreditoDebitoCliente(Concepto.CODIGO_ND_CON_IVA, 3L,
						idCliente, iva, operador, idTransaccion);
				reacomodarCuentaCliente(idCliente);
				return null;
			}
		});
	}

	/**
	 * Writes the whole gross as a single type-10 row with no tax split, then recalculates the
	 * account.
	 */
	public void notaCreditoSinIvaCliente(final Long idCliente,
			final Double importeBruto, final Operador operador) {
		transactionTemplateSpring.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				Long idTransaccion = ctaClienteDao.getSequenciaTransaccion();
				notaCreditoDebitoCliente(Concepto.CODIGO_NC_SIN_IVA, 10L,
						idCliente, importeBruto, operador, idTransaccion);
				reacomodarCuentaCliente(idCliente);
				return null;
			}
		});
	}

	public void notaDebitoSinIvaCliente(final Long idCliente,
			final Double importeBruto, final Operador operador) {

		// Debit counterpart of notaCreditoSinIvaCliente: a single type-11 row carries the full
		// amount.
		transactionTemplateSpring.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				Long idTransaccion = ctaClienteDao.getSequenciaTransaccion();
				notaCreditoDebitoCliente(Concepto.CODIGO_ND_SIN_IVA, 11L,
						idCliente, importeBruto, operador, idTransaccion);
				reacomodarCuentaCliente(idCliente);
				return null;
			}
		});
	}

	/**
	 * Reads general parameter detail 1 as a single value. The callers add 1 to it and divide by
	 * the result, so the value is used as a fraction: a stored 0.21 means 21 percent. Going
	 * through toString and BigDecimal converts whatever numeric type the query returns.
	 */
	private Double getIva() {
		String sql = "SELECT c_valor FROM t_vis_gen_det_param WHERE c_id_det_param = 1";
		Double iva = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql,
				null).toString()).doubleValue();
		return iva;
	}

	/**
	 * Creates a new single-installment row rather than a clone. Nothing is imputed yet, the state
	 * is C, and the sign is taken from the concept detail, so the concept decides whether the row
	 * credits or debits the client. The billing date is the client's next payment day.
	 */
	private void notaCreditoDebitoCliente(String codigoConcepto,
			Long idTipoConcepto, Long idCliente, Double importe,
			Operador operador, Long idTransaccion) {
		ConceptoDetalle conceptoDetalle = getConceptoDetalle(codigoConcepto,
				idTipoConcepto);
		CtaCteCliente ctaCliente = new CtaCteCliente();
		ctaCliente.setCantCuotas(1);
		ctaCliente.setCliente((ClienteTransaccion) genericDao
				.get(ClienteTransaccion.class, idCliente));
		ctaCliente.setConceptoDetalle(conceptoDetalle);
		ctaCliente.setContabilizado("N");
		ctaCliente.setEstadoImpacto("C");
		ctaCliente.setFechaContableFlex(new Date());
		ctaCliente.setFechaFacturacionFlex(getFechaFacturacionPagos(idCliente));
		ctaCliente.setIdOperador(operador.getCodigo());
		ctaCliente.setIdTranascciones(idTransaccion);
		// new BigDecimal(double) keeps the exact binary value of the double; no scale is set here.
		ctaCliente.setImporte(new BigDecimal(importe.doubleValue()));
		ctaCliente.setImporteImputado(new BigDecimal(0));
		ctaCliente.setNroCuota(1);
		ctaCliente.setSigno(conceptoDetalle.getSigno());
		ctaCliente.setTimestampFlex(new Date());
		ctaClienteDao.grabarCtaCteCliente(ctaCliente);
	}

	/**
	 * Reverses every client row of a consumption, then the merchant rows when any client row
	 * carried a merchant code, and links the original transaction to the new one. Checked failures
	 * inside the callback are rethrown as RuntimeException, so the template rolls the whole
	 * operation back.
	 */
	@Override
	public void notaCreditoConsumo(final Long idCliente, final Long idTransaccion, final Operador operador,
			final String estadoImpacto) throws Exception {
		try {
			transactionTemplateSpring.execute(new TransactionCallback() {
				@Override
				public Object doInTransaction(TransactionStatus status) throws RuntimeException {
					try {
						// This new id tags every reversal row, client and merchant alike, so
						// together they can be traced as one operation.
						Long idTransaccionNueva = ctaClienteDao.getSequenciaTransaccion();
						HashMap<String, Object> result = notaCreditoDebitoCliente(
								Concepto.CODIGO_NC_CONSUMO_CLIENTE, idCliente,
								idTransaccion, operador, false, idTransaccionNueva);
						// afectaComercio is true when at least one reversed client row had a
						// merchant code.
						if ((Boolean) result.get("afectaComercio")) {
							// The merchant side is reversed once for each original sign.
							// notaCreditoDebitoComercio filters on the sign it is given and picks
							// the concept detail for the opposite sign.
							notaCreditoDebitoComercio(
									Concepto.CODIGO_NC_CONSUMO_COMERCIO,
									idTransaccion, 1, operador, idTransaccionNueva);
							notaCreditoDebitoComercio(
									Concepto.CODIGO_NC_CONSUMO_COMERCIO,
									idTransaccion, -1, operador, idTransaccionNueva);
						}
						reacomodarTransaccion(idTransaccion, idTransaccionNueva);
						// State C triggers the full re-imputation; any other state, null included,
						// only refreshes the stored online balance.
						if (estadoImpacto != null
								&& estadoImpacto.equals("C")) {
							reacomodarCuentaCliente(idCliente);
						} else {
							Double saldo = clienteTransaccionDao.calcularSaldoEnLinea(idCliente);
							ClienteTransaccion clienteTransaccion = (ClienteTransaccion) genericDao.get(ClienteTransaccion.class, idCliente);
							genericDao.ejecutarQuery("Update t_vis_tra_clientes set c_saldo_linea = "+saldo+" Where c_id_cliente = "+idCliente, null);
						}
						return null;
					} catch (Exception e) {
						// Only the message is carried over. Because the template receives an
						// unchecked exception, it rolls back.
						throw new RuntimeException(e.getMessage());
					}
				}
			});
		} catch (Exception e) {
			throw e;
		}
	}

	
	/**
	 * Points the original transaction at the new one through its parent id. A transaction that is
	 * not found, or has id 0, is left alone. Only when the state is not C does it move to R and
	 * get written through the DAO; in state C the update call is not made.
	 */
	private void reacomodarTransaccion(Long idTransaccion, Long idTransaccionNueva){
		Transaccion transaccion = transaccionDao.buscarTransaccion(idTransaccion);
		if(transaccion != null && !transaccion.getIdTranascciones().equals(0L)){
			transaccion.setIdTranParent(idTransaccionNueva);
			if (!transaccion.getEstadoImpacto().equals("C")) {
				transaccion.setEstadoImpacto("R");
				transaccionDao.actualizarTransaccion(transaccion);
			}
		}
	}
	
	
	/**
	 * The order matters: account rows are re-imputed first, then the statements, and only then is
	 * the balance computed, so the balance reflects the new imputations. The balance is written
	 * with a direct SQL update after the account state check.
	 */
	private void reacomodarCuentaCliente(Long idCliente) {
		reimputarCuentaCliente(idCliente);
		liqClienteDao.reimputarLiqCliente(idCliente);
		Double saldo = clienteTransaccionDao.calcularSaldoEnLinea(idCliente);
		ClienteTransaccion clienteTransaccion = (ClienteTransaccion) genericDao.get(ClienteTransaccion.class, idCliente);
		clienteTransaccionDao.verificarEstadoCuentaCliente(clienteTransaccion, false);
		genericDao.ejecutarQuery("Update t_vis_tra_clientes set c_saldo_linea = "+saldo+" Where c_id_cliente = "+clienteTransaccion.getIdCliente(), null);
	}

	@Override
	public void notaDebitoAnulacionPago(final Long idClienteOrigen,
			final Long idClienteDestino, final Long idTransaccion,
			final Operador operador) throws Exception {
		// Cancels a payment on the origin client and records it again on the destination client,
		// then recalculates both accounts, all in one transaction.
		transactionTemplateSpring.execute(new TransactionCallback() {
			@Override
			public Object doInTransaction(TransactionStatus status) {
				Exception ex = null;
				try {
					Long idTransaccionNueva = ctaClienteDao.getSequenciaTransaccion();
					HashMap<String, Object> result = notaCreditoDebitoCliente(
							Concepto.CODIGO_ND_ANULACION_PAGO, idClienteOrigen,
							idTransaccion, operador, true, idTransaccionNueva);

					// El pago clonado se registra en el cliente destino
					CtaCteCliente ctaCliente = (CtaCteCliente) result.get("ctaCteCliente");
					// The result holds a clone only when the reversed rows include a detail type 6
					// row; otherwise it is null. The clone takes the original transaction id
					// rather than the new one, so the re-recorded payment stays tied to the
					// payment it came from.
					ctaCliente.setIdTranascciones(idTransaccion);
					ctaCliente.setIdOperador(operador.getCodigo());
					ctaCliente.setTimestampFlex(new Date());
					ctaCliente.setClienteTransaccion((ClienteTransaccion) genericDao.get(ClienteTransaccion.class, idClienteDestino));
					ctaCliente.setFechaFacturacionFlex(getFechaFacturacionPagos(idClienteDestino));
					// Saved explicitly here; the clone's id was cleared when it was built, so this
					// adds a new row.
					genericDao.guardar(ctaCliente);
					// Both accounts are recalculated, because the origin lost the payment and the
					// destination gained it.
					reacomodarCuentaCliente(idClienteOrigen);
					reacomodarCuentaCliente(idClienteDestino);
				} catch (Exception e) {
					e.printStackTrace();
					// The cause is wrapped into an unchecked exception, so the template rolls
					// back.
					throw new RuntimeException(e.getMessage(), e);
				}
				return null;
			}
		});
	}


	/**
	 * Clones each merchant row of the transaction that has the given sign and concept code, giving
	 * the clone the opposite sign and the new transaction id, and points the original at its clone
	 * through the parent field. The clone is not saved directly; it is attached to the original
	 * before the original is updated.
	 */
	private void notaCreditoDebitoComercio(String codigoConcepto,
			Long idTransaccion, Integer signo, Operador operador, Long idTransaccionNueva) {
		Filtro filtro = new Filtro();
		filtro.agregarCampoOperValor("signo", 1, signo);
		filtro.agregarCampoOperValor("idTranascciones", 1,
				idTransaccion);
		filtro.agregarCampoOperValor(
				"conceptoDetalle.concepto.codigoConcepto", 7,
				codigoConcepto);
		// An empty list writes nothing and skips the billing-date lookup.
		List<CtaCteComercio> list = ctaComercioDao.listarTodos(filtro);
		Date fechaFacturacion = null;

		for (CtaCteComercio ctaCteComercio : list) {
			CtaCteComercio newctaComercio = ctaCteComercio.getClon(true);

			newctaComercio.setIdCtacteComercio(null);
			newctaComercio.setSigno(ctaCteComercio.getSigno() * -1);
			newctaComercio.setTimestamp(new Timestamp((new Date()).getTime()));
			// The billing date is computed only on the first row and reused for the others. It
			// comes from the current version of the transaction's price list, together with the
			// transaction's installment count.
			if (fechaFacturacion == null) {
				Transaccion transaccion = (Transaccion) genericDao.get(
						Transaccion.class, idTransaccion);
				transaccion.getComercioListaPrecio().getListaPrecio()
						.armarListaPrecio();
				ListaPrecioVersion listaPrecioVersion = transaccion
						.getComercioListaPrecio().getListaPrecio()
						.getVersionVigente();
				// The settlement day and the installment count are stored as text and parsed here;
				// a non-numeric value throws NumberFormatException.
				fechaFacturacion = listaPrecioVersion
						.getProximaFechaDeFacturacion(
								listaPrecioVersion.getComCiclo().intValue(),
								Integer.parseInt(listaPrecioVersion
										.getFechaLiquidacion()),
								listaPrecioVersion.getComDias().intValue(),
								Integer.parseInt(transaccion.getCantCuotas()));
			}
			newctaComercio.setFechaLote(new Timestamp((new Date()).getTime()));
			newctaComercio.setIdTranascciones(idTransaccionNueva);
			newctaComercio.setIdOperador(operador.getCodigo());
			newctaComercio.setLiqComercio(null);
			newctaComercio.setFechaFacturacion(fechaFacturacion);
			ConceptoDetalle conceptoDetalle = (ConceptoDetalle) genericDao.get(
					ConceptoDetalle.class,
					ctaCteComercio.getConceptoDetalle().getIdConceptoDetalle());
			// signo * -1 equals the clone's sign, because the filter kept only rows whose sign is
			// signo. For signo 1 the clone gets -1, and the detail with sign -1 is chosen.
			newctaComercio
					.setConceptoDetalle(getConceptoDetalleComercio(codigoConcepto, conceptoDetalle.getIdTipoConceptoDetalle(), signo * -1));
			// Detail type 1 is booked at the creation time; every other type is booked on the
			// billing date.
			if (newctaComercio.getConceptoDetalle().getIdTipoConceptoDetalle().longValue() == 1) {
				newctaComercio.setFechaContable(newctaComercio.getTimestamp());
			} else {
				newctaComercio.setFechaContable(fechaFacturacion);
			}
			// An original in state C keeps its reversal in C; otherwise both the original and the
			// reversal are set to R.
			if (ctaCteComercio.getEstadoImpacto().equals("C")) {
				newctaComercio.setEstadoImpacto("C");
			} else {
				newctaComercio.setEstadoImpacto("R");
				ctaCteComercio.setEstadoImpacto("R");
			}
			newctaComercio.setContabilizado("N");
			ctaCteComercio.setCtaCteComercioParent(newctaComercio);
			// Originals not yet in a merchant settlement move to the new billing date; settled
			// ones keep their own date.
			if (ctaCteComercio.getLiqComercio() == null)
				ctaCteComercio.setFechaFacturacion(fechaFacturacion);
			ctaComercioDao.actualizarCtaCteComercio(ctaCteComercio);
		}
	}


	/**
	 * Reverses every client row of a transaction. Each row is cloned with the opposite sign, the
	 * new transaction id and fresh dates, the original points to its clone through the parent
	 * field, and both get their imputed amounts set. Under payment cancellation, a type 6 row also
	 * yields a second clone with no id, statement, payment link or transaction id, returned under
	 * ctaCteCliente so it can be recorded again elsewhere.
	 */
	private HashMap<String, Object> notaCreditoDebitoCliente(String codigoConcepto, Long idCliente,
			Long idTransaccion, Operador operador, Boolean isAnulacionPago, Long idTranasccionNueva) throws Exception {
		Filtro filtro = new Filtro();
		filtro.agregarCampoOperValor("clienteTransaccion.idCliente",
				1, idCliente);
		filtro.agregarCampoOperValor("idTranascciones", 1,
				idTransaccion);
		List<CtaCteCliente> list = ctaClienteDao.listarTodos(filtro);
		// Computed once and used both for the clones and for originals not yet in a statement.
		Date fechaFacturacion = getFechaFacturacionPagos(idCliente);
		Long movimiento = null;
		CtaCteCliente ctaCliente2 = null;
		Boolean afectaComercio = false;
		// Keeps the caller's code, because codigoConcepto is reassigned inside the loop and has to
		// be restored for rows that are not payments.
		String codConcepto = codigoConcepto;
		Long mov = null;
		// Outside payment cancellation, the cash side is reversed once, using the movement of the
		// first row, and an empty list skips this step. The new movement id is later set on each
		// clone whose original had a movement.
		if(!isAnulacionPago && list != null && !list.isEmpty() && list.get(0).getMovimiento() != null){
			try {
				mov = revertirPagoEnFondos(list.get(0).getMovimiento(), operador, idTransaccion);
			} catch (Exception e) {
				throw e;
			}
		}
		for (CtaCteCliente ctaCteCliente : list) {
			CtaCteCliente newCtaCteCliente = ctaCteCliente.getClon();
			// For a type 6 row under payment cancellation, the movement is taken off the original
			// and put on the extra clone, so the payment is recorded again together with its cash
			// movement.
			if (ctaCteCliente.getConceptoDetalle().getIdTipoConceptoDetalle()
					.longValue() == 6 && isAnulacionPago) {
				movimiento = ctaCteCliente.getMovimiento();
				ctaCteCliente.setMovimiento(null);
				ctaCliente2 = ctaCteCliente.getClon();
				ctaCliente2.setMovimiento(movimiento);
				ctaCliente2.setLiqCliente(null);
				ctaCliente2.setPagosCliente(null);
				ctaCliente2.setIdCtacteCliente(null);
				ctaCliente2.setIdTranascciones(null);
			} else {
				if (ctaCteCliente.getConceptoDetalle()
						.getIdTipoConceptoDetalle().longValue() == 6
						&& !isAnulacionPago) {
					// A type 6 row found during a consumption credit note is reversed under the
					// payment-cancellation concept instead of the caller's concept.
					codigoConcepto = Concepto.CODIGO_ND_ANULACION_PAGO;
				} else {
					codigoConcepto = codConcepto;
				}
				if(ctaCteCliente.getMovimiento() != null)
					newCtaCteCliente.setMovimiento(mov);
			}
			if (!afectaComercio && ctaCteCliente.getCodComercio() != null)
				afectaComercio = true;
			if (ctaCteCliente.getLiqCliente() == null) {
				ctaCteCliente.setFechaFacturacionFlex(fechaFacturacion);
			}
			newCtaCteCliente.setIdTranascciones(idTranasccionNueva);
			newCtaCteCliente.setIdOperador(operador.getCodigo());
			newCtaCteCliente.setTimestampFlex(new Date());
			newCtaCteCliente.setFechaFacturacionFlex(fechaFacturacion);
			// Detail type 1 is booked at the clone's timestamp; other types are booked on the
			// billing date.
			if (ctaCteCliente.getConceptoDetalle().getIdTipoConceptoDetalle()
					.longValue() == 1) {
				newCtaCteCliente.setFechaContableFlex(newCtaCteCliente
						.getTimestampFlex());
			} else {
				newCtaCteCliente.setFechaContableFlex(fechaFacturacion);
			}
			newCtaCteCliente.setIdCtacteCliente(null);
			// Sign flip with imputation: a row of 500 with sign 1 gives a clone with sign -1
			// imputed 0, and the original becomes imputed 500. An original with sign -1 gives a
			// clone with sign 1 imputed at its full amount, and the original is imputed 0.
			newCtaCteCliente.setSigno(ctaCteCliente.getSigno() * -1);
			if (newCtaCteCliente.getSigno() == 1) {
				newCtaCteCliente.setImporteImputado(newCtaCteCliente
						.getImporte());
			} else {
				newCtaCteCliente.setImporteImputado(new BigDecimal(0));
			}
			newCtaCteCliente.setLiqCliente(null);
			newCtaCteCliente.setPagosCliente(null);
			if (ctaCteCliente.getEstadoImpacto().equals("C")) {
				newCtaCteCliente.setEstadoImpacto("C");
			} else {
				newCtaCteCliente.setEstadoImpacto("R");
				ctaCteCliente.setEstadoImpacto("R");
			}
			newCtaCteCliente.setContabilizado("N");
			// The detail is chosen by concept code and by the original's detail type; if no such
			// detail exists, the lookup throws.
			newCtaCteCliente.setConceptoDetalle(getConceptoDetalle(
					codigoConcepto, ctaCteCliente.getConceptoDetalle().getIdTipoConceptoDetalle()));
			ctaCteCliente.setCtaCteParent(newCtaCteCliente);
			if (ctaCteCliente.getSigno() == 1) {
				ctaCteCliente.setImporteImputado(ctaCteCliente.getImporte());
			} else {
				ctaCteCliente.setImporteImputado(new BigDecimal(0));
			}

			// The clone is reachable only through the original's parent link; only the original is
			// passed to the DAO.
			ctaClienteDao.actualizarCtaCteCliente(ctaCteCliente);
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		result.put("movimiento", movimiento);
		result.put("ctaCteCliente", ctaCliente2);
		result.put("afectaComercio", afectaComercio);
		return result;

	}

	/**
	 * Ingresa el importe de la NC/ND al arqueo, creando un movimiento inverso
	 * al original.
	 * 
	 * @param idMovimiento
	 * @param operador
	 * @param idTransaccion
	 * @return el id del movimiento creado
	 * @throws Exception
	 */
	@Override
	public Long revertirPagoEnFondos(final Long idMovimiento, final Operador operador, final Long idTransaccion)
			throws Exception {
		// The original movement's sets are walked after it is read, so the reversal runs in one
		// session: the caller's transaction, or its own when called alone.
		final Exception[] error = new Exception[1];
		// TransactionCallback cannot throw checked exceptions, so the failure is kept in the
		// array, the transaction is marked rollback-only, and the exception is rethrown after
		// execute returns. When this call joins a caller's transaction, the mark applies to that
		// whole transaction.
		Long id = (Long) transactionTemplateSpring.execute(new TransactionCallback() {
			public Object doInTransaction(TransactionStatus status) {
				try {
					return revertirPagoEnFondosEnSesion(idMovimiento, operador, idTransaccion);
				} catch (Exception e) {
					error[0] = e;
					status.setRollbackOnly();
					return null;
				}
			}
		});
		if (error[0] != null) {
			throw error[0];
		}
		return id;
	}

	/**
	 * Builds a reversing movement and accounting entry from the original movement and saves them,
	 * returning the new movement id.
	 */
	private Long revertirPagoEnFondosEnSesion(Long idMovimiento, Operador operador, Long idTransaccion)
			throws Exception {
		// Buscar el idcaja correspondiente a la transaccion, luego buscar la
		// apertura vigente.
		// Si no hay una apertura vigente emite una excepcion.
		Caja caja = ctaClienteDao.obtenerCajaTransaccion(idTransaccion);
		CajaApertura cajaApertura = null;
		// If the transaction has no caja, the opening stays null and the reversal is still built;
		// a caja without a current opening stops it. This check sits outside the try, so its
		// message reaches the caller unchanged.
		if (caja != null) {
			cajaApertura = cajaAperturaService.getAperturaVigente(caja
					.getIdCaja());
			if (cajaApertura == null) {
				throw new Exception(
						"La caja no tiene una Apertura Vigente.\n No se puede realizar la NC/ND");
			}
		}
		try {
			Movimiento movimientoOriginal = (Movimiento) genericDao.get(
					Movimiento.class, idMovimiento);
			// Se crea el Movimiento con los datos del Anterior.
			Movimiento movimiento = movimientoOriginal.getClon();
			movimiento.setCajaApertura(cajaApertura);
			movimiento.setIdMovimiento(null);
			// The sign is flipped, and the detail set is replaced with an empty one so the clone
			// does not share the original's collection; the set is refilled below with cloned
			// details.
			movimiento.setSigno(movimiento.getSigno() * -1);
			movimiento.setMovimientosMP(new HashSet<MovimientoMP>());

			// Takes the first concept row for the fixed payment-cancellation fund code; an empty
			// result throws.
			ConceptoGen concepto = (ConceptoGen) genericDao.listarSql(
					"Select * From t_vis_tra_conceptos Where c_codigo_concepto = "
							+ Concepto.CODIGO_ND_ANULACION_PAGO_FONDO,
					ConceptoGen.class.getName(), null).get(0);
			movimiento.setConcepto(concepto);
			movimiento.setFecha(new Date());
			movimiento.setFechaAsiento(movimiento.getFecha());

			Iterator iterMovMP = movimientoOriginal.getMovimientosMP()
					.iterator();
			// The accounting entry is taken from whichever detail the iterator returns first. An
			// original with no details throws NoSuchElementException here, which the catch below
			// turns into the generic error.
			AsientoFondos asientoFondosOriginal = ((MovimientoMP) iterMovMP.next())
					.getAsientoItem().getAsiento();
			AsientoFondos asientoFondos = new AsientoFondos();
			asientoFondos.setConcepto("Anulaci\u00c3\u00b3n de Pago");
			asientoFondos.setFecha(movimiento.getFechaAsiento());
			asientoFondos.setOperador(operador);
			asientoFondos.setAsientosItems(new HashSet<AsientoItem>());
			// Each item of the original entry is cloned with its sign flipped and new, empty
			// collections, so the clone shares nothing with the original.
			for (Object asientoI : asientoFondosOriginal.getAsientosItems()) {
				AsientoItem asientoItemOriginal = (AsientoItem) asientoI;
				AsientoItem asientoItem = asientoItemOriginal.getClon();
				asientoItem.setIdAsientoItem(null);
				asientoItem.setAsiento(asientoFondos);
				asientoItem.setSigno(asientoItem.getSigno() * -1);
				asientoItem.setMovimientoMPs(new HashSet<MovimientoMP>());
				asientoItem.setChequeHistorial(new HashSet<ChequeHistorial>());
				ChequeHistorial chequeHistorial = null;
				Iterator iterChequeHistorialOriginal = asientoItemOriginal
						.getChequeHistorial().iterator();
				// Only the first cheque history of each item is reproduced, as a new record for
				// the same cheque.
				if (iterChequeHistorialOriginal.hasNext()) {
					ChequeHistorial chequeHistorialOriginal = (ChequeHistorial) iterChequeHistorialOriginal
							.next();
					chequeHistorial = new ChequeHistorial();
					chequeHistorial.setCheque(chequeHistorialOriginal
							.getCheque());
					chequeHistorial.setTimestamp(new Date());
					// A cheque of type 'P' takes the state configured on the item's account plan;
					// any other type takes cheque state 4.
					if (chequeHistorialOriginal.getCheque().getTipo()
							.equals('P')) {
						// Se setea el estado buscandolo en el Cheque de
						// PlanCuentas
						PlanCuentaDos planCuenta = (PlanCuentaDos) genericDao
								.get(PlanCuentaDos.class, asientoItemOriginal
										.getIdPlanCuenta());
						chequeHistorial
								.setChequeEstado((ChequeEstado) genericDao.get(
										ChequeEstado.class, planCuenta
												.getIdEstadoCheque()));
					} else {
						// Se setea el estado de cheque con id 4.
						chequeHistorial
								.setChequeEstado((ChequeEstado) genericDao.get(
										ChequeEstado.class, 4L));
					}
				}
				Iterator iterMovimientoMPOriginal = asientoItemOriginal
						.getMovimientoMPs().iterator();
				// Only the first detail of each item is cloned. It is linked both ways to the new
				// movement and to the new item, and also to the new cheque history when there is
				// one.
				if (iterMovimientoMPOriginal.hasNext()) {
					MovimientoMP movimientoMPOriginal = (MovimientoMP) iterMovimientoMPOriginal
							.next();
					MovimientoMP movimientoMP = movimientoMPOriginal.getClon();
					movimientoMP.setIdMovimientoMP(null);
					movimientoMP.setChequeHistorial(new HashSet<ChequeHistorial>());
					movimientoMP.setMovimiento(movimiento);
					movimiento.getMovimientosMP().add(movimientoMP);
					movimientoMP.setAsientoItem(asientoItem);
					asientoItem.getMovimientoMPs().add(movimientoMP);
					if (chequeHistorial != null) {
						chequeHistorial.setMovimientoMP(movimientoMP);
						chequeHistorial.setAsientoItem(asientoItem);
						movimientoMP.getChequeHistorial().add(chequeHistorial);
						asientoItem.getChequeHistorial().add(chequeHistorial);
					}
				}
				asientoFondos.getAsientosItems().add(asientoItem);
			}
			// Only the movement is passed to save; the entry, items and histories hang off it
			// through the links set above.
			genericDao.guardar(movimiento);
			return movimiento.getIdMovimiento();
		} catch (Exception e) {
			// Any failure while building is reported with one fixed message, and the underlying
			// exception is not attached.
			throw new Exception("Error al querer construir el Movimiento");
		}

	}


	/**
	 * Rebuilds the client's imputations from scratch. It first clears the imputed amount on every
	 * row without a parent, then passes the positive rows and the total of negative amounts to
	 * imputarPago.
	 */
	private void reimputarCuentaCliente(Long idCliente) {
		String sql = "Update t_vis_tra_ctacte_clientes set c_imp_imputado = 0 "
				+ "Where c_id_cliente = "+idCliente+" and c_id_ctacte_parent is null";
		genericDao.ejecutarQuery(sql, null);
		new Filtro();
		// Selects positive rows without a parent that are either in a statement or have concept
		// detail 187, ordered by billing date and then by detail order; imputarPago receives them
		// in this order.
		sql = "Select cta.* from t_vis_tra_ctacte_clientes cta "
				+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
				+ "where cta.c_id_cliente = " + idCliente + " and cta.c_signo = 1 "
				+ "and (cta.c_id_liq_cliente is not null or cta.c_id_concepto_detalle = 187) "
				+ "and cta.c_id_ctacte_parent is null "
				+ "order by cta.c_fecha_facturacion, det.c_orden";
		List<CtaCteCliente> list = genericDao.listarSql(sql,
				CtaCteCliente.class.getName(), null);
		// Comparing the truncated billing date with sysdate counts rows billed up to and including
		// today. Unlike the list query, this sum does not filter on the parent link, and nvl makes
		// an empty set sum to 0.
		sql = "Select nvl(sum(c_importe),0) From t_vis_tra_ctacte_clientes cta "
				+ "inner join t_vis_tra_conceptos_detalle det ON det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
				+ "Where cta.c_id_cliente = " + idCliente
				+ " and trunc(cta.c_fecha_facturacion) < sysdate "
				+ "and cta.c_signo = -1";
		Double sumaNegativos = new BigDecimal(genericDao
				.ejecutarConResultadoUnico(sql, null).toString()).setScale(2,
				BigDecimal.ROUND_HALF_DOWN).doubleValue();
		ctaClienteDao.imputarPago(list, sumaNegativos.doubleValue());
	}

	/**
	 * Returns the client's next payment day as a date, starting from now and keeping the current
	 * time of day.
	 */
	protected Date getFechaFacturacionPagos(Long idCliente) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		String sql = "Select dp.c_dia_pago From t_vis_tra_clientes cli "
				+ "inner join t_vis_eva_individuos ind on ind.c_id_individuo = cli.c_id_individuo "
				+ "inner join t_vis_eva_dias_pago dp on dp.c_id_dia_pago = ind.c_id_dia_pago "
				+ "Where cli.c_id_cliente = " + idCliente;
		int diaPago = new BigDecimal(genericDao.ejecutarConResultadoUnico(sql,
				null).toString()).intValue();
		// Si el dia de pago ya paso en el mes actual, se toma el mes siguiente
		if (diaPago < calendar.get(Calendar.DAY_OF_MONTH)) {
			// If today is the 20th and the payment day is the 10th, the result is the 10th of next
			// month. If today is the 5th, it is the 10th of this month; a payment day equal to
			// today stays in this month.
			calendar.add(Calendar.MONTH, 1);
		}
		// En febrero el dia 30 se ajusta al ultimo dia del mes
		if (calendar.get(Calendar.MONTH) == 1 && diaPago == 30) {
			// On 31 January with payment day 30, adding a month lands in February, and the date
			// becomes February's last day instead of the 30th.
			calendar.set(Calendar.DAY_OF_MONTH,
					calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		} else {
			calendar.set(Calendar.DAY_OF_MONTH, diaPago);
		}


		return calendar.getTime();
	}

	/**
	 * Returns the first detail matching the concept code and detail type, binding both as named
	 * parameters; an empty result throws IndexOutOfBoundsException.
	 */
	private ConceptoDetalle getConceptoDetalle(String codigoConcepto,
			Long tipoConceptoDetalle) {
		String sql = "Select det.* From t_vis_tra_conceptos con inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto = con.c_id_concepto Where con.c_codigo_concepto = :codigoConcepto and det.c_id_tipo_concepto_det = :idTipoConceptoDetalle";
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("codigoConcepto", codigoConcepto);
		param.put("idTipoConceptoDetalle", tipoConceptoDetalle);
		return (ConceptoDetalle) genericDao.listarSql(sql,
				ConceptoDetalle.class.getName(), param).get(0);
	}

	/**
	 * Same lookup, also narrowed by sign, so a merchant clone gets the detail for its own
	 * direction.
	 */
	private ConceptoDetalle getConceptoDetalleComercio(String codigoConcepto,
			Long tipoConceptoDetalle, Integer signo) {
		String sql = "Select det.* From t_vis_tra_conceptos con "
				+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto = con.c_id_concepto "
				+ "Where con.c_codigo_concepto = :codigoConcepto and det.c_id_tipo_concepto_det = :idTipoConceptoDetalle and det.c_signo = :signo";
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("codigoConcepto", codigoConcepto);
		param.put("idTipoConceptoDetalle", tipoConceptoDetalle);
		param.put("signo", signo);
		return (ConceptoDetalle) genericDao.listarSql(sql,
				ConceptoDetalle.class.getName(), param).get(0);
	}

	public CtaCteClienteDao getCtaClienteDao() {
		return ctaClienteDao;
	}

	public void setCtaClienteDao(CtaCteClienteDao ctaClienteDao) {
		this.ctaClienteDao = ctaClienteDao;
	}

	public IGenericDao getGenericDao() {
		return genericDao;
	}

	public void setGenericDao(IGenericDao genericDao) {
		this.genericDao = genericDao;
	}

	public CtaCteComercioDao getCtaComercioDao() {
		return ctaComercioDao;
	}

	public void setCtaComercioDao(CtaCteComercioDao ctaComercioDao) {
		this.ctaComercioDao = ctaComercioDao;
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List buscarCosumosCliente(Long idCliente, Date fechaDesde,
			Date fechaHasta, String estadoImpacto) {
		// Consumptions of one client, optionally filtered by impact state.
		return buscarConsumos(idCliente, fechaDesde, fechaHasta, "c_id_cliente", estadoImpacto);
	}
	
	/**
	 * Builds one native query whose filter column is passed in as campo; whatever that column
	 * holds, its value is always bound to the :idCliente parameter. The first part lists positive
	 * rows without a parent, joined to merchant, branch and transaction. Depending on
	 * estadoImpacto, a UNION adds rows without a parent grouped by concept description, excluding
	 * a fixed list of concept codes. Amounts are summed with their signs per transaction,
	 * installment and day.
	 */
	@SuppressWarnings("rawtypes")
	private List buscarConsumos(Long id, Date fechaDesde, Date fechaHasta,
			String campo, String estadoImpacto) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String desde = "";
		String hasta = "";
		if (fechaDesde != null && fechaHasta != null) {
			desde = "to_date('" + simpleDateFormat.format(fechaDesde) + "','DD/MM/YYYY')";
			hasta = "to_date('" + simpleDateFormat.format(fechaHasta) + "','DD/MM/YYYY')";
		}
		String restriccionFecha = "";
		// The range applies only when both dates are given. The + 1 adds a day to the upper bound,
		// so a range of 01/03 to 31/03 reaches 01/04 at midnight and covers all of the last day.
		if (fechaDesde != null && fechaHasta != null) {
			restriccionFecha = " and cta.c_timestamp BETWEEN :fechaDesde and :fechaHasta + 1";
		}
		// The aliases are quoted so Oracle keeps them in lower case, matching the ConsumosClientes
		// properties that aliasToBean fills.
		String sql = "Select suc.c_descripcion as \"comercio\", to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as \"fecha\", "
		+ "cta.c_id_tranascciones as \"transaccion\", cta.c_cant_cuotas \"cuota\", nvl(sum(cta.c_importe * cta.c_signo),0) \"importe\", tran.c_codigo_autorizacion \"codigo\","
		+ " cta.c_id_cliente \"cliente\", cta.c_estado_impacto \"estadoImpacto\" "
		+ "From t_vis_tra_ctacte_clientes cta "
		+ "inner join t_vis_tra_cod_comercios cod on cta.c_cod_posnet = cod.c_codigo_posnet "
		+ "inner join t_vis_gen_suc_empresas suc on suc.c_id_sucursal = cod.c_id_sucursal "
		+ "inner join t_vis_tra_transacciones tran on cta.c_id_tranascciones = tran.c_id_tranascciones "
		+ "Where cta."+campo+" = :idCliente "+ restriccionFecha
		+ "and (cta.c_id_ctacte_parent is null OR cta.c_id_ctacte_parent = 0) and cta.c_signo = 1 ";
		if (estadoImpacto != null) {
			if (!estadoImpacto.equals("TODOS")) {
				sql += "and cta.c_estado_impacto = '" + estadoImpacto.charAt(0) + "' "
				+ "Group by cta.c_id_cliente,tran.c_codigo_autorizacion,suc.c_descripcion,to_char(cta.c_timestamp, 'dd/mm/yyyy'), "
				+ "cta.c_id_tranascciones,cta.c_cant_cuotas,cta.c_estado_impacto ";
				if (estadoImpacto.equals("C")) {
					sql += "UNION Select  con.c_descripcion as \"comercio\", to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as \"fecha\", "
					+ "cta.c_id_tranascciones as \"transaccion\", cta.c_cant_cuotas \"cuota\", nvl(sum(cta.c_importe * cta.c_signo),0) \"importe\", '' \"codigo\", "
					+ "cta.c_id_cliente \"cliente\", cta.c_estado_impacto \"estadoImpacto\" "
					+"From t_vis_tra_ctacte_clientes cta "
					+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
					+ "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "
					+ "Where cta."+campo+" = :idCliente "+restriccionFecha
					+ "and (cta.c_id_ctacte_parent is null OR cta.c_id_ctacte_parent = 0) "
					+ "and con.c_codigo_concepto not in (225,263,262,223,260,261,252,251) "
					+ "Group by cta.c_id_cliente,con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), "
					+ "cta.c_id_tranascciones,cta.c_cant_cuotas,cta.c_estado_impacto "
					+ "Order by 2 ";
				}
			} else {
				sql += "Group by cta.c_id_cliente,tran.c_codigo_autorizacion,suc.c_descripcion,to_char(cta.c_timestamp, 'dd/mm/yyyy'), "
				+ "cta.c_id_tranascciones,cta.c_cant_cuotas,cta.c_estado_impacto "
				+ "UNION Select  con.c_descripcion as \"comercio\", to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as \"fecha\", "
				+ "cta.c_id_tranascciones as \"transaccion\", cta.c_cant_cuotas \"cuota\", nvl(sum(cta.c_importe * cta.c_signo),0) \"importe\", '' \"codigo\", "
				+ "cta.c_id_cliente \"cliente\", cta.c_estado_impacto \"estadoImpacto\" "
				+ "From t_vis_tra_ctacte_clientes cta "
				+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
				+ "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "
				+ "Where cta."+campo+" = :idCliente "+restriccionFecha
				+ "and (cta.c_id_ctacte_parent is null OR cta.c_id_ctacte_parent = 0) "
				+ "and con.c_codigo_concepto not in (225,263,262,223,260,261,252,251) "
				+ "Group by cta.c_id_cliente,con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), "
				+ "cta.c_id_tranascciones,cta.c_cant_cuotas,cta.c_estado_impacto "
				+ "Order by 2 ";
			}
		} else {
			sql += "Group by cta.c_id_cliente,tran.c_codigo_autorizacion,suc.c_descripcion,to_char(cta.c_timestamp, 'dd/mm/yyyy'), "
			+ "cta.c_id_tranascciones,cta.c_cant_cuotas,cta.c_estado_impacto "
			+ "UNION Select  con.c_descripcion as \"comercio\", to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as \"fecha\", "
			+ "cta.c_id_tranascciones as \"transaccion\", cta.c_cant_cuotas \"cuota\", nvl(sum(cta.c_importe * cta.c_signo),0) \"importe\", '' \"codigo\", "
			+ "cta.c_id_cliente \"cliente\", cta.c_estado_impacto \"estadoImpacto\" "
			+ "From t_vis_tra_ctacte_clientes cta "
			+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
			+ "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "
			+ "Where cta."+campo+" = :idCliente "+restriccionFecha
			+ "and (cta.c_id_ctacte_parent is null OR cta.c_id_ctacte_parent = 0) "
			+ "and con.c_codigo_concepto not in (225,263,262,223,260,261,252,251) "
			+ "Group by cta.c_id_cliente,con.c_descripcion,to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'), "
			+ "cta.c_id_tranascciones,cta.c_cant_cuotas,cta.c_estado_impacto "
			+ "Order by 2 ";
		}	
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("idCliente", id);
		if (fechaDesde != null && fechaHasta != null) {
			param.put("fechaDesde", fechaDesde);
			param.put("fechaHasta", fechaHasta);
		}
		List list = genericDao.listarSql(sql, param, Transformers.aliasToBean(ConsumosClientes.class));
		return list;
	}

	@SuppressWarnings("rawtypes")
	public List buscarCosumosCodPosnet(Long codPosnet, Date fechaDesde, Date fechaHasta) {
		return buscarConsumos(codPosnet, fechaDesde, fechaHasta, "c_cod_posnet", null);
	}

	@SuppressWarnings("rawtypes")
	public List buscarCosumosLiquidacion(Long idLiquidacion) {
		// Same query keyed by statement id, with no date range.
		return buscarConsumos(idLiquidacion, null, null, "c_id_liq_cliente", null);
	}

	/**
	 * Lists payment rows (detail type 6, outside two excluded concept codes) grouped by concept,
	 * day and transaction, with the installment fixed at 1. Unlike buscarConsumos, the upper bound
	 * is used as given, without + 1, and both dates are always bound.
	 */
	@Override
	@SuppressWarnings("rawtypes")
	public List buscarPagosCliente(Long idCliente, Date fechaDesde,
			Date fechaHasta) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		String desde = "to_date('" + simpleDateFormat.format(fechaDesde)
				+ "','DD/MM/YYYY')";
		String hasta = "to_date('" + simpleDateFormat.format(fechaHasta)
				+ "','DD/MM/YYYY')";
		String sql = "Select con.c_descripcion as \"comercio\", to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy') as \"fecha\", "
				+ "cta.c_id_tranascciones as \"transaccion\", 1 \"cuota\", nvl(sum(cta.c_importe * cta.c_signo),0) \"importe\", '' \"codigo\" "
				+ "From t_vis_tra_ctacte_clientes cta "
				+ "inner join t_vis_tra_conceptos_detalle det on det.c_id_concepto_detalle = cta.c_id_concepto_detalle "
				+ "inner join t_vis_tra_conceptos con on con.c_id_concepto = det.c_id_concepto "
				+ "Where cta.c_id_cliente = :idCliente and cta.c_id_ctacte_parent is null "
				+ "and cta.c_timestamp BETWEEN :fechaDesde and :fechaHasta "
				+ "and con.c_codigo_concepto not in (263,262) "
				+ "and det.c_id_tipo_concepto_det in (6) "
				+ "Group by  con.c_descripcion, to_date(to_char(cta.c_timestamp, 'dd/mm/yyyy'),'dd/mm/yyyy'),cta.c_id_tranascciones ";
		HashMap<String, Object> param = new HashMap<String, Object>();
		param.put("idCliente", idCliente);
		param.put("fechaDesde", fechaDesde);
		param.put("fechaHasta", fechaHasta);
		List list = genericDao.listarSql(sql, param,
				Transformers.aliasToBean(ConsumosClientes.class));
		return list;
	}

	public ClienteTransaccionDao getClienteTransaccionDao() {
		return clienteTransaccionDao;
	}

	public void setClienteTransaccionDao(
			ClienteTransaccionDao clienteTransaccionDao) {
		this.clienteTransaccionDao = clienteTransaccionDao;
	}

	public LiqClienteDao getLiqClienteDao() {
		return liqClienteDao;
	}

	public void setLiqClienteDao(LiqClienteDao liqClienteDao) {
		this.liqClienteDao = liqClienteDao;
	}

	public TransaccionDao getTransaccionDao() {
		return transaccionDao;
	}

	public void setTransaccionDao(TransaccionDao transaccionDao) {
		this.transaccionDao = transaccionDao;
	}

	public CajaAperturaService getCajaAperturaService() {
		return cajaAperturaService;
	}

	public void setCajaAperturaService(CajaAperturaService cajaAperturaService) {
		this.cajaAperturaService = cajaAperturaService;
	}
	
    public PlatformTransactionManager getTransactionManagerSpring() {
		return transactionManager;
	}

	/**
	 * Also builds the transaction template. Every write operation depends on the template, so this
	 * setter must run before any of them.
	 */
	public void setTransactionManager(PlatformTransactionManager transactionManagerSpring) {
		this.transactionManager = transactionManagerSpring;
		this.transactionTemplateSpring = new TransactionTemplate(transactionManagerSpring);
	}


}
