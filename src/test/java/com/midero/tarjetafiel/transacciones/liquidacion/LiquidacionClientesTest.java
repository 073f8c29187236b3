/*
 * Drives the client statement close against the database through Spring services taken from
 * Contexto, using rows the class setup inserts with ids in the 9194xxx range. Client 9194001 gets
 * an earlier confirmed summary of 1000, of which 400 was paid, plus a period of 500 consumption, a
 * 20 charge and a 30 card charge. The main test first reads totals, items and debts. It then
 * preliquidates, undoes that with borrarLiquidacion, and preliquidates again to confirm. The other
 * tests add their own clients or rows and check single service calls: VAT, latest summaries,
 * credit balance, private liquidations, billing dates and replacement.
 */
package com.midero.tarjetafiel.transacciones.liquidacion;

import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.JT;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.dia;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.fila;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.siFalta;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.valor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.dao.impl.GestorLiquidacionClienteDaoImpl;
import com.midero.tarjetafiel.transacciones.dao.impl.LiqClienteDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.negocio.ClienteLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.GestorLiquidacionCliente;
import com.midero.tarjetafiel.transacciones.negocio.ItemLiquidacion;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.negocio.LiquidacionClientes;
import com.midero.tarjetafiel.transacciones.negocio.ListaPrecioDetalle;
import com.midero.tarjetafiel.transacciones.service.ClienteLiquidacionService;
import com.midero.tarjetafiel.transacciones.service.GestorLiquidacionClienteService;
import com.midero.tarjetafiel.transacciones.service.ItemLiquidacionService;
import com.midero.tarjetafiel.transacciones.service.LiqClienteService;
import com.midero.tarjetafiel.transacciones.service.LiquidacionClientesService;

/**
 * Cierre de los resumenes de clientes: dias y clientes a cerrar, totales, pagos minimos, cargos,
 * preliquidacion deshecha por borrarLiquidacion, liquidacion confirmada y las listas de resumenes.
 */
public class LiquidacionClientesTest {

	/**
	 * Closing day of the period under test; preliquidar, the aux rows and the closing queries use
	 * it, and the period movements are dated on it.
	 */
	private static final Timestamp CIERRE = dia("10/09/2031");
	/**
	 * Services are looked up from the Spring context for each test instance; their effects are
	 * checked by reading the tables directly through JT.
	 */
	private final GestorLiquidacionClienteService gestor = (GestorLiquidacionClienteService) Contexto.bean("gestorLiquidacionClienteService");
	private final LiquidacionClientesService liquidaciones = (LiquidacionClientesService) Contexto.bean("liquidacionClientesService");
	private final LiqClienteService resumenes = (LiqClienteService) Contexto.bean("liqClienteService");
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");

