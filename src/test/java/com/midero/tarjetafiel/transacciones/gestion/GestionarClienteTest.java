/*
 * Drives the client management service against rows seeded through a JdbcTemplate. cliente() first
 * inserts a shared operator and two management states once, guarded by a lock and a count. It then
 * inserts a person and a client whose ids equal the given number. asignar() opens an assignment
 * with an ASIGNADA log row and returns the service's message, and de() picks one client's entry
 * from a listing. The tests check those messages, the listings before and after state changes,
 * consumption and expiry, and then the SIRTAC file, rates, padron, web applications and
 * attendance, mostly by joining fields into one string.
 */
package com.midero.tarjetafiel.transacciones.gestion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.general.negocio.GestionCliente;
import com.midero.tarjetafiel.general.negocio.GestionClienteLog;
import com.midero.tarjetafiel.transacciones.exception.GestionarClienteException;
import com.midero.tarjetafiel.transacciones.negocio.AsistenciaPersonal;
import com.midero.tarjetafiel.transacciones.negocio.GestionClienteFlex;
import com.midero.tarjetafiel.transacciones.negocio.OperadorAsistencia;
import com.midero.tarjetafiel.transacciones.negocio.SirtacAliCuota;
import com.midero.tarjetafiel.transacciones.negocio.SolicitudWeb;
import com.midero.tarjetafiel.transacciones.service.GestionarClienteService;

/**
 * The client management desk (assignments and their log, listings), the SIRTAC file, rates
 * and padron, web applications and attendance.
 */
public class GestionarClienteTest {

	/**
	 * These are the ids of the two management states that cliente() inserts. Every assignment made
	 * by asignar() logs ASIGNADA, and LLAMADO is used for the later state change.
	 */
	private static final int ASIGNADA = 922301, LLAMADO = 922302;

	private final JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
	private final GestionarClienteService servicio = (GestionarClienteService) Contexto.bean("gestionarClienteService");

	/** Operator, the two states of this test and a client with its person; the client's id. */
	private long cliente(long id, int estadoCliente) {
		// The lock plus the count on operator 922300 make the shared rows be inserted only once,
		// even when tests in this JVM call here concurrently. The two states are assumed to exist
		// whenever the operator does.
		synchronized (GestionarClienteTest.class) {
			if (jt.queryForInt("select count(*) from t_vis_seg_operadores where c_codigo = 922300") == 0) {
				jt.update("insert into t_vis_seg_operadores (c_codigo, c_apellido, c_nombre, c_estado) values (922300, 'Gestora', 'Ana', 'A')");
				jt.update("insert into t_vis_cli_estado_gestion (c_id_estado_gestion, c_descripcion) values (?, 'ASIGNADA H22')", ASIGNADA);
				jt.update("insert into t_vis_cli_estado_gestion (c_id_estado_gestion, c_descripcion) values (?, 'LLAMADO H22')", LLAMADO);
			}
		}
		// The person and the client share the given id, and the first name carries it, so listings
		// show names such as PEREZ JUAN 922311.
		jt.update("insert into t_vis_eva_individuos (c_id_individuo, c_apellido, c_nombres, c_cuil) values (?, 'PEREZ', ?, '20-1-3')", id, "JUAN " + id);
		jt.update("insert into t_vis_tra_clientes (c_id_cliente, c_id_individuo, c_id_estado_cliente) values (?, ?, ?)", id, id, estadoCliente);
		return id;
	}

