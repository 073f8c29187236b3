/*
 * Runs generarLiquidacionJudicialCliente of the liquidacionClientesService bean against database
 * rows inserted once for the whole class. filas() inserts several things: price-list versions for
 * a set of concepts, a payment day, two holders with plastics, an additional cardholder under
 * 9194052, and pending current-account installments. Each test calls the service for one client id
 * and reads the results back with SQL: the liquidation header, the account-row link, the credit
 * limit, the plastic state and the line-of-credit rows. The class rows are shared, so each test
 * reads only its own client's rows. Two tests insert their own client first, and the last one also
 * adds holidays and removes them afterwards.
 */
package com.midero.tarjetafiel.transacciones.liquidacion;

import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.JT;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.dia;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.fila;
import static com.midero.tarjetafiel.transacciones.liquidacion.Filas.valor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.transacciones.exception.LiquidacionClientesException;
import com.midero.tarjetafiel.transacciones.negocio.LiqCliente;
import com.midero.tarjetafiel.transacciones.service.LiquidacionClientesService;

/** Liquidacion judicial de un cliente: resumen particular confirmado de sus items pendientes. */
public class LiquidacionJudicialTest {

	/**
	 * JUnit builds a new instance for each test method, so this lookup runs once per test.
	 */
	private final LiquidacionClientesService liquidaciones = (LiquidacionClientesService) Contexto.bean("liquidacionClientesService");

	/**
	 * Runs once before any test. The rows it inserts stay in place for every test in the class.
	 */
	@BeforeClass
	public static void filas() {
		// listas de precios de los conceptos que usa, si nadie les dio una version
		version(200, 9194051, 0.0, new double[][] { { 1, 0, 0 }, { 2, 10, 0 } }, new double[0][]);
		// Concept 201 gets no detail rows, only two items for 3 and 6 installments, each with rate
		// 0.
		version(201, 9194052, 0.0, new double[0][], new double[][] { { 3, 0 }, { 6, 0 } });
		version(204, 9194053, 0.0, new double[][] { { 1, 25, 0 } }, new double[0][]);
		version(208, 9194054, 0.0, new double[][] { { 1, 0, 0 } }, new double[0][]);
		version(209, 9194055, 0.0, new double[][] { { 1, 0, 1.2 } }, new double[0][]);
		version(220, 9194056, 36.0, new double[][] { { 1, 0, 36 } }, new double[0][]);
		version(222, 9194057, 48.0, new double[][] { { 1, 0, 48 } }, new double[0][]);
		// Concepts 220 and 222 may already have a version, and version() then inserts nothing for
		// them. This sets any null c_tna_fiel on their default lists to 0.
		JT.update("update t_vis_tra_lista_precios_ver set c_tna_fiel = 0 where c_tna_fiel is null and c_id_lista_precio in"
				+ " (select c_id_listaprecios_defecto from t_vis_tra_concepto_fiel_version where c_id_concepto in (220, 222))");
		Filas.consumoDeClientes();
		fila("t_vis_eva_dias_pago", "c_id_dia_pago", 9194051, "c_dia_pago", 10);
		// Creates holders 9194051 and 9194052, each with line balance 800, limit 3000, payment day
		// 10 and one plastic in state 1 numbered 50499 followed by the id.
		for (long id = 9194051; id <= 9194052; id++) {
			fila("t_vis_eva_individuos", "c_id_individuo", id, "c_apellido", "JUDICIAL " + id, "c_id_dia_pago", 9194051);
			fila("t_vis_tra_clientes", "c_id_cliente", id, "c_id_individuo", id, "c_id_estado_cobranza", 1, "c_id_estado_cliente", 1,
					"c_saldo_linea", new BigDecimal("800"), "c_limite_credito", new BigDecimal("3000"));
			fila("t_vis_tra_plasticosclientes", "c_id_plasticocliente", id, "c_id_cliente", id, "c_numero", "50499" + id, "c_id_estadoplastico", 1);
		}
		// un adicional del 9194052, que no es titular de su cuenta
		fila("t_vis_eva_individuos", "c_id_individuo", 9194053, "c_apellido", "ADICIONAL H19", "c_id_dia_pago", 9194051);
		// This client points at 9194052 through c_id_titular and has zero balance and limit.
		// sinTitularLaLiquidacionJudicialSeDeshace expects its liquidation to fail.
		fila("t_vis_tra_clientes", "c_id_cliente", 9194053, "c_id_individuo", 9194053, "c_id_titular", 9194052, "c_id_estado_cobranza", 1,
				"c_id_estado_cliente", 1, "c_saldo_linea", BigDecimal.ZERO, "c_limite_credito", BigDecimal.ZERO);
		// el cliente 9194051 y el adicional deben una cuota sin liquidar; el 9194052 no debe nada
		cuota(9194051, 9194051, 9194051, 9194001, "600");
		cuota(9194053, 9194053, 9194053, 9194001, "40");
		// con su interes (157) y su IVA (158), que se facturan a mas de 30 dias
		cuota(9194054, 9194051, 9194051, 157, "50");
		cuota(9194055, 9194051, 9194051, 158, "10.5");
	}