	/**
	 * Runs once before all tests; fila inserts unconditionally, while siFalta is kept for fixed
	 * reference ids that the database may already hold.
	 */
	@BeforeClass
	public static void filas() {
		Filas.consumoDeClientes(); // detalle 9194001: consumo
		fila("t_vis_tra_conceptos", "c_id_concepto", 9194002, "c_codigo_concepto", 9194002, "c_descripcion", "PAGOS Y CARGOS H19");
		detalle(9194002, 9194002, 8); // cargo
		detalle(9194003, 9194002, 6); // pago
		detalle(9194004, 9194002, 8); // cargo del resumen (cuenta auxiliar)
		// Detail 807 is the card charge that tieneCargoPlasticoOrAnual is expected to find; it is
		// a fixed id outside the test range, so it is inserted only if missing.
		siFalta("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", 807, "c_id_concepto", 9194002, "c_id_tipo_concepto_det", 8, "c_nombre", "PLASTICO");
		// Payment day 9194001 is day 10, matching the close; 9194002 is day 27, used by client
		// 9194031 in fechaDeFacturacionDeItemsNoLiquidados.
		fila("t_vis_eva_dias_pago", "c_id_dia_pago", 9194001, "c_dia_pago", 10);
		fila("t_vis_eva_dias_pago", "c_id_dia_pago", 9194002, "c_dia_pago", 27);
		cliente(9194001, 9194001);
		cliente(9194011, 9194001);
		cliente(9194021, 9194001);
		cliente(9194031, 9194002);
		// resumen anterior, confirmado, de 1000, con 400 pagados
		fila("t_vis_tra_liquidaciones_cli", "c_id_liquidacion_clientes", 9194001, "c_tipo_liquidacion", 1, "c_confirmada", "S", "c_finalizo", "S",
				"c_fecha_de_cierre_periodo", dia("10/08/2031"), "c_fecha_liquidacion", dia("25/08/2031"));
		// The earlier summary keeps rates 0.1 and 0.2, which ultimasLiquidacionesConSusTasas reads
		// back.
		fila("t_vis_tra_liq_clientes", "c_id_liq_cliente", 9194001, "c_id_cliente", 9194001, "c_id_liquidacion_clientes", 9194001,
				"c_monto_total", new BigDecimal("1000"), "c_importe_pagado", new BigDecimal("400"), "c_fecha_cierre", dia("10/08/2031"),
				"c_fecha_liq", dia("25/08/2031"), "c_tasa_adelanto", new BigDecimal("0.1"), "c_tasa_refinanc", new BigDecimal("0.2"));
		// The 1000 consumption already belongs to the earlier summary and the 400 payment is left
		// unlinked; the test expects a previous debt of 1000 - 400 = 600.
		cuenta(9194001, 9194001, 9194001, "1000", 1, "10/08/2031", 9194001L);
		cuenta(9194002, 9194001, 9194003, "400", -1, "05/09/2031", null);
		fila("t_vis_tra_pagos_cliente", "c_id_pago_cliente", 9194001, "c_id_ctacte_cliente", 9194002, "c_id_liq_cliente", 9194001,
				"c_importe", new BigDecimal("400"), "c_importe_imputado", new BigDecimal("400"));
		// el periodo: un consumo en una cuota, un cargo y el del plastico
		cuenta(9194003, 9194001, 9194001, "500", 1, "10/09/2031", null);
		// With the 500 consumption these make the period total 500 + 20 + 30 = 550, of which only
		// the 500 on the always-liquidated concept is reported as capital.
		cuenta(9194004, 9194001, 9194002, "20", 1, "10/09/2031", null);
		cuenta(9194005, 9194001, 807, "30", 1, "10/09/2031", null);
		// Marks the 500 consumption as installment 1 of 1 with 100 imputed; that 100 is what
		// calcularImportePagadoLiquidacion returns once the row belongs to the confirmed summary.
		JT.update("update t_vis_tra_ctacte_clientes set c_nro_cuota = 1, c_cant_cuotas = 1, c_imp_imputado = 100 where c_id_ctacte_cliente = 9194003");
	}

	/**
	 * Concept detail with the given type number; the name is built from the id, so every detail
	 * inserted here gets a distinct name.
	 */
	private static void detalle(long id, long concepto, int tipo) {
		fila("t_vis_tra_conceptos_detalle", "c_id_concepto_detalle", id, "c_id_concepto", concepto, "c_id_tipo_concepto_det", tipo, "c_nombre", "DETALLE " + id);
	}

	/**
	 * Person and client share one id; the line balance starts at zero, which preliquidar raises to
	 * 15 and borrarLiquidacion returns to zero.
	 */
	private static void cliente(long id, long diaPago) {
		fila("t_vis_eva_individuos", "c_id_individuo", id, "c_apellido", "CLIENTE " + id, "c_id_dia_pago", diaPago);
		fila("t_vis_tra_clientes", "c_id_cliente", id, "c_id_individuo", id, "c_id_estado_cobranza", 1, "c_id_estado_cliente", 1,
				"c_saldo_linea", BigDecimal.ZERO, "c_limite_credito", new BigDecimal("5000"));
	}

	/**
	 * Ledger movement with billing date and timestamp both on the given day and a transaction id
	 * equal to its own id; a null liqCliente leaves it unliquidated, so the closing queries can
	 * pick it up.
	 */
	static void cuenta(long id, long cliente, long detalle, String importe, int signo, String facturacion, Long liqCliente) {
		fila("t_vis_tra_ctacte_clientes", "c_id_ctacte_cliente", id, "c_id_cliente", cliente, "c_id_concepto_detalle", detalle,
				"c_importe", new BigDecimal(importe), "c_signo", signo, "c_fecha_facturacion", dia(facturacion), "c_timestamp", dia(facturacion),
				"c_estado_impacto", "C", "c_id_liq_cliente", liqCliente, "c_id_tranascciones", id);
	}

