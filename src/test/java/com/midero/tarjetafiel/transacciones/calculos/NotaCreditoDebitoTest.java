/*
 * Exercises the client credit and debit note service against rows inserted with Datos and plain
 * JDBC, then checks the result directly in the account tables. Each test builds its own client and
 * transaction ids, calls one or more note operations, and compares signed sums per concept detail
 * and the client's line balance. Later tests cover reversing a consumption, including its commerce
 * row and its funds movement, moving a payment to another client, and failures that must leave the
 * account as it was.
 */
package com.midero.tarjetafiel.transacciones.calculos;

import static com.midero.tarjetafiel.transacciones.calculos.Datos.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.Concepto;
import com.midero.tarjetafiel.transacciones.service.NotaCreditoConIvaServices;
import com.midero.tarjetafiel.transacciones.service.NotaCreditoSinIvaServices;
import com.midero.tarjetafiel.transacciones.service.NotaDebitoConIvaServices;
import com.midero.tarjetafiel.transacciones.service.NotaDebitoSinIvaServices;
import com.midero.tarjetafiel.transacciones.service.impl.NotaCreditoDebitoServiceImpl;

/** Notas de credito y debito al cliente, con y sin IVA (0.21), de consumos y de anulacion de pagos. */
public class NotaCreditoDebitoTest {

	/**
	 * Operator passed to every note call.
	 */
	private static final Operador OPERADOR = new Operador(1212L);

	/**
	 * Looked up from the context once for each test instance.
	 */
	private final NotaCreditoDebitoServiceImpl servicio = bean("notaCreditoDebitoService");

	/**
	 * Signed total of one client's rows for one concept detail: credits come out negative, debits
	 * positive, and no rows gives 0.
	 */
	private static double renglones(long idCliente, long detalle) {
		return num("select nvl(sum(c_importe * c_signo),0) from t_vis_tra_ctacte_clientes where c_id_cliente = ? and c_id_concepto_detalle = ?",
				idCliente, detalle);
	}

	/**
	 * Reads the stored line balance; rows inserted through Datos do not change it, only the
	 * service's own work does.
	 */
	private static double saldoLinea(long id) {
		return num("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = ?", id);
	}

	@Test
	public void notasConYSinIvaReimputanLaCuenta() {
		// resumen de 300 de consumo y un pago ya facturado de 100
		cliente(918700, 10, 200);
		liq(918701, 918700, f("10/01/2007"), 300, 0);
		// Consumption of 300 tied to the liquidation, nothing imputed yet.
		cta(918702, 918700, 1, 918701L, 1, 300, 0, f("10/01/2007"), f("20/12/2006"));
		// Payment of 100 outside any liquidation, billed after the summary.
		cta(918703, 918700, 31, null, -1, 100, 0, f("10/02/2007"), f("05/02/2007"));

		// This entry point takes the gross amount and splits it into net and tax.
		servicio.notaCreditoIvaCliente(918700L, 121d, OPERADOR);
		// 121 = 100 neto + 21 de IVA
		assertEquals(-100, renglones(918700, 905), 0.001);
		assertEquals(-21, renglones(918700, 906), 0.001);
		// el pago facturado se imputa al consumo del resumen; el saldo de la linea es el de la cuenta
		assertEquals(100, num("select c_imp_imputado from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 918702"), 0.001);
		// Account total: 300 of consumption - 100 of payment - 100 - 21 of the note = 79.
		assertEquals(79, saldoLinea(918700), 0.001);

		// 60.5 is split as 50 net plus 21% tax, 10.5.
		servicio.notaDebitoIvaCliente(918700L, 60.5, OPERADOR);
		assertEquals(50, renglones(918700, 907), 0.001);
		assertEquals(10.5, renglones(918700, 908), 0.001);
		servicio.notaCreditoSinIvaCliente(918700L, 30d, OPERADOR);
		servicio.notaDebitoSinIvaCliente(918700L, 20d, OPERADOR);
		assertEquals(-30, renglones(918700, 909), 0.001);
		assertEquals(20, renglones(918700, 910), 0.001);
		// 79 + 60.5 - 30 + 20 = 129.5.
		assertEquals(129.5, saldoLinea(918700), 0.001);
	}