	/**
	 * Inserts one pending current-account row: sign 1, installment 1 of 1, impact state C,
	 * accounting date 01/10/2031, billing date 10/10/2031. Every call here passes the client id as
	 * the transaction id.
	 */
	private static void cuota(long id, long cliente, long transaccion, long detalle, String importe) {
		fila("t_vis_tra_ctacte_clientes", "c_id_ctacte_cliente", id, "c_id_cliente", cliente, "c_id_concepto_detalle", detalle,
				"c_importe", new BigDecimal(importe), "c_signo", 1, "c_fecha_facturacion", dia("10/10/2031"), "c_fecha_contable", dia("01/10/2031"), "c_timestamp", dia("01/10/2031"),
				"c_estado_impacto", "C", "c_id_tranascciones", transaccion, "c_nro_cuota", 1, "c_cant_cuotas", 1);
	}

	/** Version vigente desde 1980 del concepto con su lista: detalles {orden, monto, porcentaje}, items {cuotas, tna}. */
	private static void version(long concepto, long id, double tna, double[][] detalles, double[][] items) {
		// When the concept already has any version, this method inserts nothing, so existing rows
		// for that concept are left as they are.
		if (JT.queryForInt("select count(*) from t_vis_tra_concepto_fiel_version where c_id_concepto = ?", concepto) > 0) {
			return;
		}
		// The list, the list version and the concept version all take the given id and are version
		// 1 in force from 01/01/1980. The concept version names the list as its default.
		fila("t_vis_tra_lista_precios", "c_id_listaprecios", id, "c_descripcion", "LISTA " + concepto + " H19", "c_activo", "S");
		fila("t_vis_tra_lista_precios_ver", "c_id_lista_precio_version", id, "c_id_lista_precio", id, "c_fecha_vigencia", dia("01/01/1980"),
				"c_version", 1, "c_tna_fiel", tna);
		fila("t_vis_tra_concepto_fiel_version", "c_id_concepto_fiel_version", id, "c_id_concepto", concepto, "c_fecha_vigencia",
				dia("01/01/1980"), "c_version", 1, "c_id_listaprecios_defecto", id);
		// Detail ids are id*10+k. For concept 200 with id 9194051 they are 91940510 (order 1,
		// amount 0) and 91940511 (order 2, amount 10).
		for (int k = 0; k < detalles.length; k++) {
			fila("t_vis_tra_lista_precios_det", "c_id_listapreciodetalle", id * 10 + k, "c_id_lista_precio_version", id,
					"c_orden_imputacion", (int) detalles[k][0], "c_monto", detalles[k][1], "c_porcentaje", detalles[k][2]);
		}
		for (int k = 0; k < items.length; k++) {
			// Items use the same id*10+k scheme in their own table. The installment count fills
			// both installment columns and the rate fills both rate columns.
			fila("t_vis_tra_lista_precios_item", "c_id_listaprecioitem", id * 10 + k, "c_id_lista_precio_version", id,
					"c_nro_cuota_fiel", (int) items[k][0], "c_com_cuotas", (int) items[k][0], "c_tna_xcuotafiel", items[k][1], "c_cli_tna", items[k][1]);
		}
	}