	/**
	 * Summary charge in the auxiliary account on detail 9194004, dated at the close and left
	 * unlinked, so asignarLiquidacionACtaCteClienteAux can attach it.
	 */
	private static void aux(long id, long cliente, String importe) {
		fila("t_vis_tra_ctacte_clientes_aux", "c_id_ctacte_cliente_aux", id, "c_id_cliente", cliente, "c_id_concepto_detalle", 9194004,
				"c_importe", new BigDecimal(importe), "c_signo", 1, "c_fecha_facturacion", CIERRE, "c_estado_impacto", "C");
	}

	/**
	 * Null both when the movement is unlinked and when no such row exists, because valor returns
	 * null on an empty result.
	 */
	private static Object liqDe(long ctacte) {
		return valor("select c_id_liq_cliente from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = ?", ctacte);
	}

	private static BigDecimal saldoLinea(long cliente) {
		return (BigDecimal) valor("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = ?", cliente);
	}

	/** Preliquida el cierre del 10/09/2031 del cliente: cabecera, resumen, movimientos del dia y cargo del resumen. */
	private LiqCliente preliquidar(long cliente, long idAux) throws Exception {
		// The liquidation date and day 10 yield the period close; the assert below requires it to
		// equal CIERRE, which the rest of the method passes directly.
		LiquidacionClientes liquidacion = new LiquidacionClientes(null, dia("25/09/2031"), 10, "N", "N", new HashSet(), new ArrayList(), null);
		liquidacion.setFechaLiquidacion(liquidacion.getFechaLiquidacion());
		liquidacion.setTipoLiquidacion(Integer.valueOf(1));
		assertEquals(CIERRE.getTime(), liquidacion.getFechaCierrePeriodo().getTime());
		liquidaciones.grabarLiquidacionClientes(liquidacion);
		// For client 9194001 totals[0] is 550, and it becomes the summary amount.
		BigDecimal[] totales = gestor.calcularTotalConsumoPorCliente((int) cliente, CIERRE);
		LiqCliente resumen = new LiqCliente(BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, new BigDecimal("0.1"), new BigDecimal("0.2"),
				totales[0], liquidacion);
		resumen.setClienteTransaccion((ClienteTransaccion) genericDao.get(ClienteTransaccion.class, cliente));
		resumen.setMontoTotal(totales[0]);
		resumen.setImportePagado(BigDecimal.ZERO);
		resumenes.grabarLiqCliente(resumen);
		// The summary is saved first so it has an id to link the movements to.
		gestor.asignarLiquidacionACtaCteCliente((int) cliente, CIERRE, resumen);
		// The aux charge is inserted only after the ledger rows are linked, and is then linked
		// separately.
		aux(idAux, cliente, "15");
		gestor.asignarLiquidacionACtaCteClienteAux((int) cliente, CIERRE, resumen);
		// The amounts added by this summary are expected to come to exactly the 15 aux charge,
		// taking the line balance from zero to 15.
		gestor.actualizarSaldoEnLinea(cliente, gestor.getImportesAgregadosPorLiquidacion(resumen.getIdLiqCliente()));
		// pagos minimos: al vencimiento y diez dias despues
		ListaPrecioDetalle[] pagos = new ListaPrecioDetalle[] { new ListaPrecioDetalle(), new ListaPrecioDetalle() };
		// Two minimum payments, 0 and 10, with an empty holiday list; the test expects
		// crearSetDePagos to accept them and two payment rows to exist for the summary afterwards.
		pagos[0].setMonto(0.0);
		pagos[1].setMonto(10.0);
		GestorLiquidacionCliente conFeriados = new GestorLiquidacionCliente();
		conFeriados.setDiasFeriados(new ArrayList());
		assertTrue(resumen.crearSetDePagos(pagos, conFeriados, 0.0));
		resumenes.actualizarLiqCliente(resumen);
		return resumen;
	}