	/**
	 * Assignments use management type 1 and the same operator on the row and its log. The checked
	 * exception is rethrown unchecked, so callers can compare the returned message directly.
	 */
	private String asignar(long idCliente, int operador) {
		GestionCliente g = new GestionCliente();
		g.setIdCliente(idCliente);
		g.setIdTipoGestion(1);
		g.setIdOperador(operador);
		GestionClienteLog log = new GestionClienteLog();
		log.setIdEstadoGestion(ASIGNADA);
		log.setIdOperador(operador);
		try {
			return servicio.guardarGestionCliente(g, log);
		} catch (GestionarClienteException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Scans the list for an entry whose numeroCuenta matches the client id. Null means the client
	 * is not in that listing, which several asserts rely on.
	 */
	private static GestionClienteFlex de(List<GestionClienteFlex> lista, long idCliente) {
		for (GestionClienteFlex g : lista) {
			if (g.numeroCuenta == idCliente) {
				return g;
			}
		}
		return null;
	}

	@Test
	public void asignaUnClienteYListaSuGestionConElUltimoEstado() throws Exception {
		long c = cliente(922311, 1);
		assertEquals("Cliente Asignado Correctamente.", asignar(c, 922300));

		GestionClienteFlex g = de(servicio.listarGestionCliente(), c);
		// The listing joins the client's surname and names, the operator's surname and name, and
		// the description of the latest state.
		assertEquals("PEREZ JUAN 922311 Gestora Ana ASIGNADA H22", g.nombre + " " + g.usuario + " " + g.estadoGestion);
		assertEquals(g.idGestion, jt.queryForLong("select c_id_gestion from t_vis_cli_gestion_log where c_id_estado_gestion = ? and c_id_gestion = ?",
				ASIGNADA, g.idGestion));

		GestionClienteLog cambio = new GestionClienteLog();
		cambio.setIdGestion(g.idGestion);
		cambio.setIdEstadoGestion(LLAMADO);
		cambio.setIdOperador(922300);
		// Adding a log row with LLAMADO makes it the current state in the listings checked next.
		assertEquals("Estado Cambiado.", servicio.guardarGestionClienteLog(cambio));

		assertEquals("LLAMADO H22", de(servicio.listarGestionCliente(), c).estadoGestion);
		assertEquals(LLAMADO, de(servicio.listarGestionesVigentes(), c).idEstadoActual);
		assertNull(de(servicio.listarGestionesVencidas(), c));
		GestionClienteFlex delOperador = de(servicio.listarByIdOperador(Long.valueOf(922300)), c);
		// This listing leaves the operator's name empty.
		assertNull(delOperador.usuario);
		assertEquals("PEREZ JUAN 922311", servicio.getNombreClienteById(Long.valueOf(c)));
	}

	@Test
	public void noAsignaDosVecesNiCuentasCerradasPeroDescarta() throws Exception {
		long abierta = cliente(922321, 1);
		assertEquals("Cliente Asignado Correctamente.", asignar(abierta, 922300));
		// A second assignment while one is open is refused; only the message prefix is compared.
		assertTrue(asignar(abierta, 922300).startsWith("Cliente Tiene Asignaci"));

		// A client in state 4 is refused for operator 922300, but operator 0 discards it. The row
		// is kept with a null operator and left out of the listing.
		long cerrada = cliente(922322, 4);
		assertEquals("Cuenta Cerrada.", asignar(cerrada, 922300));
		assertEquals("Cliente Descartado Correctamente.", asignar(cerrada, 0));
		assertEquals(1, jt.queryForInt("select count(*) from t_vis_cli_gestionar where c_id_cliente = ? and c_id_operador is null", cerrada));
		assertNull("sin operador no se lista", de(servicio.listarGestionCliente(), cerrada));

		// Client 922329 was never created, so the assignment reports an error and the name lookup
		// returns lista vacia.
		assertEquals("Error al Asignar Cliente", asignar(922329, 922300));
		assertEquals("lista vacia", servicio.getNombreClienteById(Long.valueOf(922329)));
	}

	@Test
	public void losConsumosSeparanLasGestionesYLasVencidasSeListanAparte() throws Exception {
		long conConsumo = cliente(922331, 1);
		long sinConsumo = cliente(922332, 1);
		asignar(conConsumo, 922300);
		asignar(sinConsumo, 922300);
		// Both movements belong to conConsumo: one with concept 31 three days ago and one with
		// concept 1 today. sinConsumo gets none, so after actualizarConsumos only conConsumo has a
		// consumption date.
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_importe, c_signo, c_timestamp)"
				+ " values (922331, ?, 31, 10, 1, sysdate - 3)", conConsumo);
		jt.update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_importe, c_signo, c_timestamp)"
				+ " values (922332, ?, 1, 10, 1, sysdate)", conConsumo);

		assertTrue(servicio.actualizarConsumos());

		Long operador = Long.valueOf(922300);
		assertNotNull(de(servicio.listarConConsumo(operador), conConsumo).fechaConsumo);
		assertNull(de(servicio.listarConConsumo(operador), sinConsumo));
		assertNotNull(de(servicio.listarSinConsumo(operador), sinConsumo));

		long vencida = cliente(922333, 1);
		// An assignment inserted directly, started 200 days ago and expired 80 days ago, counts as
		// expired and not current. It does not block a new assignment, after which the client
		// leaves the expired list.
		jt.update("insert into t_vis_cli_gestionar (c_id_gestion, c_id_cliente, c_fecha_inicio, c_fecha_vencimiento, c_id_tipo_gestion, c_id_operador)"
				+ " values (922333, ?, sysdate - 200, sysdate - 80, 1, 922300)", vencida);
		jt.update("insert into t_vis_cli_gestion_log (c_id_log_gestion, c_id_gestion, c_id_estado_gestion, c_fecha, c_id_operador)"
				+ " values (922333, 922333, ?, sysdate - 200, 922300)", ASIGNADA);
		assertNotNull(de(servicio.listarGestionesVencidas(), vencida));
		assertNull(de(servicio.listarGestionesVigentes(), vencida));
		assertEquals("Cliente Asignado Correctamente.", asignar(vencida, 922300));
		assertNull("con una vigente ya no es vencida", de(servicio.listarGestionesVencidas(), vencida));
	}

	@Test
	public void elInformeLlevaLasFechasYElOperador() throws Exception {
		Date d = new SimpleDateFormat("dd/MM/yyyy").parse("05/03/2020");
		// The report link carries the dates as yyyy-MM-dd, the operator and the Excel flag; a null
		// start date gives GestionarClienteException.
		assertEquals("report/GestionCliente.jrxml?fecha_desde=2020-03-05&fecha_hasta=2020-03-05&operador=7&AExcel=excel",
				servicio.generarInforme(d, d, Long.valueOf(7)));
		try {
			servicio.generarInforme(null, d, Long.valueOf(7));
			throw new AssertionError("sin fecha no hay informe");
		} catch (GestionarClienteException e) {
			assertEquals("Error al Generar Informe.", e.getMessage());
		}
	}

	@Test
	public void generaElArchivoSirtacDeLasRetencionesEntreFechas() {
		// One liquidation dated 31/05/2001 has two merchant liquidations. SIRTAC rows dated 01/06
		// and 02/06 fall in the June range, and the 01/07 row does not.
		jt.update("insert into t_vis_tra_liquidaciones (c_id_liquidacion, c_fecha_liquidacion) values (922341, ?)",
				Timestamp.valueOf("2001-05-31 00:00:00"));
		jt.update("insert into t_vis_tra_liq_comercios (c_id_liq_comercio, c_numero_liquidacion) values (922341, 922341)");
		jt.update("insert into t_vis_tra_liq_comercios (c_id_liq_comercio, c_numero_liquidacion) values (922342, 922341)");
		String insert = "insert into t_vis_tra_sirtac_reporte (c_id_liq_comercio, c_cuit, c_crc, c_fecha_retencion, c_cant_operaciones,"
				+ " c_monto_sujeto, c_alicuota_aplicada, c_monto_retenido, c_tipo_registro, c_cod_op_exceptuada, c_jurisdiccion_imputar)"
				+ " values (?, '30111111118', ?, ?, 3, 1000, ?, 5, 1, '0', 904)";
		jt.update(insert, 922342, 7, Timestamp.valueOf("2001-06-02 00:00:00"), new BigDecimal("1.5"));
		jt.update(insert, 922341, 0, Timestamp.valueOf("2001-06-01 00:00:00"), new BigDecimal("2.25"));
		jt.update(insert, 922341, 0, Timestamp.valueOf("2001-07-01 00:00:00"), new BigDecimal("2.25"));

		String archivo = servicio.generarArchivo("01/06/2001", "30/06/2001");

		// Fields are joined with ; and each record ends with #*. The 01/06 record comes first
		// although it was inserted second. Its CRC 0 is written as 00 while 7 stays 7, and each
		// record carries the liquidation date 31/05/2001. A range with no rows gives an empty
		// string.
		assertEquals("30111111118;00;31/05/2001;01/06/2001;922341;3;1000;2.25;5;1;0;904#*"
				+ "30111111118;7;31/05/2001;02/06/2001;922342;3;1000;1.5;5;1;0;904#*", archivo);
		assertEquals("", servicio.generarArchivo("01/01/1990", "31/01/1990"));
	}

	@Test
	public void lasAlicuotasCargadasReemplazanALasVigentesYElPadronSeSube() {
		SirtacAliCuota a = new SirtacAliCuota();
		a.setLetra("Y");
		a.setAlicuota(new BigDecimal("0.1"));
		a.setJurisdiccion(Long.valueOf(202001));
		// Loading letter Y again with another rate replaces the first one, so the listing must
		// hold a single Y with rate 0.25 and jurisdiction 202002.
		assertEquals("ok", servicio.setAlicuotas(Arrays.asList(a)));
		a.setAlicuota(new BigDecimal("0.25"));
		a.setJurisdiccion(Long.valueOf(202002));
		assertEquals("ok", servicio.setAlicuotas(Arrays.asList(a)));

		SirtacAliCuota y = null;
		for (SirtacAliCuota s : servicio.getAlicuotas()) {
			if ("Y".equals(s.getLetra())) {
				assertNull("una sola por letra", y);
				y = s;
			}
		}
		assertEquals(0, y.getAlicuota().compareTo(new BigDecimal("0.25")));
		assertEquals("202002 A", y.getJurisdiccion() + " " + y.getJurisdiccionesAlta());

		a.setLetra("LETRA LARGA");
		// A letter value the store does not accept makes setAlicuotas return null instead of ok.
		assertNull(servicio.setAlicuotas(Arrays.asList(a)));

		jt.update("insert into t_vis_tra_sirtac_padron (c_cuit, c_razon_social, c_estado) values (30922351, 'NUEVO H22', 'I')");
		assertEquals("OK", servicio.subirPadron());
		assertEquals("A", jt.queryForObject("select c_estado from t_vis_tra_sirtac_padron where c_cuit = 30922351", String.class));
	}

	@Test
	public void lasSolicitudesWebSeListanYActualizan() {
		jt.update("insert into t_vis_gen_solicitudes (c_id, c_dni, c_nombre, c_apellido, c_monto, c_fecha) values (922361, '30922361', 'ANA', 'WEB', 1500.5, sysdate)");
		// The assertion below shows where each passed value ended up; the amount 1500.5 comes from
		// the inserted row, not from this call.
		assertEquals("ok", servicio.actualizarSoliciutd(Long.valueOf(922361), "SI", "llamar", "ANA MARIA", "WEB", "4444", "CALLE 1", "a@b.c",
				"01/01/1990", "SOLTERA", "0", "EMPLEADA", "12/30", "A-1"));
		SolicitudWeb s = null;
		for (SolicitudWeb w : servicio.getSolicitudes()) {
			if ("922361".equals(w.getIdSolicitud())) {
				s = w;
			}
		}
		assertEquals("30922361 ANA MARIA WEB SI llamar CALLE 1 a@b.c 4444 SOLTERA A-1 1500.5", s.getDni() + " " + s.getNombre() + " " + s.getApellido()
				+ " " + s.getAceptada() + " " + s.getObservaciones() + " " + s.getDireccion() + " " + s.getEmail() + " " + s.getTelefono() + " "
				+ s.getEstadoCivil() + " " + s.getNroSolicitud() + " " + s.getMonto_bcra());
	}

	@Test
	public void laAsistenciaSeRegistraYCorrigePorOperadorYMes() {
		// Called only to make sure that the shared operator 922300 exists.
		cliente(922371, 1);
		Long op = Long.valueOf(922300);
		// Day, month and year follow the operator, then four times and a remark. The id comes back
		// as a string, and the next insert gets that id plus one.
		String id = servicio.insertarAsistencia(op, Long.valueOf(3), Long.valueOf(2), Long.valueOf(1999), "08:00", "12:00", "15:00", "19:00", null);
		String otro = servicio.insertarAsistencia(op, Long.valueOf(4), Long.valueOf(2), Long.valueOf(1999), "08:10", "12:00", null, null, "medio dia");
		assertEquals(Long.parseLong(id) + 1, Long.parseLong(otro));
		assertEquals("ok", servicio.actualizarAsistencia(Long.valueOf(id), "08:30", "12:00", "15:00", "18:00", "tarde"));

		List<String> dias = new ArrayList<String>();
		for (AsistenciaPersonal a : servicio.getAsistencia(op, Long.valueOf(2), Long.valueOf(1999))) {
			dias.add(a.getDia() + " " + a.getHoraEntMan() + " " + a.getHoraSalTar() + " " + a.getObservacion());
		}
		java.util.Collections.sort(dias);
		// Sorted by day: day 3 shows the corrected 08:30 and 18:00 with remark tarde, day 4 has no
		// afternoon exit, and March 1999 has no entries.
		assertEquals("[3 08:30 18:00 tarde, 4 08:10 null medio dia]", dias.toString());
		assertTrue(servicio.getAsistencia(op, Long.valueOf(3), Long.valueOf(1999)).isEmpty());

		boolean esta = false;
		// The operator list must include 922300 with its full name given as ANA GESTORA.
		for (OperadorAsistencia o : servicio.getOperadores()) {
			esta |= "922300".equals(o.getCodigo()) && "ANA GESTORA".equals(o.getNombreCompleto());
		}
		assertTrue(esta);
	}
}
