/*
 * Exercises the credit-line history service and the account dashboard queries against the
 * database. Tests seed rows with Filas and direct SQL under 921xxxx ids and call
 * LineaCredHistoricoService or LineaCredComposService. They check the returned objects and the
 * client's c_limite_credito. Catalog rows another run may already hold (control types, workflow
 * process 3, collection actions) are inserted only when absent. The one shared parameter the
 * adelanto test changes is written back in a finally.
 */
package com.midero.tarjetafiel.transacciones.conciliacion;

import static com.midero.tarjetafiel.transacciones.conciliacion.Filas.*;
import static org.junit.Assert.*;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Calendar;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.AdelantoEnEfectivoException;
import com.midero.tarjetafiel.transacciones.exception.LineaCredHistoricoNotFoundException;
import com.midero.tarjetafiel.transacciones.negocio.ArreglaControlClienteNew;
import com.midero.tarjetafiel.transacciones.negocio.BancoCentral;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.CuentaCorrienteResumenNew;
import com.midero.tarjetafiel.transacciones.negocio.GestorCuentaNew;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredCompos;
import com.midero.tarjetafiel.transacciones.negocio.LineaCredHistorico;
import com.midero.tarjetafiel.transacciones.negocio.ReclamosFacturacion;
import com.midero.tarjetafiel.transacciones.negocio.TramiteFacturacion;
import com.midero.tarjetafiel.transacciones.service.LineaCredComposService;
import com.midero.tarjetafiel.transacciones.service.LineaCredHistoricoService;

/** Linea de credito (limites temporales, historia, controles, adelanto) y consultas del tablero de la cuenta. */
public class LineaCreditoTest {

	/**
	 * History service fetched from Contexto on each call.
	 */
	static LineaCredHistoricoService historico() {
		return (LineaCredHistoricoService) Contexto.bean("lineaCredHistoricoService");
	}

	/**
	 * Credit-line composition service fetched from Contexto on each call.
	 */
	static LineaCredComposService compos() {
		return (LineaCredComposService) Contexto.bean("lineaCredComposService");
	}

	/**
	 * Current limit read straight from the client row, to see the effect of each temporal limit.
	 */
	static long limite(long cliente) {
		return ((Number) valor("t_vis_tra_clientes", "c_id_cliente", Long.valueOf(cliente), "c_limite_credito")).longValue();
	}

	/**
	 * Saves a base LINEA of 50000 with start and last-change date set to fecha; it is the base
	 * line in limiteTemporalYLineaDeTiempo and the fallback revision date in tableroDeLaCuenta.
	 */
	static LineaCredCompos linea(long cliente, Operador op, Timestamp fecha) throws Exception {
		ClienteTransaccion cli = new ClienteTransaccion();
		cli.setIdCliente(Long.valueOf(cliente));
		LineaCredCompos l = new LineaCredCompos();
		l.setCliente(cli);
		l.setOperador(op);
		l.setImporte(Long.valueOf(50000));
		l.setTipo("LINEA");
		l.setFechaDesde(fecha);
		l.setFechaUltModif(fecha);
		compos().grabarLineaCredCompos(l);
		return l;
	}