	@Test
	public void cierreDeResumenesDeClientes() throws Exception {
		// Day 10 must be a payment day, and the close must not be liquidated yet, since setup only
		// confirmed the earlier period.
		assertTrue(gestor.recuperarDiasDePago().contains(Long.valueOf(10)));
		assertFalse(gestor.esFechaYaLiquidada(CIERRE));
		// Of the four clients created in setup, only 9194001 has an id between the bounds 9194000
		// and 9194010.
		assertEquals(java.util.Arrays.asList(Long.valueOf(9194001)), gestor.recuperarClientes(CIERRE, 9194000, 9194010));
		BigDecimal[] totales = gestor.calcularTotalConsumoPorCliente(9194001, CIERRE);
		assertEquals(0, new BigDecimal("550").compareTo(totales[0]));
		assertEquals(0, new BigDecimal("500").compareTo(totales[3])); // capital de los conceptos que siempre se liquidan
		assertArrayEquals(new Integer[] { 1, 0, 0, 1, 0 }, gestor.tieneConsumosSoloDebitos(9194001, CIERRE));
		assertTrue(gestor.tieneCargoPlasticoOrAnual(9194001, CIERRE));
		// 600 is the 1000 of the earlier summary less the 400 paid.
		assertEquals(600.0, gestor.calcularMoraAnterior(9194001, CIERRE).doubleValue(), 0.001);
		// Only the 500 consumption is listed as an item, not the charge or the card charge; its
		// comprobante equals that row's id, which is also its transaction id.
		List items = ((ItemLiquidacionService) Contexto.bean("itemLiquidacionService")).getItemsDeLiquidacion(Integer.valueOf(9194001));
		assertEquals(1, items.size());
		ItemLiquidacion item = (ItemLiquidacion) items.get(0);
		assertEquals(Long.valueOf(9194003), (Object) item.getComprobante());
		assertEquals(0, new BigDecimal("500").compareTo(item.getImporte()));
		ClienteLiquidacion cliente = ((ClienteLiquidacionService) Contexto.bean("clienteLiquidacionService")).leerCliente(9194001L);
		assertEquals(Long.valueOf(9194001), cliente.getIndividuo().getIdIndividuo());

		// una preliquidacion que se deshace
		LiqCliente previo = preliquidar(9194001, 9194006);
		// The card-charge row 9194005 now belongs to the preliquidated summary, and the balance
		// shows the 15 aux charge.
		assertEquals(previo.getIdLiqCliente().longValue(), ((Number) liqDe(9194005)).longValue());
		assertEquals(0, new BigDecimal("15").compareTo(saldoLinea(9194001)));
		assertEquals(2, JT.queryForInt("select count(*) from t_vis_tra_liq_cliente_pagos where c_id_liq_cliente = ?", previo.getIdLiqCliente()));
		// Everything preliquidar added is expected back: movements unlinked, no aux row or payment
		// rows, zero balance and the header marked B, so the second preliquidar starts from the
		// same state.
		gestor.borrarLiquidacion(previo.getLiquidacionClientes().getIdLiquidacionClientes());
		assertNull(liqDe(9194003));
		assertEquals(0, BigDecimal.ZERO.compareTo(saldoLinea(9194001)));
		assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_ctacte_clientes_aux where c_id_ctacte_cliente_aux = 9194006"));
		assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_liq_cliente_pagos where c_id_liq_cliente = ?", previo.getIdLiqCliente()));
		assertEquals("B", valor("select c_confirmada from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = ?",
				previo.getLiquidacionClientes().getIdLiquidacionClientes()));
		assertFalse(gestor.esFechaYaLiquidada(CIERRE));

		// la liquidacion que se confirma: el cargo del resumen pasa a la cuenta corriente
		LiqCliente resumen = preliquidar(9194001, 9194007);
		// Confirming moves the aux charge into the ledger under the same id 9194007, so liqDe
		// finds it there and the auxiliary table no longer holds it.
		assertTrue(gestor.confirmarLiquidacion(resumen.getLiquidacionClientes().getIdLiquidacionClientes(), "1212"));
		assertEquals(resumen.getIdLiqCliente().longValue(), ((Number) liqDe(9194007)).longValue());
		assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_ctacte_clientes_aux where c_id_ctacte_cliente_aux = 9194007"));
		assertTrue(gestor.esFechaYaLiquidada(CIERRE));
		// 100 is the amount imputed on row 9194003 in setup; the next line's 400 is the amount
		// paid on the earlier summary.
		assertEquals(0, new BigDecimal("100").compareTo(gestor.calcularImportePagadoLiquidacion(resumen.getIdLiqCliente())));
		assertEquals(400.0, gestor.getImportePagadoUltimaLiq(9194001L).doubleValue(), 0.001);

		LiquidacionClientes cabecera = liquidaciones.leerLiquidacionClientes(resumen.getLiquidacionClientes().getIdLiquidacionClientes());
		// The header is marked finished before the listings are read, like the earlier summary
		// that setup inserted as finished.
		cabecera.setFinalizo("S");
		liquidaciones.actualizarLiquidacionClientes(cabecera);
		List ids = new ArrayList();
		// This listing returns two summaries while the plain filter by client returns three; the
		// extra one can only be the undone preliquidation's summary, which this listing leaves
		// out.
		for (Iterator it = resumenes.getLiqClienteFlex(9194001L).iterator(); it.hasNext();) {
			ids.add(((LiqCliente) it.next()).getIdLiqCliente());
		}
		assertTrue(ids.toString(), ids.contains(Long.valueOf(9194001)) && ids.contains(resumen.getIdLiqCliente()) && ids.size() == 2);
		assertEquals(3, resumenes.getLiqCliente(new Filtro("clienteTransaccion.idCliente", 1, 9194001L)).size());
	}

