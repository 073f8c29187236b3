/*
 * Exercises LiqClienteService against the live database through a JdbcTemplate: each test seeds a
 * titular account with cuenta, registers the app with registrar where needed, calls the service
 * and then checks both the returned values and the rows the service writes (app log, flags,
 * history tables). Every test works on its own block of ids, so their rows do not overlap. The
 * payment-day row is shared by all accounts and is created only once, under a class-wide lock.
 * Account id, document number and card number are all derived from the same id, so the helpers and
 * the assertions stay consistent.
 */
package com.midero.tarjetafiel.transacciones.gestion;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.transacciones.negocio.BloqueoPlastico;
import com.midero.tarjetafiel.transacciones.negocio.ClienteApp;
import com.midero.tarjetafiel.transacciones.negocio.DetalleResumen;
import com.midero.tarjetafiel.transacciones.negocio.DisponibleCliente;
import com.midero.tarjetafiel.transacciones.negocio.MovimientosPeriodoActual;
import com.midero.tarjetafiel.transacciones.negocio.Notificacion;
import com.midero.tarjetafiel.transacciones.negocio.Promocion;
import com.midero.tarjetafiel.transacciones.negocio.ResumenApp;
import com.midero.tarjetafiel.transacciones.negocio.UltimoResumenCuenta;
import com.midero.tarjetafiel.transacciones.service.ClienteTransaccionService;
import com.midero.tarjetafiel.transacciones.service.LiqClienteService;

/**
 * The client app (registration, available credit, last statement and its details, card
 * block, notifications rendered from the e-mail planner, promotions, statement by e-mail) and the
 * back-office flags (magazine, printed statement, unblocking of refinancing).
 */
public class LiqClienteAppTest {

	/**
	 * Built from the context's dataSource bean; it is used both to seed fixtures and to read back
	 * what the service wrote.
	 */
	private final JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
	private final LiqClienteService servicio = (LiqClienteService) Contexto.bean("liqClienteService");