	@Test
	public void limiteTemporalYLineaDeTiempo() throws Exception {
		Operador op = operador(9210001);
		long cli = cliente(9210101, 10);
		LineaCredCompos base = linea(cli, op, dia(2024, 1, 1));
		assertEquals("LINEA", compos().leerLineaCerdCompos(base.getIdLineaCreditoCompos()).getTipo());

		// A temporal 10000 for 30 days adds to the 50000 base: the limit becomes 60000.
		LineaCredHistorico h = historico().aceptarLimiteTemporal(Long.valueOf(cli), op.getId(), Long.valueOf(10000), Integer.valueOf(30));
		assertEquals(Long.valueOf(10000), h.getImporte());
		assertEquals("TEMPORAL", h.getTipo());
		assertEquals("OPERADOR H21 9210001", h.getNombreOperador());
		assertEquals(60000, limite(cli));
		List temporales = compos().getLineaCerdTemporalByIdCliente(Long.valueOf(cli));
		assertEquals(1, temporales.size());
		LineaCredCompos t = (LineaCredCompos) temporales.get(0);
		// Rounding the millisecond span divided by 86400000 absorbs a one-hour daylight-saving
		// shift; the span must be 30 days.
		assertEquals(30, Math.round((t.getFechaHasta().getTime() - t.getFechaDesde().getTime()) / 86400000.0));

		// A second temporal replaces the first: 50000 + 5000 = 55000, one active temporal of 5000,
		// and the 10000 one moves to the closed history.
		historico().aceptarLimiteTemporal(Long.valueOf(cli), op.getId(), Long.valueOf(5000), Integer.valueOf(10));
		assertEquals(55000, limite(cli));
		assertEquals(Long.valueOf(5000), ((LineaCredCompos) compos().getLineaCerdTemporalByIdCliente(Long.valueOf(cli)).get(0)).getImporte());
		List cerrados = historico().getLineaCerdHistorico(new Filtro("cliente.idCliente", 1, Long.valueOf(cli)));
		assertEquals(1, cerrados.size());
		assertEquals(Long.valueOf(10000), ((LineaCredHistorico) cerrados.get(0)).getImporte());

		// History compared as a set of tipo and importe strings, so order does not matter: FINAL
		// 50000, TEMPORAL 60000, REVERSION 50000, TEMPORAL 55000.
		Set linea = new HashSet();
		for (Iterator it = historico().getLineaCerdHistoricoByIdCliente(Long.valueOf(cli)).iterator(); it.hasNext();) {
			LineaCredHistorico l = (LineaCredHistorico) it.next();
			linea.add(l.getTipo() + " " + l.getImporte());
		}
		assertEquals(new HashSet(lista("FINAL 50000", "TEMPORAL 60000", "REVERSION 50000", "TEMPORAL 55000")), linea);

		// Importe 0 for 0 days removes the temporal: the limit returns to 50000 and only the base
		// composition remains.
		historico().aceptarLimiteTemporal(Long.valueOf(cli), op.getId(), Long.valueOf(0), Integer.valueOf(0));
		assertEquals(50000, limite(cli));
		assertEquals(0, compos().getLineaCerdTemporalByIdCliente(Long.valueOf(cli)).size());
		Filtro f = new Filtro("cliente.idCliente", 1, Long.valueOf(cli));
		assertEquals(1, compos().getLineaCerdCompos(f).size());

		try {
			// An operator code never created here makes the call fail with
			// AdelantoEnEfectivoException and leaves the limit at 50000.
			historico().aceptarLimiteTemporal(Long.valueOf(cli), Long.valueOf(9219999), Long.valueOf(7000), Integer.valueOf(10));
			fail();
		} catch (AdelantoEnEfectivoException e) {
			assertEquals(50000, limite(cli));
		}
		try {
			// A null client id is rejected with message Cliente nulo.
			historico().getLineaCerdHistoricoByIdCliente(null);
			fail();
		} catch (LineaCredHistoricoNotFoundException e) {
			assertEquals("Cliente nulo", e.getMessage());
		}
	}

	/** Un control por tipo pedido: solo si el operador puede grabar y el ultimo del tipo ya se resolvio. */
	@Test
	public void controlesDeClientes() throws Exception {
		for (int tipo : new int[] { 1, 3 }) {
			// Insert-if-absent through dual, so control types 1 and 3 exist once whether or not
			// they were there before.
			jt().update("insert into t_vis_tra_tipo_control_clientes (c_id_tipo_control, c_denominacion, c_dias_resolucion)"
					+ " select ?, ?, 5 from dual where not exists (select 1 from t_vis_tra_tipo_control_clientes where c_id_tipo_control = ?)",
					tipo, "Control " + tipo, tipo);
		}
		operador(9210002);
		operador(9210003);
		// Only 9210002 may record controls; 9210003 is set to N.
		jt().update("update t_vis_seg_operadores set c_permite_grabar = case when c_codigo = 9210002 then 'S' else 'N' end"
				+ " where c_codigo in (9210002, 9210003)");
		long cli = cliente(9210102, 10);
		long otro = cliente(9210103, 10);
		String cuenta = "select count(*) from t_vis_gen_controlclientes where c_id_cliente = ?";

		// The first request creates one row per type and returns a single space.
		assertEquals(" ", historico().grabarControlClientes(Long.valueOf(cli), Long.valueOf(9210002), lista(1, 3)));
		assertEquals(2, jt().queryForInt(cuenta, cli));
		// Asking again for type 1 while its row has no resolution date adds nothing.
		historico().grabarControlClientes(Long.valueOf(cli), Long.valueOf(9210002), lista(1));
		assertEquals(2, jt().queryForInt(cuenta, cli));
		// Once type 1 has a resolution date, a new request adds a row: 3 in all.
		jt().update("update t_vis_gen_controlclientes set c_fecha_resolucion = ? where c_id_cliente = ? and c_id_tipo_control = 1",
				dia(2020, 1, 1), cli);
		historico().grabarControlClientes(Long.valueOf(cli), Long.valueOf(9210002), lista(1));
		assertEquals(3, jt().queryForInt(cuenta, cli));
		// An operator that may not record writes nothing for the other client.
		historico().grabarControlClientes(Long.valueOf(otro), Long.valueOf(9210003), lista(1));
		assertEquals(0, jt().queryForInt(cuenta, otro));

		// Pending list for operator 9210002: one row, for cli.
		List pendientes = historico().getControlClientes(Integer.valueOf(9210002));
		assertEquals(1, pendientes.size());
		ArreglaControlClienteNew fila = (ArreglaControlClienteNew) pendientes.get(0);
		assertEquals(Long.valueOf(cli), fila.getClienteTransaccion().getIdCliente());
		assertEquals(Integer.valueOf(1), fila.getC1());
		assertEquals(Integer.valueOf(1), fila.getC3());
		assertEquals(Integer.valueOf(0), fila.getC2());
	}