	@Test
	public void liquidacionJudicial() throws Exception {
		// Client 9194051 has the 600 installment and its interest and IVA rows pending.
		LiqCliente resumen = liquidaciones.generarLiquidacionJudicialCliente(9194051L);
		assertNotNull(resumen);
		Long cabecera = resumen.getLiquidacionClientes().getIdLiquidacionClientes();
		// The header must come back confirmed and finished, and its type must be 2, the same type
		// the failing test counts.
		assertEquals("S", valor("select c_confirmada from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = ?", cabecera));
		assertEquals("S", valor("select c_finalizo from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = ?", cabecera));
		assertEquals(2, ((Number) valor("select c_tipo_liquidacion from t_vis_tra_liquidaciones_cli where c_id_liquidacion_clientes = ?", cabecera)).intValue());
		// The 600 installment row must now hold the id of the returned client summary.
		assertEquals(resumen.getIdLiqCliente().longValue(),
				((Number) valor("select c_id_liq_cliente from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 9194051")).longValue());
		// Checked with at least rather than equality, since the total can include more than the
		// 600 installment.
		assertTrue(resumen.getMontoTotal().compareTo(new BigDecimal("600")) >= 0);
		// el interes y el IVA que se facturan a mas de 30 dias se descuentan, una vez cada uno
		String descuento = "select sum(c_importe * c_signo) from t_vis_tra_ctacte_clientes where c_id_cliente = 9194051 and c_id_concepto_detalle = ?";
		// Detail 355 must sum to exactly -50 and detail 354 to -10.5, the negatives of the
		// interest and IVA rows; a second discount would double either sum.
		assertEquals(0, new BigDecimal("-50").compareTo((BigDecimal) valor(descuento, 355)));
		assertEquals(0, new BigDecimal("-10.5").compareTo((BigDecimal) valor(descuento, 354)));
		// Afterwards the client's limit is 0 and the plastic has moved from state 1 to state 2.
		assertEquals(0, BigDecimal.ZERO.compareTo((BigDecimal) valor("select c_limite_credito from t_vis_tra_clientes where c_id_cliente = 9194051")));
		assertEquals(2L, ((Number) valor("select c_id_estadoplastico from t_vis_tra_plasticosclientes where c_id_plasticocliente = 9194051")).longValue());
	}

	@Test
	public void sinItemsPendientesNoHayLiquidacionJudicial() throws Exception {
		// Client 9194052 has no pending rows, so the service returns null and the header count
		// must stay the same.
		int antes = JT.queryForInt("select count(*) from t_vis_tra_liquidaciones_cli");
		assertNull(liquidaciones.generarLiquidacionJudicialCliente(9194052L));
		assertEquals(antes, JT.queryForInt("select count(*) from t_vis_tra_liquidaciones_cli"));
	}

	@Test
	public void sinTitularLaLiquidacionJudicialSeDeshace() {
		// falla despues de grabar la cabecera: se la borra (B) y el item queda sin liquidar
		String borradas = "select count(*) from t_vis_tra_liquidaciones_cli where c_tipo_liquidacion = 2 and c_confirmada = 'B'";
		// The count is taken before the call, so rows already marked B do not affect the check.
		int antes = JT.queryForInt(borradas);
		try {
			liquidaciones.generarLiquidacionJudicialCliente(9194053L);
			// Reached only if the service returns. The AssertionError from fail() is not a
			// LiquidacionClientesException, so the catch below does not take it.
			fail();
		} catch (LiquidacionClientesException e) {
			assertEquals("Error generar liquidacion", e.getMessage());
		}
		// Exactly one more type-2 header is marked B, and the 40 installment keeps a null
		// liquidation link.
		assertEquals(antes + 1, JT.queryForInt(borradas));
		assertNull(valor("select c_id_liq_cliente from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 9194053"));
	}