	@Test
	public void ivaDelResumenEnCuentaYAuxiliar() throws Exception {
		// 21 de IVA en la cuenta corriente y otros 21 en la auxiliar: el IVA del resumen es 42
		detalle(9194005, 9194002, 3);
		cliente(9194041, 9194001);
		// Summary 9194041 hangs on the earlier header 9194001, and both 21 rows point to it, one
		// in the ledger and one in the auxiliary account.
		fila("t_vis_tra_liq_clientes", "c_id_liq_cliente", 9194041, "c_id_cliente", 9194041, "c_id_liquidacion_clientes", 9194001);
		cuenta(9194041, 9194041, 9194005, "21", 1, "10/09/2031", 9194041L);
		fila("t_vis_tra_ctacte_clientes_aux", "c_id_ctacte_cliente_aux", 9194041, "c_id_cliente", 9194041, "c_id_concepto_detalle", 9194005,
				"c_importe", new BigDecimal("21"), "c_signo", 1, "c_fecha_facturacion", CIERRE, "c_id_liq_cliente", 9194041);
		assertEquals(0, new BigDecimal("42").compareTo(liquidaciones.getIVALiqCliente(9194041L)));
	}

	@Test
	public void ultimasLiquidacionesConSusTasas() throws Exception {
		// If summary 9194001 is not among the client's last five, anterior stays null and the
		// first assert below throws a NullPointerException.
		List ultimas = resumenes.listarUltimasLiquidaciones(5, 9194001L);
		LiqCliente anterior = null;
		for (Iterator it = ultimas.iterator(); it.hasNext();) {
			LiqCliente l = (LiqCliente) it.next();
			if (Long.valueOf(9194001).equals(l.getIdLiqCliente())) {
				anterior = l;
			}
		}
		assertEquals(0, new BigDecimal("0.1").compareTo(anterior.getTasaAdelanto()));
		assertEquals(0, new BigDecimal("0.2").compareTo(anterior.getTasaRefinanc()));
		// de dos liquidaciones confirmadas del cliente 2 se pide una; las filas no quedan
		new TransactionTemplate((PlatformTransactionManager) Contexto.bean("transactionManager")).execute(new TransactionCallbackWithoutResult() {
			protected void doInTransactionWithoutResult(TransactionStatus estado) {
				// Client 2 may already exist as reference data, so it is inserted only if missing.
				siFalta("t_vis_eva_individuos", "c_id_individuo", 2, "c_apellido", "CLIENTE 2");
				siFalta("t_vis_tra_clientes", "c_id_cliente", 2, "c_id_individuo", 2);
				fila("t_vis_tra_liq_clientes", "c_id_liq_cliente", 9194051, "c_id_cliente", 2, "c_id_liquidacion_clientes", 9194001);
				fila("t_vis_tra_liq_clientes", "c_id_liq_cliente", 9194052, "c_id_cliente", 2, "c_id_liquidacion_clientes", 9194001);
				assertEquals(1, ((LiqClienteDaoHibernateImpl) Contexto.bean("liqClienteDao")).listarLiquidacionesRestantes(1).size());
				// Rollback-only makes the template roll back at the end instead of committing.
				estado.setRollbackOnly();
			}
		});
	}