	/** Adelanto en efectivo: la linea de adelanto (50% del limite) topeada por el disponible; sin resumenes pedidos, ceros. */
	@Test
	public void valoresAdelantoEfectivo() throws Exception {
		long cli = cliente(9210104, 10);
		// Limit 50000, saldo 20000: half the limit is 25000, available is 50000 - 20000 = 30000,
		// third value min(25000, 30000) = 25000; the list ends with limit, saldo and available.
		jt().update("update t_vis_tra_clientes set c_saldo_linea = 20000 where c_id_cliente = ?", cli);
		assertEquals(lista(25000.0, 0.0, 25000.0, 50000.0, 20000.0, 30000.0), historico().getValoresAdelantoEfectivo(Long.valueOf(cli)));
		jt().update("update t_vis_tra_clientes set c_saldo_linea = 40000 where c_id_cliente = ?", cli);
		// Saldo 40000 leaves 10000 available, which now caps the third value.
		assertEquals(10000.0, historico().getValoresAdelantoEfectivo(Long.valueOf(cli)).get(2));

		// With detail parameter 22 at SI the first three values come back as 0; the finally writes
		// NO back whatever the assertion does.
		jt().update("update t_vis_gen_det_param set c_valor = 'SI' where c_id_det_param = 22");
		try {
			assertEquals(lista(0.0, 0.0, 0.0, 50000.0, 40000.0, 10000.0), historico().getValoresAdelantoEfectivo(Long.valueOf(cli)));
		} finally {
			jt().update("update t_vis_gen_det_param set c_valor = 'NO' where c_id_det_param = 22");
		}
		try {
			// An unknown client fails with AdelantoEnEfectivoException carrying the underlying
			// error as cause.
			historico().getValoresAdelantoEfectivo(Long.valueOf(9219999));
			fail();
		} catch (AdelantoEnEfectivoException e) {
			assertNotNull(e.getCause());
		}
	}