	@Test
	public void cadaNotaPorSuServicioYLasReglasDeSuConcepto() throws Exception {
		// Calls each note service directly with its own concept; unlike the entry points above,
		// these take the net amount.
		cliente(918710, 10, 1000);
		IGenericDao genericDao = bean("genericDao");
		((NotaCreditoConIvaServices) bean("notaCreditoConIvaServices")).registrarNotaCredito(
				(ClienteTransaccion) genericDao.get(ClienteTransaccion.class, 918710L), new Concepto(251L), OPERADOR, 100d);
		// Net 100 gets 21 of tax added, and the line balance drops by both.
		assertEquals(-100, renglones(918710, 905), 0.001);
		assertEquals(-21, renglones(918710, 906), 0.001);
		// 1000 - 121 = 879.
		assertEquals(879, saldoLinea(918710), 0.001);
		((NotaDebitoConIvaServices) bean("notaDebitoConIvaServices")).registrarNotaDebito(
				(ClienteTransaccion) genericDao.get(ClienteTransaccion.class, 918710L), new Concepto(252L), OPERADOR, 200d);
		// The debit of 200 net adds 42 of tax.
		assertEquals(200, renglones(918710, 907), 0.001);
		assertEquals(42, renglones(918710, 908), 0.001);
		((NotaCreditoSinIvaServices) bean("notaCreditoSinIvaServices")).registrarNotaCredito(
				(ClienteTransaccion) genericDao.get(ClienteTransaccion.class, 918710L), new Concepto(261L), OPERADOR, 50d);
		((NotaDebitoSinIvaServices) bean("notaDebitoSinIvaServices")).registrarNotaDebito(
				(ClienteTransaccion) genericDao.get(ClienteTransaccion.class, 918710L), new Concepto(260L), OPERADOR, 10d);
		assertEquals(-50, renglones(918710, 909), 0.001);
		assertEquals(10, renglones(918710, 910), 0.001);
		// 879 + 242 - 50 + 10 = 1081.
		assertEquals(1081, saldoLinea(918710), 0.001);
		// las notas se facturan el proximo dia de pago del cliente
		java.util.Calendar pago = java.util.Calendar.getInstance();
		// Calendar months start at 0, hence the +1 to compare with SQL extract(month); the six
		// rows are the four split rows of the notes with tax plus the two without tax.
		pago.setTime(com.midero.tarjetafiel.commons.util.Fecha.getFechaPago(10, 1));
		assertEquals(6, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 918710 and extract(day from c_fecha_facturacion) = 10"
				+ " and extract(month from c_fecha_facturacion) = ?", pago.get(java.util.Calendar.MONTH) + 1), 0);
	}

	/** Lleva los renglones dados a una misma transaccion. */
	private static void transaccion(long transaccion, long... renglones) {
		// An empty list updates nothing, and an id with no row updates no row.
		for (long r : renglones) {
			jt().update("update t_vis_tra_ctacte_clientes set c_id_tranascciones = ? where c_id_ctacte_cliente = ?", transaccion, r);
		}
	}

	@Test
	public void notaDeCreditoDeUnConsumoYListaDeConsumos() throws Exception {
		cliente(918720, 10, 220);
		liq(918721, 918720, f("10/03/2007"), 220, 0);
		// 15:00 on 01/03/2007, so a filter ending on 01/03 only finds it if it counts the whole
		// end day.
		java.util.Date tarde = new java.util.Date(f("01/03/2007").getTime() + 15 * 3600000L);
		cta(918722, 918720, 1, 918721L, 1, 200, 0, f("10/03/2007"), tarde);
		cta(918723, 918720, 2, 918721L, 1, 20, 0, f("10/03/2007"), tarde);
		// Both rows share one transaction, so the search reports them as one consumption of 200 +
		// 20 = 220.
		transaccion(918729, 918722, 918723);
		java.util.List consumos = servicio.buscarCosumosCliente(918720L, null, null, "TODOS");
		assertEquals(1, consumos.size());
		// con fechas, el ultimo dia entra entero
		assertEquals(1, servicio.buscarCosumosCliente(918720L, f("01/03/2007"), f("01/03/2007"), "TODOS").size());
		// A range starting the next day leaves it out.
		assertEquals(0, servicio.buscarCosumosCliente(918720L, f("02/03/2007"), f("31/03/2007"), "TODOS").size());
		assertEquals(220, ((Number) ((com.midero.tarjetafiel.transacciones.negocio.ConsumosClientes) consumos.get(0)).getImporte()).doubleValue(),
				0.001);

		servicio.notaCreditoConsumo(918720L, 918729L, OPERADOR, "C");
		// cada renglon se revierte con el detalle de su tipo del concepto 262 y queda hijo de la reversion
		assertEquals(-200, renglones(918720, 914), 0.001);
		assertEquals(-20, renglones(918720, 915), 0.001);
		// Joins each original row of the transaction to its parent; both must point at a row of
		// sign -1 and be fully imputed.
		assertEquals(2, num("select count(*) from t_vis_tra_ctacte_clientes o, t_vis_tra_ctacte_clientes n where o.c_id_tranascciones = 918729"
				+ " and n.c_id_ctacte_cliente = o.c_id_ctacte_parent and n.c_signo = -1 and o.c_imp_imputado = o.c_importe"), 0);
		// 220 - 200 - 20 = 0.
		assertEquals(0, saldoLinea(918720), 0.001);
		// Once reversed, the liquidation lists no consumption.
		assertEquals(0, servicio.buscarCosumosLiquidacion(918721L).size());
	}

	@Test
	public void notaDeCreditoDeUnConsumoEnUnComercio() throws Exception {
		comercio(918760, "918760");
		// idConcepto 0 skips the concept version, leaving a price list with one item; the commerce
		// and the transaction then refer to it by id.
		lista(918765, 0, f("01/01/1990"), new double[][] { { 1, 0 } }, new double[0][]);
		jt().update("insert into t_vis_tra_comercios_lista_prec (c_id_comercio_listaprecio, c_id_listaprecios, c_id_cod_comercio) values (918764, 918765, 918760)");
		jt().update("insert into t_vis_tra_transacciones (c_id_tranascciones, c_cant_cuotas, c_id_comercio_listaprecio, c_estado_impacto, c_id_cod_comercio)"
				+ " values (918769, '1', 918764, 'C', 918760)");
		cliente(918770, 10, 200);
		// Client consumption of 200 on 01/06/2007, outside any liquidation.
		cta(918771, 918770, 1, null, 1, 200, 0, f("10/06/2007"), f("01/06/2007"));
		// The client row carries the commerce's POSNET code so the search by code can find it.
		jt().update("update t_vis_tra_ctacte_clientes set c_cod_posnet = '918760' where c_id_ctacte_cliente = 918771");
		transaccion(918769, 918771);
		// el consumo del dia, una vez por comercio y otra por concepto
		assertEquals(2, servicio.buscarCosumosCodPosnet(918760L, f("01/06/2007"), f("01/06/2007")).size());
		// Inserted after the search, so the count of 2 came from the client row alone.
		ctaCom(918772, 918760, 17, -1, 200, 918769, f("01/06/2007"));

		servicio.notaCreditoConsumo(918770L, 918769L, OPERADOR, "C");
		assertEquals(-200, renglones(918770, 914), 0.001);
		// el consumo del comercio se revierte con el detalle del 264 de signo contrario, y el original queda hijo de la reversion
		assertEquals(200, num("select sum(c_importe * c_signo) from t_vis_tra_ctacte_comercios where c_id_cod_comercio = 918760"
				+ " and c_id_concepto_detalle = 946"), 0.001);
		assertEquals(1, num("select count(*) from t_vis_tra_ctacte_comercios o, t_vis_tra_ctacte_comercios n where o.c_id_ctacte_comercio = 918772"
				+ " and n.c_id_ctacte_comercio = o.c_id_ctacte_parent and n.c_id_concepto_detalle = 946"), 0);
		// The client's 200 is fully reversed.
		assertEquals(0, saldoLinea(918770), 0.001);
	}

	@Test
	public void anulacionDeUnPagoQueVaAOtroCliente() throws Exception {
		cliente(918730, 10, 0);
		cliente(918735, 10, 0);
		// Payment of 150, sign -1, outside any liquidation.
		cta(918731, 918730, 31, null, -1, 150, 0, f("10/04/2007"), f("02/04/2007"));
		transaccion(918739, 918731);
		servicio.notaDebitoAnulacionPago(918730L, 918735L, 918739L, OPERADOR);
		// el origen recibe la nota de debito (263) y el pago pasa al destino con la misma transaccion
		assertEquals(150, renglones(918730, 917), 0.001);
		// -150 + 150 = 0 on the origin; the destination ends with the payment's -150.
		assertEquals(0, saldoLinea(918730), 0.001);
		assertEquals(-150, num("select sum(c_importe * c_signo) from t_vis_tra_ctacte_clientes where c_id_cliente = 918735"
				+ " and c_id_tranascciones = 918739 and c_id_concepto_detalle = 31"), 0.001);
		assertEquals(-150, saldoLinea(918735), 0.001);
		// The end bound is one minute past now, so rows written moments earlier in the test fall
		// inside the range.
		assertEquals(1, servicio.buscarPagosCliente(918735L, f("01/01/2007"), new java.util.Date(System.currentTimeMillis() + 60000)).size());
	}

	@Test
	public void reversionDeUnPagoConMovimientoDeFondos() throws Exception {
		cliente(918740, 10, 0);
		cta(918741, 918740, 31, null, -1, 80, 0, f("10/05/2007"), f("02/05/2007"));
		transaccion(918749, 918741);
		// Builds the payment's funds trail: a seat, a seat item of +80, a movement of 80 and the
		// link between movement and item; the payment row then points at the movement.
		jt().update("insert into t_vis_fon_asientos (c_id_asiento, c_concepto, c_fecha) values (918748, 'Pago', ?)", f("02/05/2007"));
		jt().update("insert into t_vis_fon_asientos_items (c_id_asiento_item, c_id_asiento, c_importe, c_signo, c_nro_renglon) values (918747, 918748, 80, 1, 1)");
		jt().update("insert into t_vis_fon_movimientos (c_id_movimiento, c_id_concepto, c_fecha, c_importe, c_signo) values (918745, 410, ?, 80, 1)",
				f("02/05/2007"));
		jt().update("insert into t_vis_fon_movimientos_mp (c_id_movimiento_mp, c_id_movimiento, c_monto, c_id_asiento_item) values (918746, 918745, 80, 918747)");
		jt().update("update t_vis_tra_ctacte_clientes set c_id_movimiento = 918745 where c_id_ctacte_cliente = 918741");

		servicio.notaCreditoConsumo(918740L, 918749L, OPERADOR, "C");
		// el pago se revierte con la nota de debito de anulacion, y el movimiento de fondos con uno inverso (concepto 422)
		assertEquals(80, renglones(918740, 917), 0.001);
		// num returns a double, so the id is cast back to long.
		long movimiento = (long) num("select c_id_movimiento from t_vis_tra_ctacte_clientes where c_id_cliente = 918740 and c_id_concepto_detalle = 917");
		String reverso = "select count(*) from t_vis_fon_movimientos m, t_vis_tra_conceptos c where m.c_id_movimiento = ?"
				+ " and c.c_id_concepto = m.c_id_concepto and c.c_codigo_concepto = 422 and m.c_signo = -1 and m.c_importe = 80";
		// The movement on the 917 row is the new reverse one: concept code 422, sign -1, 80.
		assertEquals(1, num(reverso, movimiento), 0);
		// Its items sum to -80, the inverse of the original +80 item.
		assertEquals(-80, num("select sum(i.c_importe * i.c_signo) from t_vis_fon_movimientos_mp mp, t_vis_fon_asientos_items i"
				+ " where mp.c_id_movimiento = ? and i.c_id_asiento_item = mp.c_id_asiento_item", movimiento), 0.001);
		// tambien llamado solo, fuera de una nota
		assertEquals(1, num(reverso, servicio.revertirPagoEnFondos(918745L, OPERADOR, 918749L)), 0);
	}

	@Test
	public void sinAperturaDeLaCajaDelPagoNoHayNota() throws Exception {
		cliente(918750, 10, 0);
		cta(918751, 918750, 31, null, -1, 80, 0, f("10/05/2007"), f("02/05/2007"));
		transaccion(918759, 918751);
		// A cash box with no opening row, which the reversal of its movement requires.
		jt().update("insert into t_vis_fon_cajas (c_id_caja, c_descripcion) values (918756, 'CAJA H18')");
		jt().update("insert into t_vis_fon_movimientos (c_id_movimiento, c_id_caja, c_fecha, c_importe, c_signo) values (918755, 918756, ?, 80, 1)",
				f("02/05/2007"));
		jt().update("update t_vis_tra_ctacte_clientes set c_id_movimiento = 918755 where c_id_ctacte_cliente = 918751");
		try {
			servicio.revertirPagoEnFondos(918755L, OPERADOR, 918759L);
			// fail() throws AssertionError, which neither catch below catches, so a call that
			// returns normally still fails the test.
			org.junit.Assert.fail();
		} catch (Exception e) {
			assertEquals("La caja no tiene una Apertura Vigente.\n No se puede realizar la NC/ND", e.getMessage());
		}
		try {
			// The same missing opening must abort the whole note.
			servicio.notaCreditoConsumo(918750L, 918759L, OPERADOR, "C");
			org.junit.Assert.fail();
		} catch (RuntimeException e) {
			// Only the original payment row remains: nothing of the note was kept.
			assertEquals(1, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 918750"), 0);
		}
	}

	@Test
	public void anulacionAUnClienteQueNoExisteNoDejaLaNotaSola() throws Exception {
		cliente(918780, 10, 0);
		cta(918781, 918780, 31, null, -1, 150, 0, f("10/04/2007"), f("02/04/2007"));
		transaccion(918789, 918781);
		try {
			// Client 918786 was never created.
			servicio.notaDebitoAnulacionPago(918780L, 918786L, 918789L, OPERADOR);
			org.junit.Assert.fail();
		} catch (RuntimeException e) {
			// ni la nota de debito en el origen ni el pago sin cliente: el pago queda como estaba
			assertEquals(1, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 918780 or c_id_tranascciones = 918789"), 0);
			// The original payment still has no parent.
			assertEquals(0, num("select count(*) from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 918781 and c_id_ctacte_parent is not null"), 0);
		}
	}
}