	/** A titular account with its person (payment day 10), limit and one active card at the client's; its id. */
	private long cuenta(long id, double limite) {
		// The count-then-insert of the shared payment-day row is guarded by a class lock so that
		// tests running on parallel threads cannot both see a count of 0 and insert the same id
		// twice.
		synchronized (LiqClienteAppTest.class) {
			// Every account points at payment-day id 922400 with day 10;
			// registraLaAppYConsultaElDisponible derives its expected next closing date from that
			// 10.
			if (jt.queryForInt("select count(*) from t_vis_eva_dias_pago where c_id_dia_pago = 922400") == 0) {
				jt.update("insert into t_vis_eva_dias_pago (c_id_dia_pago, c_dia_pago) values (922400, 10)");
			}
		}
		// The document number is id + 30000000, the same offset dni uses, and the given names are
		// "CLIENTE <id>" under the surname 'APP'. The tests expect these in names-first order from
		// getApellidoNombre and surname-first order from getApellidoNombres.
		jt.update("insert into t_vis_eva_individuos (c_id_individuo, c_nro_documento, c_apellido, c_nombres, c_cuil, c_id_dia_pago)"
				+ " values (?, ?, 'APP', ?, '20-1-3', 922400)", id, id + 30000000, "CLIENTE " + id);
		jt.update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_limite_credito, c_id_estado_cliente, c_id_estado_cobranza)"
				+ " values (?, ?, ?, 1, 1)", id, id, limite);
		// The card number is the fixed prefix plus id % 10000, so 922411 gives "5049000000002411".
		// State 1 and place 4 describe an active card that the client holds;
		// bloqueaElPlasticoUnaSolaVez moves the state to 2 and sets the place to 1 to get a
		// refusal.
		jt.update("insert into t_vis_tra_plasticosclientes (c_id_plasticocliente, c_id_cliente, c_numero, c_id_estadoplastico, c_id_lugarplastico)"
				+ " values (?, ?, ?, 1, 4)", id, id, "504900000000" + (id % 10000));
		// The history row reuses the card's id so that the block test can read its state with the
		// same key.
		jt.update("insert into t_vis_tra_plasticoshistorico (c_id_plasticohistorico, c_id_plasticosclientes, c_id_estadoplastico, c_id_lugarplastico)"
				+ " values (?, ?, 1, 4)", id, id);
		return id;
	}

	/**
	 * Uses the same offset as cuenta, e.g. 922411 gives "30922411".
	 */
	private String dni(long cuenta) {
		return String.valueOf(cuenta + 30000000);
	}

	/**
	 * The registration key is "reg-<id>", and the card number is rebuilt exactly as cuenta stored
	 * it. Calling this twice for one account is how the test checks that only one registration
	 * stays active.
	 */
	private String registrar(long cuenta) {
		String registro = "reg-" + cuenta;
		servicio.registrarApp(dni(cuenta), "504900000000" + (cuenta % 10000), registro, "APP CLIENTE", Long.valueOf(cuenta), Long.valueOf(cuenta),
				"app" + cuenta + "@correo.test", "S");
		return registro;
	}

	@Test
	public void registraLaAppYConsultaElDisponible() {
		long c = cuenta(922411, 10000);
		// The lookup takes the card's last four digits (922411 % 10000 = 2411) plus the document
		// number and returns the client id.
		assertEquals(Long.valueOf(c), servicio.buscarTitularApp(String.valueOf(c % 10000), dni(c)));
		String reg = registrar(c);
		assertTrue(servicio.buscarRegistracionApp(reg));
		ClienteApp app = servicio.buscarClienteRegApp(reg);
		assertEquals("CLIENTE 922411 APP " + c, app.getApellidoNombre() + " " + app.getIdTitular());

		// A single movement of 2500 with sign 1 becomes the whole balance used below.
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_importe, c_signo, c_timestamp)"
				+ " values (922411, ?, 31, 2500, 1, sysdate)", c);
		DisponibleCliente d = servicio.buscarDiponibleApp(reg);
		// Limit 10000 minus balance 2500 gives 7500 available; the expected advance limit is 5000,
		// half the limit in this case.
		assertEquals("10000.0 2500.0 7500.0 5000.0", d.getLimitecredito() + " " + d.getSaldototal() + " " + d.getDisponible() + " "
				+ d.getLimitecreditoAdelanto());
		// The expected closing date is the next day 10: on the 15th of a month it is the 10th of
		// the following month, and on the 10th itself it stays in the current month because the
		// test is strictly greater than 10.
		java.util.Calendar cierre = java.util.Calendar.getInstance();
		if (cierre.get(java.util.Calendar.DAY_OF_MONTH) > 10) {
			cierre.add(java.util.Calendar.MONTH, 1);
		}
		cierre.set(java.util.Calendar.DAY_OF_MONTH, 10);
		assertEquals("el dia de pago que sigue", new java.text.SimpleDateFormat("dd/MM/yyyy").format(cierre.getTime()), d.getProximocierre());
		// After these calls, exactly one app-log row of type 1 is expected for this registration.
		assertEquals(1, jt.queryForInt("select count(*) from t_vis_app_log where c_id_registro = ? and c_tipo = 1", reg));

		// Re-registering with the same key must still leave a single row with no c_fecha_baja.
		registrar(c);
		assertEquals("una sola registracion vigente", 1, jt.queryForInt("select count(*) from t_vis_app_clientes where c_id_registro = ? and c_fecha_baja is null", reg));
		servicio.bajaRegistracionApp(reg);
		assertFalse(servicio.buscarRegistracionApp(reg));
	}

	@Test
	public void lasMarcasDeRevistaResumenYDesbloqueo() {
		long c = cuenta(922421, 1000);
		Long id = Long.valueOf(c), op = Long.valueOf(1212);
		// With no magazine row the status is "Sin Revista"; the baja call still answers "Dio Baja
		// Revista", and the update below depends on it having left a row for this client.
		assertEquals("Sin Revista", servicio.getBajaRevistaCliente(id));
		assertEquals("Dio Baja Revista", servicio.bajaRevistaCliente(id, op));
		// Reopens the row as an active subscription so that the status becomes "Posee Revista" and
		// the second baja can be seen turning its tipo into RENUNCIA.
		jt.update("update t_vis_gen_revista set fecha_baja = null, tipo = 'ALTA' where c_id_cliente = ?", c);
		assertEquals("Posee Revista", servicio.getBajaRevistaCliente(id));
		assertEquals("Dio Baja Revista", servicio.bajaRevistaCliente(id, op));
		assertEquals("RENUNCIA", jt.queryForObject("select tipo from t_vis_gen_revista where c_id_cliente = ?", String.class, c));

		// The default is e-mail, and each adminEnvioResumen call flips the setting. After two
		// flips the history holds one row for this client/individual pair, whose ids are equal
		// here.
		assertEquals("Resumen E-Mail", servicio.getEnvioResumen(id));
		assertEquals("Resumen Impreso", servicio.adminEnvioResumen(id, op));
		assertEquals("Resumen E-Mail", servicio.adminEnvioResumen(id, op));
		assertEquals(1, jt.queryForInt("select count(*) from t_vis_gen_envio_resumen_hist where c_id_cliente = ? and c_id_individuo = ?", c, c));

		// Unblocking is idempotent in its answer: both calls return DESBLOQUEO, yet only one row
		// is expected in the unblock table.
		assertEquals("NODESBLOQUEO", servicio.getDesbloqueRepactacion(id));
		assertEquals("DESBLOQUEO", servicio.haceDesbloqueoPagoM(id, op));
		assertEquals("DESBLOQUEO", servicio.haceDesbloqueoPagoM(id, op));
		assertEquals(1, jt.queryForInt("select count(*) from t_vis_tra_desoloquear_repactac where c_id_cliente = ?", c));
	}

	@Test
	public void bloqueaElPlasticoUnaSolaVez() {
		long c = cuenta(922431, 1000);
		String reg = registrar(c);
		// The first block moves the card from state 1 to 2 in both the card table and its history.
		assertEquals("Se bloqueo el plastico", servicio.bloqueoPastico(reg, dni(c)));
		assertEquals(2, jt.queryForInt("select c_id_estadoplastico from t_vis_tra_plasticosclientes where c_id_plasticocliente = ?", c));
		assertEquals(2, jt.queryForInt("select c_id_estadoplastico from t_vis_tra_plasticoshistorico where c_id_plasticohistorico = ?", c));
		// The repeated attempt is refused, but both attempts are expected to be logged with type
		// 5.
		assertEquals("El plastico ya se encuentra bloqueado", servicio.bloqueoPastico(reg, dni(c)));
		assertEquals(2, jt.queryForInt("select count(*) from t_vis_app_log where c_id_registro = ? and c_tipo = 5", reg));

		// The pending-block list must contain this document with this titular; after
		// updateBloqueoPasticoApp the list must no longer contain it.
		boolean pedido = false;
		for (BloqueoPlastico b : servicio.buscarDniParaBloquear()) {
			pedido |= dni(c).equals(b.getNroDocumento()) && b.getIdTitular().longValue() == c;
		}
		assertTrue(pedido);
		servicio.updateBloqueoPasticoApp(dni(c));
		for (BloqueoPlastico b : servicio.buscarDniParaBloquear()) {
			assertFalse(dni(c).equals(b.getNroDocumento()));
		}

		// A second account whose card is moved to place 1 instead of 4, which the service must
		// refuse to block.
		long sinTarjeta = cuenta(922432, 1000);
		String otro = registrar(sinTarjeta);
		jt.update("update t_vis_tra_plasticosclientes set c_id_lugarplastico = 1 where c_id_plasticocliente = ?", sinTarjeta);
		assertEquals("No puede bloquear el plastico", servicio.bloqueoPastico(otro, dni(sinTarjeta)));
	}

	@Test
	public void laNotificacionSeArmaConVelocityDesdeElCorreoEnCola() throws Exception {
		long c = cuenta(922441, 1000);
		String reg = registrar(c);
		// Seeds a planner plan, a historical plan whose temporary file holds a Velocity template,
		// and a queued mail. The mail's c_email carries the registration key and its
		// c_identificador the client id, and it has three named parameters.
		jt.update("insert into t_vis_pla_plan_proceso_email (c_id_plan) values (922441)");
		jt.update("insert into t_vis_pla_historico_plan (c_id_historico_plan, c_id_plan, c_archivo_temp) values (922441, 922441, ?)",
				"Hola $nombre, su pago de $importe fue recibido.");
		jt.update("insert into t_vis_pla_emailincola (c_id_emailincola, c_id_plan, c_id_historico_plan, c_email, c_asunto, c_identificador,"
				+ " c_fec_creacion, c_fec_envio) values (922441, 922441, 922441, ?, 'Pago recibido', ?, sysdate, sysdate)", reg, c);
		jt.update("insert into t_vis_pla_valores_param_email (c_id_valor, c_id_emailincola, c_nombre, c_valor) values (922441, 922441, 'nombre', 'Juan')");
		jt.update("insert into t_vis_pla_valores_param_email (c_id_valor, c_id_emailincola, c_nombre, c_valor) values (922442, 922441, 'importe', '$ 150')");
		jt.update("insert into t_vis_pla_valores_param_email (c_id_valor, c_id_emailincola, c_nombre, c_valor) values (922443, 922441, 'notificacion', 'PAGO')");

		// $nombre and $importe are replaced by their parameter values; "$ 150" is a plain
		// parameter value, and the expected text keeps it literally.
		assertEquals("Hola Juan, su pago de $ 150 fue recibido.", servicio.buscarNotificacionApp(reg, 922441));
		// An unknown plan id gives back a single space, not null.
		assertEquals(" ", servicio.buscarNotificacionApp(reg, 922449));

		List<Notificacion> lista = servicio.buscarNotificacionesCliente(Long.valueOf(c));
		assertEquals(1, lista.size());
		// The expected tipo matches the 'notificacion' parameter and the descripcion matches the
		// mail's subject.
		assertEquals("922441 PAGO Pago recibido", lista.get(0).getIdPlan() + " " + lista.get(0).getTipo() + " " + lista.get(0).getDescripcion());
	}

	@Test
	public void laPromocionSeGrabaYSeLee() {
		Promocion p = new Promocion();
		p.setTextoGrande("PROMO H22");
		p.setFoto(new byte[] { 1, 2, 3 });
		// The text and the photo bytes must come back unchanged from buscarPromocionesApp.
		servicio.inserirPromocion(p);
		Promocion leida = servicio.buscarPromocionesApp();
		assertEquals("PROMO H22", leida.getTextoGrande());
		assertArrayEquals(new byte[] { 1, 2, 3 }, leida.getFoto());
	}

	@Test
	public void elResumenPorMailPedidoDesdeLaAppSeLeeParaGrabar() throws Exception {
		long c = cuenta(922451, 1000);
		String reg = registrar(c);
		// The e-mail request goes in through LiqClienteService and is read back through
		// ClienteTransaccionService, matched by registration key.
		servicio.appResumenMail(reg, "resumen922451@correo.test");
		ClienteTransaccionService clientes = (ClienteTransaccionService) Contexto.bean("clienteTransaccionService");
		ResumenApp r = null;
		for (ResumenApp x : clientes.buscarRegistraMailApp()) {
			if (reg.equals(x.getRegistro())) {
				r = x;
			}
		}
		assertEquals(c + " resumen922451@correo.test", r.getIdcliente() + " " + r.getMail());
	}

	/**
	 * Inserts a confirmed movement ('C') timestamped at 09:00 on the given date, with the billing
	 * date at midnight. Only dates up to 2020-03-01, compared as ISO strings, are tied to the
	 * statement whose id equals the client id. A cuota "n/m" is split with its first character as
	 * the number and everything after index 2 as the total, so "1/3" gives 1 and 3. This works
	 * only for single-digit numbers; a null cuota leaves both columns null.
	 */
	private void movimiento(long id, long cliente, int detalle, double importe, int signo, String facturacion, String cuota) {
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_importe, c_signo, c_timestamp,"
				+ " c_fecha_facturacion, c_estado_impacto, c_id_liq_cliente, c_nro_cuota, c_cant_cuotas) values (?, ?, ?, ?, ?, ?, ?, 'C', ?, ?, ?)", id,
				cliente, detalle, importe, signo, java.sql.Timestamp.valueOf(facturacion + " 09:00:00"), java.sql.Timestamp.valueOf(facturacion + " 00:00:00"),
				facturacion.compareTo("2020-03-01") <= 0 ? Long.valueOf(cliente) : null, cuota == null ? null : Integer.valueOf(cuota.substring(0, 1)),
				cuota == null ? null : Integer.valueOf(cuota.substring(2)));
	}

	@Test
	public void elUltimoResumenYSusDetalles() {
		long c = cuenta(922461, 5000);
		String reg = registrar(c);
		// A confirmed, finished settlement and its client statement: closing 2020-03-01,
		// settlement date 2020-03-16, total 1121. The two refinancing rows give 3 instalments of
		// 400 and 6 of 210, each with a minimum of 150.
		jt.update("insert into t_vis_tra_liquidaciones_cli (c_id_liquidacion_clientes, c_tipo_liquidacion, c_confirmada, c_finalizo) values (?, 1, 'S', 'S')", c);
		jt.update("insert into t_vis_tra_liq_clientes (c_id_liq_cliente, c_id_cliente, c_id_liquidacion_clientes, c_fecha_cierre, c_fecha_liq,"
				+ " c_resumen_anterior, c_monto_total) values (?, ?, ?, ?, ?, 1121, 1121)", c, c, c, java.sql.Timestamp.valueOf("2020-03-01 00:00:00"),
				java.sql.Timestamp.valueOf("2020-03-16 00:00:00"));
		jt.update("insert into t_vis_tra_liq_cliente_repactac (c_id_liq_cliente_repactac, c_id_liq_cliente, c_cant_cuotas, c_monto_cuota, c_monto_minimo)"
				+ " values (?, ?, 3, 400, 150)", c, c);
		jt.update("insert into t_vis_tra_liq_cliente_repactac (c_id_liq_cliente_repactac, c_id_liq_cliente, c_cant_cuotas, c_monto_cuota, c_monto_minimo)"
				+ " values (?, ?, 6, 210, 150)", c + 1, c);
		// February's 1000 is the previous balance; March holds instalment 1/3 of 900 plus detail
		// 940 (100) and 941 (21). The 300 credit on 2020-03-05 falls after closing, so it is not
		// tied to the statement. April's 50 and 10.5 belong to the current period.
		movimiento(922461, c, 1, 1000, 1, "2020-02-01", "1/1");
		movimiento(922462, c, 1, 900, 1, "2020-03-01", "1/3");
		movimiento(922463, c, 940, 100, 1, "2020-03-01", null);
		movimiento(922464, c, 941, 21, 1, "2020-03-01", null);
		movimiento(922465, c, 31, 300, -1, "2020-03-05", null);
		movimiento(922466, c, 1, 50, 1, "2020-04-01", "1/1");
		movimiento(922467, c, 941, 10.5, 1, "2020-04-01", null);

		UltimoResumenCuenta u = servicio.buscarUltimoResumenCuenta(reg);
		// Pending 821 is the total of 1121 minus the 300 credit; the due date is the settlement
		// date and the cierre is the closing date.
		assertEquals("1121.0 821.0 150.0 400.0 210.0 16/03/2020 01/03/2020 " + c, u.getTotalpagar() + " " + u.getPendientecancelar() + " "
				+ u.getPagominimo() + " " + u.getCuota3() + " " + u.getCuota6() + " " + u.getVencimiento() + " " + u.getCierre() + " " + u.getLiquidacion());

		List<String> detalle = new ArrayList<String>();
		// The detail of the 01/03/2020 statement excludes the later credit. trim drops the
		// trailing space left by entries whose cuota is empty.
		for (DetalleResumen d : servicio.buscarDetalleResumenCuenta(reg, "01/03/2020")) {
			detalle.add((d.getDescripcion() + " " + d.getImporte() + " " + d.getCuota()).trim());
		}
		assertEquals("[RESUMEN ANTERIOR 1000.0, Consumo 900.0 cuota: 1/3, Cargo resumen 100.0 cuota: /1, IVA 21.0]", detalle.toString());

		List<String> actual = new ArrayList<String>();
		// The running balance accumulates in order: 50, then 50 + 10.5 = 60.5.
		for (MovimientosPeriodoActual m : servicio.movimientosPeriodoActual(reg, "01/04/2020")) {
			actual.add(m.getDescripcionConcepto() + " " + m.getImporteCuota() + " " + m.getSaldoAcumulado());
		}
		assertEquals("[Consumo 50.0 50.0, IVA 10.5 60.5]", actual.toString());
		// After the three reads above, three app-log rows with type 2, 3 or 4 are expected.
		assertEquals(3, jt.queryForInt("select count(*) from t_vis_app_log where c_id_registro = ? and c_tipo in (2, 3, 4)", reg));
		assertNull(servicio.buscarUltimoResumenCuenta("reg-sin-cuenta"));
	}

	@Test
	public void losTramitesAutomaticosPendientesYLaRecomendacion() {
		long c = cuenta(922471, 1000);
		// The same lookup shape as buscarTitularApp: the last four card digits plus the document
		// number.
		assertEquals(Long.valueOf(c), servicio.buscarClienteApp(String.valueOf(c % 10000), dni(c)));
		jt.update("insert into t_vis_app_tramiteautomatico (c_tramite, c_id_cliente, c_observacion, c_tipo_proceso, c_fecha_alta, c_operador)"
				+ " values (922471, ?, 'domicilio nuevo', 'Actualiza Clientes', sysdate, 1233)", c);
		BloqueoPlastico t = null;
		for (BloqueoPlastico b : servicio.buscarClienteTramiteAtomatico()) {
			if (b.getTramite().longValue() == 922471) {
				t = b;
			}
		}
		// This account was never registered; the expected name is surname-first, so it reads "APP
		// CLIENTE 922471".
		assertEquals(c + " APP CLIENTE 922471 domicilio nuevo 1233", t.getIdTitular() + " " + t.getApellidoNombres() + " " + t.getObservacion() + " "
				+ t.getOperador());
		// Once marked, the procedure must drop out of the pending list.
		servicio.updateTramiteAutomatico(Long.valueOf(922471));
		for (BloqueoPlastico b : servicio.buscarClienteTramiteAtomatico()) {
			assertFalse(b.getTramite().longValue() == 922471);
		}

		// Inserts type 10 from dual only when it is absent, so reruns do not duplicate it; the
		// service must return the stored value without its surrounding spaces.
		jt.update("insert into t_vis_app_tipos (c_tipo, valor) select 10, ' Recomenda la tarjeta ' from dual where not exists (select 1 from t_vis_app_tipos where c_tipo = 10)");
		assertEquals(jt.queryForObject("select valor from t_vis_app_tipos where c_tipo = 10", String.class).trim(), servicio.buscarRecomiendaApp());
	}
}