	/** Tablero: tramites y ultima revision de la linea, reclamos, BCRA y registracion en la app. */
	@Test
	public void tableroDeLaCuenta() throws Exception {
		operador(9210001);
		operador(9210002);
		long cli = cliente(9210105, 10);
		// Tramites carry this CUIL in c_cu and the BCRA rows in c_cuil.
		jt().update("update t_vis_eva_individuos set c_cuil = '27921010511' where c_id_individuo = ?", cli);
		// Process 3 is inserted only if missing; its tramite 9210106, started for real on
		// 2024-03-05, gives the last line revision date.
		jt().update("insert into t_biz_wfl_procesos (c_id_proceso, c_titulo) select 3, 'Revision de linea' from dual"
				+ " where not exists (select 1 from t_biz_wfl_procesos where c_id_proceso = 3)");
		jt().update("insert into t_biz_wfl_procesos (c_id_proceso, c_titulo) values (9210105, 'Cambio de domicilio H21')");
		jt().update("insert into t_biz_wfl_estados (c_id_estado, c_descripcion) values (9210105, 'Finalizado H21')");
		jt().update("insert into t_biz_wfl_tramites (c_id_tramite, c_id_proceso, c_id_estado, c_cu, c_fecha_inicio, c_fecha_inicio_real,"
				+ " c_fecha_fin, c_fecha_fin_real) values (9210105, 9210105, 9210105, '27921010511', ?, ?, ?, ?)",
				dia(2024, 2, 1), dia(2024, 2, 3), dia(2024, 2, 10), dia(2024, 2, 12));
		jt().update("insert into t_biz_wfl_tramites (c_id_tramite, c_id_proceso, c_id_estado, c_cu, c_fecha_inicio, c_fecha_inicio_real)"
				+ " values (9210106, 3, 9210105, '27921010511', ?, ?)", dia(2024, 3, 1), dia(2024, 3, 5));
		// Tramite 9210105 has history from operators 9210001 and 9210002; the assertion expects
		// 9210001, shown as OPERADOR H21 9210001.
		jt().update("insert into t_biz_wfl_detalle_tramites_his (c_id_detalle_tramite_his, c_id_tramite, c_id_operador) values (9210105, 9210105, 9210001)");
		jt().update("insert into t_biz_wfl_detalle_tramites_his (c_id_detalle_tramite_his, c_id_tramite, c_id_operador) values (9210106, 9210105, 9210002)");
		jt().update("insert into t_biz_wfl_detalle_tramites_his (c_id_detalle_tramite_his, c_id_tramite, c_id_operador) values (9210107, 9210106, 9210002)");

		List tramites = historico().getTramitesByNroDocumento(Long.valueOf(cli));
		assertEquals(2, tramites.size());
		// The second element is the February tramite; dates are compared as epoch millis so the
		// Date subclass returned does not matter.
		TramiteFacturacion t = (TramiteFacturacion) tramites.get(1);
		assertEquals(Long.valueOf(9210105), t.getIdTramite());
		assertEquals("Cambio de domicilio H21", t.getTitulo());
		assertEquals("Finalizado H21", t.getEstado());
		assertEquals("OPERADOR H21 9210001", t.getOperador());
		assertEquals(dia(2024, 2, 1).getTime(), t.getFechaInicio().getTime());
		assertEquals(dia(2024, 2, 3).getTime(), t.getFechaInicioReal().getTime());
		assertEquals(dia(2024, 2, 12).getTime(), t.getFechaFinReal().getTime());
		assertEquals(dia(2024, 3, 5).getTime(), ((Date) historico().getUltimaRevisionLineaCredito(Long.valueOf(cli)).get(0)).getTime());
		// A client with no tramite falls back to the fechaDesde of its saved credit line,
		// 2024-01-15.
		long sinTramite = cliente(9210106, 10);
		linea(sinTramite, operador(9210001), dia(2024, 1, 15));
		assertEquals(dia(2024, 1, 15).getTime(), ((Date) historico().getUltimaRevisionLineaCredito(Long.valueOf(sinTramite)).get(0)).getTime());

		jt().update("insert into t_vis_reclamo_tipo_c (c_id_tipo_reclamo, c_descripcion) values (9210105, 'Facturacion H21')");
		jt().update("insert into t_vis_reclamo_canal (c_id_canal, c_descripcion) values (9210105, 'Telefono H21')");
		jt().update("insert into t_vis_reclamo_forma_resolucion (c_id_forma_resolucion, c_descripcion) values (9210105, 'Nota de credito H21')");
		// The declarant's document 9210105 is what getReclamosByNroDocumento is called with.
		jt().update("insert into t_vis_reclamo_individuo (c_id_reclamo_individuo, c_documento_declarante, c_documento_interesado) values (9210105, '9210105', '1')");
		jt().update("insert into t_vis_reclamo_c (c_id_reclamo, c_id_tipo_reclamo, c_id_fecha_alta, c_id_canal, c_id_forma_resolucion, c_id_reclamo_individuo)"
				+ " values (9210105, 9210105, ?, 9210105, 9210105, 9210105)", dia(2024, 4, 1));
		// Two details, 04-02 and 04-09; fechaFin is the later one.
		jt().update("insert into t_vis_reclamo_d (c_id_reclamo_detalle, c_id_fecha, c_id_reclamo) values (9210105, ?, 9210105)", dia(2024, 4, 2));
		jt().update("insert into t_vis_reclamo_d (c_id_reclamo_detalle, c_id_fecha, c_id_reclamo) values (9210106, ?, 9210105)", dia(2024, 4, 9));
		List reclamos = historico().getReclamosByNroDocumento("9210105");
		assertEquals(1, reclamos.size());
		ReclamosFacturacion r = (ReclamosFacturacion) reclamos.get(0);
		assertEquals("Facturacion H21 Telefono H21 Nota de credito H21", r.getTipo() + " " + r.getCanal() + " " + r.getResolucion());
		assertEquals(dia(2024, 4, 9).getTime(), r.getFechaFin().getTime());

		// Raw fields are zero-padded text; the assertions expect 202403 as 2024-03, 0015 as 15,
		// 000000150000 as 150000 and 20240110 as 2024-01-10.
		jt().update("insert into t_vis_gen_bcra_clientes (c_cuil, fecha_informacion, dias_atrazo, situacion, total_deuda, fecha_ultima_refina, fecha_proceso)"
				+ " values ('27921010511', '202403', '0015', '21', '000000150000', '20240110', ?)", dia(2024, 4, 1));
		// Second row with 00000000 as date, read back as null, and code 99.
		jt().update("insert into t_vis_gen_bcra_clientes (c_cuil, fecha_informacion, dias_atrazo, situacion, total_deuda, fecha_ultima_refina, fecha_proceso)"
				+ " values ('27921010511', '202402', '0000', '99', '000000000000', '00000000', ?)", dia(2024, 3, 1));
		List bcra = historico().getBCRAByNroCuil("27921010511");
		assertEquals(2, bcra.size());
		// Index 1 is the March report, index 0 the February one.
		BancoCentral b = (BancoCentral) bcra.get(1);
		assertEquals("2024-03 15 21-En Observacion-Riesgo Bajo 150000", b.getFechaInformacion() + " " + b.getDiasAtrazo() + " " + b.getSituacion()
				+ " " + b.getTotalDeuda());
		assertEquals(dia(2024, 1, 10).getTime(), b.getFechaUltimaRefina().getTime());
		assertNull(((BancoCentral) bcra.get(0)).getFechaUltimaRefina());
		assertEquals("06-Irrecuperable por Disposicion Tecnica", ((BancoCentral) bcra.get(0)).getSituacion());

		// With no app row the titular is noregistrado and, with no adicional linked, sinadicional.
		assertEquals("noregistrado", historico().getRegistracionTitularApp(Long.valueOf(cli)));
		assertEquals("sinadicional", historico().getRegistracionAdicionalApp(Long.valueOf(cli)));
		jt().update("insert into t_vis_app_clientes (c_cliente, c_id_titular, c_fecha_alta) values (?, ?, ?)", cli, cli, dia(2024, 1, 1));
		assertEquals("registrado", historico().getRegistracionTitularApp(Long.valueOf(cli)));
		long adicional = cliente(9210107, 10);
		// Linking 9210107 as adicional through c_id_titular turns the answer into noregistrado
		// until the adicional has its own app row.
		jt().update("update t_vis_tra_clientes set c_id_titular = ? where c_id_cliente = ?", cli, adicional);
		assertEquals("noregistrado", historico().getRegistracionAdicionalApp(Long.valueOf(cli)));
		jt().update("insert into t_vis_app_clientes (c_cliente, c_id_titular, c_fecha_alta) values (?, ?, ?)", adicional, cli, dia(2024, 1, 1));
		assertEquals("registrado", historico().getRegistracionAdicionalApp(Long.valueOf(cli)));
	}