	@Test
	public void unaFallaTardiaDejaLaCuentaComoEstaba() {
		// sin saldo de linea falla despues de tocar el plastico, el limite y la linea: nada de eso queda
		fila("t_vis_eva_individuos", "c_id_individuo", 9194059, "c_apellido", "JUDICIAL 9194059", "c_id_dia_pago", 9194051);
		fila("t_vis_tra_clientes", "c_id_cliente", 9194059, "c_id_individuo", 9194059, "c_id_estado_cobranza", 1, "c_id_estado_cliente", 1,
				"c_limite_credito", new BigDecimal("3000"));
		fila("t_vis_tra_plasticosclientes", "c_id_plasticocliente", 9194059, "c_id_cliente", 9194059, "c_numero", "504999194059", "c_id_estadoplastico", 1);
		cuota(9194059, 9194059, 9194059, 9194001, "600");
		try {
			liquidaciones.generarLiquidacionJudicialCliente(9194059L);
			fail();
		} catch (LiquidacionClientesException e) {
			assertEquals("Error generar liquidacion", e.getMessage());
		}
		// Limit 3000, plastic state 1, no line-of-credit rows and an unlinked installment show the
		// account is as it was before the call.
		assertEquals(0, new BigDecimal("3000").compareTo((BigDecimal) valor("select c_limite_credito from t_vis_tra_clientes where c_id_cliente = 9194059")));
		assertEquals(1L, ((Number) valor("select c_id_estadoplastico from t_vis_tra_plasticosclientes where c_id_plasticocliente = 9194059")).longValue());
		assertEquals(0, JT.queryForInt("select count(*) from t_vis_tra_lineacredcompos where c_id_cliente = 9194059"));
		assertNull(valor("select c_id_liq_cliente from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente = 9194059"));
	}

	@Test
	public void vencimientoDespuesDeDiasNoLaborablesSeguidos() throws Exception {
		// hoy y los tres dias que siguen no se trabaja: el primer vencimiento cae despues de todos
		fila("t_vis_eva_individuos", "c_id_individuo", 9194058, "c_apellido", "JUDICIAL 9194058", "c_id_dia_pago", 9194051);
		fila("t_vis_tra_clientes", "c_id_cliente", 9194058, "c_id_individuo", 9194058, "c_id_estado_cobranza", 1, "c_id_estado_cliente", 1,
				"c_saldo_linea", BigDecimal.ZERO, "c_limite_credito", new BigDecimal("3000"));
		cuota(9194058, 9194058, 9194058, 9194001, "600");
		// Today at midnight, so the holiday dates compare as whole days.
		Calendar dia = Calendar.getInstance();
		dia.set(Calendar.HOUR_OF_DAY, 0);
		dia.set(Calendar.MINUTE, 0);
		dia.set(Calendar.SECOND, 0);
		dia.set(Calendar.MILLISECOND, 0);
		// Marks today through today+3 as holidays. After the loop, dia is today+4, the earliest
		// allowed due date.
		for (long id = 9194061; id <= 9194064; id++) {
			fila("t_vis_gen_no_laborables", "c_id_no_laborable", id, "c_fecha", new Timestamp(dia.getTimeInMillis()), "c_es_feriado", "S");
			dia.add(Calendar.DATE, 1);
		}
		try {
			LiqCliente resumen = liquidaciones.generarLiquidacionJudicialCliente(9194058L);
			// The due date may equal today+4 but not fall before it. Its text serves as the
			// failure message.
			assertFalse(resumen.getFechaLiq().toString(), resumen.getFechaLiq().before(dia.getTime()));
		} finally {
			// Removes the four holidays even when the test fails, so later tests see normal
			// working days.
			JT.update("delete from t_vis_gen_no_laborables where c_id_no_laborable between 9194061 and 9194064");
		}
	}
}