	@Test
	public void saldoAFavorHastaElCierre() {
		// 100 liquidados y 300 pagados antes del cierre: 200 a favor, tope el resumen
		cuenta(9194011, 9194011, 9194001, "100", 1, "10/08/2031", 9194001L);
		cuenta(9194012, 9194011, 9194003, "300", -1, "09/09/2031", null);
		cuenta(9194013, 9194011, 9194001, "50", 1, "12/09/2031", null);
		// For client 9194011, 300 paid before the close less 100 already liquidated is 200 in
		// favour; if the 50 billed after the close were counted, the result would be 150.
		assertEquals(200.0, gestor.actualizarTablaPagosClientes(null, new BigDecimal("500"), 9194011L, CIERRE).doubleValue(), 0.001);
		// With a summary of 150, the credit is capped at 150.
		assertEquals(150.0, gestor.actualizarTablaPagosClientes(null, new BigDecimal("150"), 9194011L, CIERRE).doubleValue(), 0.001);
		cuenta(9194014, 9194011, 9194001, "250", 1, "10/09/2031", null);
		// A further 250 left unliquidated at the close turns 200 into -50, which is reported as 0.
		assertEquals(0.0, gestor.actualizarTablaPagosClientes(null, new BigDecimal("500"), 9194011L, CIERRE).doubleValue(), 0.001);
		// una cuenta sin movimientos antes del cierre no tiene saldo a favor
		assertEquals(0.0, gestor.actualizarTablaPagosClientes(null, new BigDecimal("500"), 9194098L, CIERRE).doubleValue(), 0.001);
		// un credito sin liquidar que no es pago no es saldo a favor
		cuenta(9194015, 9194011, 9194001, "400", -1, "10/09/2031", null);
		// If this 400 credit counted, 300 + 400 - 100 - 250 would give 350; the expected 0 shows
		// that only payment-type credits enter.
		assertEquals(0.0, gestor.actualizarTablaPagosClientes(null, new BigDecimal("500"), 9194011L, CIERRE).doubleValue(), 0.001);
	}

	@Test
	public void importePagadoSinConsultaPrevia() {
		// The DAO is built with only a data source, so calcularImportePagadoLiquidacion runs with
		// no earlier call on the same object; summary 9194099 has no rows and the result must be
		// zero, not null.
		GestorLiquidacionClienteDaoImpl dao = new GestorLiquidacionClienteDaoImpl();
		dao.setDataSource((DataSource) Contexto.bean("dataSource"));
		assertEquals(0, BigDecimal.ZERO.compareTo(dao.calcularImportePagadoLiquidacion(9194099L)));
	}

	@Test
	public void liquidacionesParticularesSinConfirmarSeDeshacen() {
		// Type 2, unconfirmed and unfinished: the kind limpiarLiquidacionesParticulares is
		// expected to undo, unlinking its movements and marking the header B.
		fila("t_vis_tra_liquidaciones_cli", "c_id_liquidacion_clientes", 9194021, "c_tipo_liquidacion", 2, "c_confirmada", "N", "c_finalizo", "N",
				"c_fecha_de_cierre_periodo", CIERRE);
		fila("t_vis_tra_liq_clientes", "c_id_liq_cliente", 9194021, "c_id_cliente", 9194021, "c_id_liquidacion_clientes", 9194021);
		cuenta(9194021, 9194021, 9194001, "80", 1, "10/09/2031", 9194021L);
		liquidaciones.limpiarLiquidacionesParticulares();
		assertNull(liqDe(9194021));
		assertEquals("B", valor("select c_confirmada from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = 9194021"));
	}

	@Test
	public void fechaDeFacturacionDeItemsNoLiquidados() {
		// Client 9194031 pays on day 27; the first item falls before the given close and takes it,
		// while the second falls after it and moves to the day-27 close one month later.
		cuenta(9194031, 9194031, 9194001, "70", 1, "20/09/2031", null);
		cuenta(9194032, 9194031, 9194001, "90", 1, "03/11/2031", null);
		liquidaciones.actualizarFechaFacturacionItemsNoLiquidados(dia("27/10/2031"), 27);
		assertEquals(dia("27/10/2031"), valor("select c_fecha_facturacion from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 9194031"));
		assertEquals(dia("27/11/2031"), valor("select c_fecha_facturacion from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 9194032"));
	}

	@Test
	public void reemplazarLiquidacionesSinFechasPreparadas() throws Exception {
		// sin crearFechasParaLiquidar el error llega al que llama; sin fechas posibles no hay nada que reemplazar
		GestorLiquidacionCliente fechas = new GestorLiquidacionCliente();
		try {
			gestor.reemplazarLiquidacionesRealizadas(fechas);
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage(), e.getMessage().contains("crearFechasParaLiquidar"));
		}
		// An empty array of possible dates makes the call a no-op that leaves the array empty.
		fechas.setFechasPosiblesDeLiquidacion(new LiquidacionClientes[0]);
		gestor.reemplazarLiquidacionesRealizadas(fechas);
		assertEquals(0, fechas.getFechasPosiblesDeLiquidacion().length);
	}
}