	/** Tablero: resumen de cuenta desde una fecha con saldo anterior y saldo corrido, pagos despues de la asignacion y saldos. */
	@Test
	public void resumenDeCuenta() throws Exception {
		long cli = cliente(9210108, 10);
		// Template for client account rows, all in state C and cuota 1.
		String ins = "insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_importe, c_signo,"
				+ " c_estado_impacto, c_fecha_facturacion, c_timestamp, c_id_liq_cliente, c_nro_cuota) values (?, ?, ?, ?, ?, 'C', ?, ?, ?, 1)";
		// Movements: 1000 billed 01-10, before the 02-01 start; 300 billed 03-10; a 400 payment
		// (concept 31, signo -1) stamped 03-15 with no billing date; 50 billed 04-10 with no
		// liquidation id.
		jt().update(ins, 9210181, cli, 1, new BigDecimal("1000"), 1, dia(2024, 1, 10), dia(2024, 1, 2), 9210181);
		jt().update(ins, 9210182, cli, 1, new BigDecimal("300"), 1, dia(2024, 3, 10), dia(2024, 2, 20), 9210182);
		jt().update(ins, 9210183, cli, 31, new BigDecimal("400"), -1, null, dia(2024, 3, 15), null);
		jt().update(ins, 9210184, cli, 1, new BigDecimal("50"), 1, dia(2024, 4, 10), dia(2024, 3, 20), null);

		List resumen = historico().cuentaCorrienteResumenFecha(Long.valueOf(cli), dia(2024, 2, 1));
		// The unliquidated 50 stays out: opening 1000, plus 300 is 1300, minus the 400 payment is
		// 900.
		assertEquals(3, resumen.size());
		String[] esperado = { "SALDO ANTERIOR 1000.0 0.0 1000.0", "RESUMEN 300.0 0.0 1300.0", "Su pago 0.0 400.0 900.0" };
		for (int i = 0; i < esperado.length; i++) {
			CuentaCorrienteResumenNew c = (CuentaCorrienteResumenNew) resumen.get(i);
			// Adding 0.0 makes the credit a double and turns -0.0 into 0.0, so its text reads 0.0.
			assertEquals(esperado[i], c.getDescripcion() + " " + c.getDebe() + " " + (c.getHaber() + 0.0) + " " + c.getSaldo());
		}
		// The payment stamped 2024-03-15 counts from 03-01 but not from 03-15 itself; the balances
		// then give 1000 + 300 - 400 = 900, 50 unliquidated, total 950.
		assertEquals(1, historico().detallePagoGestion(Long.valueOf(cli), dia(2024, 3, 1)).size());
		assertEquals(0, historico().detallePagoGestion(Long.valueOf(cli), dia(2024, 3, 15)).size());
		// a favor (liquidado y pagos), a facturar (sin liquidar), total
		assertEquals(lista(900.0, 50.0, 0.0, 950.0), historico().detalleSaldoCuenta(Long.valueOf(cli)));
	}

	/** Gestor de la cuenta: solo la ultima asignacion cuenta, y si es la accion 9 no hay gestor; con gestor, los dias que lleva asignado. */
	@Test
	public void gestorDeLaCuenta() throws Exception {
		long cli = cliente(9210109, 10);
		// The lawyer is a client reused for its individuo, which the colaborador row points to.
		long abogado = cliente(9210110, 10);
		jt().update("insert into t_vis_tra_colaboradores (c_id_colaborador, c_id_individuo, c_domicilio, c_telefono, c_es_abogado)"
				+ " values (9210109, ?, 'TRIBUNALES 1', '4441111', 'S')", abogado);
		// Actions 8 and 9 inserted only when absent.
		for (int accion : new int[] { 8, 9 }) {
			jt().update("insert into t_vis_cob_acciones (c_id_accion, c_descripcion) select ?, ? from dual"
					+ " where not exists (select 1 from t_vis_cob_acciones where c_id_accion = ?)", accion, "Accion " + accion, accion);
		}
		// cli gets action 8 on 2024-01-10 and later action 9 on 2024-02-10; the later one decides,
		// so there is no gestor.
		jt().update("insert into t_vis_cob_ejecucion_plan (c_id_ejecucion_plan, c_fecha_ejecucion, c_id_accion, c_id_usuario, c_id_abogado)"
				+ " values (9210109, ?, 8, ?, 9210109)", dia(2024, 1, 10), cli);
		jt().update("insert into t_vis_cob_ejecucion_plan (c_id_ejecucion_plan, c_fecha_ejecucion, c_id_accion, c_id_usuario, c_id_abogado)"
				+ " values (9210110, ?, 9, ?, 9210109)", dia(2024, 2, 10), cli);

		GestorCuentaNew g = historico().getGestorCuenta(Long.valueOf(cli));
		assertNull(g.getAccion());
		assertNull(g.getNombres());

		long conGestor = cliente(9210111, 10);
		// Ten days before now, time of day included; tiempoAsig is expected to come out as 10.
		Calendar hace10 = Calendar.getInstance();
		hace10.add(Calendar.DAY_OF_MONTH, -10);
		jt().update("insert into t_vis_cob_ejecucion_plan (c_id_ejecucion_plan, c_fecha_ejecucion, c_id_accion, c_id_usuario, c_id_abogado)"
				+ " values (9210111, ?, 8, ?, 9210109)", hace10.getTime(), conGestor);
		g = historico().getGestorCuenta(Long.valueOf(conGestor));
		assertEquals(Integer.valueOf(8), g.getAccion());
		assertEquals("TRIBUNALES 1", g.getDomicilio());
		assertEquals(Integer.valueOf(10), g.getTiempoAsig());
	}
}
