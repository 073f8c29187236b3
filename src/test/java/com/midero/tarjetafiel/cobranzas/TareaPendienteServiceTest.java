/*
 * Integration tests for the collection-task service and its DAO. A single @BeforeClass run writes
 * rows through plain JDBC: one client with an address, two phones and debt, a collector, a lawyer,
 * a plan with two stage versions, and nine plan executions. Each test then reads either the task
 * board, which holds one TareaPendiente per action and date with a count, or the detail listings
 * of a task, and checks them against those rows. The static jt is set in datos and then used by
 * ins, so ins works only after datos has run. Tests that add their own clients and executions put
 * them on other days or under other user ids, so the counts for DIA and for client 97301 stay as
 * datos leaves them.
 */
package com.midero.tarjetafiel.cobranzas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.cobranzas.dao.EtapaVersionDao;
import com.midero.tarjetafiel.cobranzas.dao.impl.TareaPendienteDaoImpl;
import com.midero.tarjetafiel.cobranzas.exception.EjecucionPlanException;
import com.midero.tarjetafiel.cobranzas.negocio.AccionVersion;
import com.midero.tarjetafiel.cobranzas.negocio.EjecucionPlan;
import com.midero.tarjetafiel.cobranzas.negocio.EjecucionPlanAsignacionCobrador;
import com.midero.tarjetafiel.cobranzas.negocio.EtapaVersion;
import com.midero.tarjetafiel.cobranzas.negocio.PlanVersion;
import com.midero.tarjetafiel.cobranzas.negocio.TareaPendiente;
import com.midero.tarjetafiel.cobranzas.service.TareaPendienteService;

public class TareaPendienteServiceTest {

	/**
	 * DIA and DIA_TARDE fall on the same calendar day, so a board grouped by day merges them while
	 * a board grouped by exact time keeps them apart. OTRO_DIA is two days later, which puts it
	 * outside a DIA-to-DIA range.
	 */
	private static final Timestamp DIA = Timestamp.valueOf("2031-05-20 00:00:00");
	private static final Timestamp DIA_TARDE = Timestamp.valueOf("2031-05-20 10:30:00");
	private static final Timestamp OTRO_DIA = Timestamp.valueOf("2031-05-22 00:00:00");

	/**
	 * Looked up from the shared context each time a test instance is built, so every test talks to
	 * the same service bean.
	 */
	private final TareaPendienteService servicio = (TareaPendienteService) Contexto.bean("tareaPendienteService");

	/**
	 * Static because datos fills it once for the whole class; ins and the later assertions read
	 * it.
	 */
	private static JdbcTemplate jt;

	/**
	 * Builds one "?" per value and joins the marks with ", ", so three values give "?, ?, ?". The
	 * column list must name exactly as many columns as there are values. Table and column names
	 * are pasted into the SQL text, and only the values are bound.
	 */
	private static void ins(String tabla, String columnas, Object... valores) {
		StringBuffer marcas = new StringBuffer("?");
		for (int i = 1; i < valores.length; i++) {
			marcas.append(", ?");
		}
		jt.update("insert into " + tabla + " (" + columnas + ") values (" + marcas + ")", valores);
	}

	/**
	 * Inserts an execution with plan, stage, collector and user all fixed at 97301, so every such
	 * row belongs to client 97301. The file name is derived from the id: 97301 gives
	 * "carta97301.pdf", which detallesDeCadaFamiliaDeAcciones checks. abogado is null unless the
	 * row is one of the lawyer actions.
	 */
	private static void ejecucion(long id, Timestamp fecha, int accion, String confirmo, Long abogado) {
		ins("t_vis_cob_ejecucion_plan", "c_id_ejecucion_plan, c_fecha_ejecucion, c_id_plan, c_id_etapa, c_id_accion, c_confirmo_accion,"
				+ " c_url_archivo, c_id_cobrador, c_id_usuario, c_id_abogado", id, fecha, 97301, 97301, accion, confirmo, "carta" + id + ".pdf",
				97301, 97301, abogado);
	}

	/**
	 * One client (97301, individuo Perez Ana) with a valid address, a mobile and a fixed phone and two
	 * liquidations owing 800; a collector (97301) and a lawyer (97302); executions on DIA of each
	 * action family, action 1 also at 10:30, action 8 also on OTRO_DIA, and one confirmed row.
	 */
	@BeforeClass
	public static void datos() {
		// Must run before any ins call, since ins writes through this template.
		jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));
		String[][] acciones = { { "1", "Aviso de Mora" }, { "3", "Teledirecto" }, { "8", "Asignacion de Cobrador" }, { "11", "Aviso Urgente" },
				{ "12", "Aviso Documentado" }, { "13", "Aviso Prejudicial" }, { "14", "Llamada Telefonica" }, { "15", "Asignar Abogado" },
				{ "16", "Liquidacion Judicial" } };
		// Each action is inserted only when its id is missing, so catalog rows that already exist
		// are kept and their descriptions may differ from these. For that reason
		// tareasDeUnClienteYEtapasDeUnPlan reads the expected descriptions back from the table.
		for (int i = 0; i < acciones.length; i++) {
			if (jt.queryForInt("select count(*) from t_vis_cob_acciones where c_id_accion = ?", Integer.valueOf(acciones[i][0])) == 0) {
				ins("t_vis_cob_acciones", "c_id_accion, c_descripcion", Integer.valueOf(acciones[i][0]), acciones[i][1]);
			}
		}
		// The chain of document type, province, partido, locality, barrio and address feeds the
		// formatted locality "Loc: Cordoba Partido: Capital Prov: Cordoba C.P: 5000" that the
		// confirmation listings assert.
		ins("t_vis_gen_tipos_documentos", "c_id_tipo_documento, c_descripcion", 97301, "DNI");
		ins("t_vis_gen_provincias", "c_id_provincia, c_nombre", 97301, "Cordoba");
		ins("t_vis_gen_partidos", "c_id_partido, c_descripcion, c_id_provincia", 97301, "Capital", 97301);
		ins("t_vis_gen_localidades", "c_id_localidad, c_nombre, c_id_partido, c_id_provincia", 97301, "Cordoba", 97301, 97301);
		ins("t_vis_gen_barrios", "c_id_barrio, c_descripcion, c_id_localidad", 97301, "Centro", 97301);
		ins("t_vis_gen_domicilios", "c_id_domicilio, c_calle_nombre, c_calle_numero, c_codigo_postal, c_cpa2, c_id_localidad, c_id_barrio", 97301,
				"San Martin", "123", "5000", 1, 97301, 97301);
		// The client's individual uses address 97301 both as home and as statement address.
		// Individual 97302 (Lopez Juan) is the one behind the lawyer id used in the executions.
		ins("t_vis_eva_individuos", "c_id_individuo, c_apellido, c_nombres, c_id_tipo_documento, c_nro_documento, c_id_domicilio, c_id_domicilio_resumen",
				97301, "Perez", "Ana", 97301, "30111222", 97301, 97301);
		ins("t_vis_eva_individuos", "c_id_individuo, c_apellido, c_nombres", 97302, "Lopez", "Juan");
		ins("t_vis_tra_clientes", "c_id_cliente, c_id_individuo", 97301, 97301);
		ins("t_vis_gen_tipos_telefonos", "c_id_tipo_telefono, c_descripcion", 97301, "Particular");
		// Phone 97301 is flagged mobile ("S") and 97302 fixed ("N"). This is how the teledirect
		// detail later splits them into one list of mobiles and one of fixed lines.
		ins("t_vis_gen_telefonos", "c_id_telefono, c_cod_area, c_nro_tlefono, c_es_celular, c_id_tipo_telefono", 97301, "351", "4567890", "S", 97301);
		ins("t_vis_gen_telefonos", "c_id_telefono, c_cod_area, c_nro_tlefono, c_es_celular, c_id_tipo_telefono", 97302, "351", "1234567", "N", 97301);
		ins("t_vis_eva_telefonos", "c_id_telefonos, c_id_individuo, c_id_telefono", 97301, 97301, 97301);
		ins("t_vis_eva_telefonos", "c_id_telefonos, c_id_individuo, c_id_telefono", 97302, 97301, 97302);
		// Debt per liquidation is total minus paid: 1000 - 400 = 600 and 300 - 100 = 200, which
		// gives the 800 the detail listings expect.
		ins("t_vis_tra_liq_clientes", "c_id_liq_cliente, c_id_cliente, c_monto_total, c_importe_pagado", 97301, 97301, 1000, 400);
		ins("t_vis_tra_liq_clientes", "c_id_liq_cliente, c_id_cliente, c_monto_total, c_importe_pagado", 97302, 97301, 300, 100);
		ins("t_vis_eva_cobradores", "c_id_cobrador, c_apellido, c_nombre", 97301, "Gomez", "Luis");
		ins("t_vis_tra_colaboradores", "c_id_colaborador, c_id_cobrador, c_id_individuo", 97301, 97301, 97302);
		ins("t_vis_tra_colaboradores", "c_id_colaborador, c_id_individuo", 97302, 97302);
		ins("t_vis_cob_planes", "c_id_plan, c_descripcion", 97301, "Mora");
		ins("t_vis_cob_etapas", "c_id_etapa, c_descripcion", 97301, "Temprana");
		ins("t_vis_cob_etapas", "c_id_etapa, c_descripcion", 97302, "Tardia");
		// Stage version 97302 is inserted before 97301, yet the stage query is expected to return
		// 97301 first. The order therefore comes from the DAO and not from insertion order.
		ins("t_vis_cob_planes_version", "c_id_plan_version, c_id_plan", 97301, 97301);
		ins("t_vis_cob_etapas_version", "c_id_etapa_version, c_descripcion, c_dias, c_id_etapa, c_id_plan_version", 97302, "Tardia v1", 60, 97302, 97301);
		ins("t_vis_cob_etapas_version", "c_id_etapa_version, c_descripcion, c_dias, c_id_etapa, c_id_plan_version", 97301, "Temprana v1", 10, 97301, 97301);
		// Stage version 97301 gets actions 8 and 1, and 97302 gets only action 15. These are the
		// sets checked at the end of tareasDeUnClienteYEtapasDeUnPlan.
		ins("t_vis_cob_acciones_version", "c_id_accion_version, c_id_etapa_version, c_id_accion, c_dias", 97301, 97301, 8, 15);
		ins("t_vis_cob_acciones_version", "c_id_accion_version, c_id_etapa_version, c_id_accion, c_dias", 97302, 97301, 1, 5);
		ins("t_vis_cob_acciones_version", "c_id_accion_version, c_id_etapa_version, c_id_accion, c_dias", 97303, 97302, 15, 60);

		// On DIA there are two action-1 rows (midnight and 10:30) plus one row each for actions 8,
		// 3, 11, 14 and 15. That gives six groups on the "N" board for DIA. Action 8 repeats on
		// OTRO_DIA, and action 16 is the only confirmed ("S") row.
		ejecucion(97301, DIA, 1, "N", null);
		ejecucion(97302, DIA_TARDE, 1, "N", null);
		ejecucion(97303, DIA, 8, "N", null);
		ejecucion(97304, OTRO_DIA, 8, "N", null);
		ejecucion(97305, DIA, 3, "N", null);
		ejecucion(97306, DIA, 11, "N", null);
		ejecucion(97307, DIA, 14, "N", null);
		ejecucion(97308, DIA, 15, "N", Long.valueOf(97302));
		ejecucion(97309, DIA, 16, "S", Long.valueOf(97302));
	}

	/**
	 * Matches by action id and exact millisecond time. The assertNull inside the loop fails the
	 * test when two board entries match, so a duplicated group is caught. Returns null when
	 * nothing matches, which the assertNull checks rely on.
	 */
	private static TareaPendiente tarea(List tareas, Date fecha, int accion) {
		TareaPendiente hallada = null;
		for (Iterator it = tareas.iterator(); it.hasNext();) {
			TareaPendiente t = (TareaPendiente) it.next();
			if (t.getIdAccion() == accion && t.getFecha().getTime() == fecha.getTime()) {
				assertNull(hallada);
				hallada = t;
			}
		}
		return hallada;
	}

	/**
	 * Keys details by execution id, so assertions do not depend on list order. A repeated id would
	 * keep only the last entry.
	 */
	private static Map<Long, EjecucionPlanAsignacionCobrador> porId(List detalles) {
		Map<Long, EjecucionPlanAsignacionCobrador> m = new HashMap<Long, EjecucionPlanAsignacionCobrador>();
		for (Iterator it = detalles.iterator(); it.hasNext();) {
			EjecucionPlanAsignacionCobrador e = (EjecucionPlanAsignacionCobrador) it.next();
			m.put(e.getIdEjecucionPlan(), e);
		}
		return m;
	}

	@Test
	public void tableroDeTareasDeUnDia() throws Exception {
		// With from and to both set to DIA, the 10:30 execution is still included, so the action-1
		// group counts 2.
		List tareas = servicio.getListaTareasByParam("N", DIA, DIA);
		assertEquals(6, tareas.size());
		TareaPendiente cartas = tarea(tareas, DIA, TareaPendiente.PRIMER_ENVIO_CARTA);
		assertEquals(2, cartas.getCantidad());
		assertEquals("Aviso de Mora", cartas.getDescripcion());
		assertEquals(1, tarea(tareas, DIA, TareaPendiente.ASIGNACION_COBRADOR).getCantidad());

		// Only execution 97303 is listed. The action-8 row on OTRO_DIA belongs to a different
		// board entry.
		List detalles = servicio.listarDetallesTarea(tarea(tareas, DIA, TareaPendiente.ASIGNACION_COBRADOR), "N");
		assertEquals(1, detalles.size());
		EjecucionPlanAsignacionCobrador ep = (EjecucionPlanAsignacionCobrador) detalles.get(0);
		assertEquals(Long.valueOf(97303), ep.getIdEjecucionPlan());
		assertEquals("Perez", ep.getApellidoCliente());
		assertEquals(Long.valueOf(97301), ep.getNumeroCliente());
		assertEquals("Gomez", ep.getApellidoCobrador());
		assertEquals(Long.valueOf(97301), ep.getCobrador().getCobrador().getIdCobrador());
		// 800 is the sum of the two liquidation balances written in datos.
		assertEquals(Double.valueOf(800), ep.getMontoAdeudado());
		assertTrue(ep.getIsDomicilioValido());

		// This listing takes the date and the action id directly rather than a TareaPendiente, and
		// it fills the fuller fields asserted below.
		List planilla = servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(TareaPendiente.ASIGNACION_COBRADOR), "N");
		assertEquals(1, planilla.size());
		ep = (EjecucionPlanAsignacionCobrador) planilla.get(0);
		assertEquals("DNI", ep.getTipoDocumento());
		assertEquals("30111222", ep.getNroDocumento());
		assertTrue(ep.getDomicilioCliente(), ep.getDomicilioCliente().startsWith("San Martin 123"));
		// In this listing each phone is written as "(area)number" and the phones are joined with "
		// - ".
		assertEquals("(351)4567890 - (351)1234567", ep.getTelefonosCliente());
		// The expected placeholders differ in letter case ("datos" against "Datos") and are
		// compared exactly.
		assertEquals("No registra datos", ep.getDescripcionEmpresa());
		assertEquals("No registra Datos", ep.getTelefonosEmpresa());
		assertEquals("No registra datos", ep.getNombreApellidoGarante());
		assertEquals("Luis", ep.getNombreCobrador());
	}

	@Test
	public void tareasPendientesYRangos() throws Exception {
		// The first board groups by the exact time, the second by day.
		List pendientes = servicio.listaTareasPendientes();
		assertEquals(1, tarea(pendientes, DIA, 1).getCantidad());
		assertEquals(1, tarea(pendientes, DIA_TARDE, 1).getCantidad());
		assertEquals(1, tarea(pendientes, OTRO_DIA, 8).getCantidad());
		// The pending board has no action-3 group at DIA, although getListaTareasByParam does list
		// action 3 for that day.
		assertNull(tarea(pendientes, DIA, 3));

		// Null bounds take every date, so both days show up.
		List todas = servicio.getListaTareasByParam("N", null, null);
		assertEquals(2, tarea(todas, DIA, 1).getCantidad());
		assertEquals(1, tarea(todas, OTRO_DIA, 8).getCantidad());
		// Action 16 was confirmed ("S"), so it is missing from the "N" board and appears only when
		// "S" is asked for, as on the next line.
		assertNull(tarea(todas, DIA, 16));
		assertEquals(1, tarea(servicio.getListaTareasByParam("S", DIA, OTRO_DIA), DIA, 16).getCantidad());
		// The range starts the day after DIA, so only the action-8 row on OTRO_DIA is left. Days
		// added by other tests fall outside it.
		List rango = servicio.getListaTareasByParam("N", Timestamp.valueOf("2031-05-21 00:00:00"), OTRO_DIA);
		assertEquals(1, rango.size());
		try {
			// An empty range raises EjecucionPlanException with this message instead of returning
			// an empty list.
			servicio.getListaTareasByParam("N", Timestamp.valueOf("1901-01-01 00:00:00"), Timestamp.valueOf("1901-01-31 00:00:00"));
			fail();
		} catch (EjecucionPlanException e) {
			assertEquals("No existen tareas", e.getMessage());
		}
	}

	@Test
	public void detallesDeCadaFamiliaDeAcciones() throws Exception {
		List tareas = servicio.getListaTareasByParam("N", DIA, DIA);

		// Letters: one row per execution of the day, with the debt and the individual.
		Map<Long, EjecucionPlanAsignacionCobrador> cartas = porId(servicio.listarDetallesTarea(tarea(tareas, DIA, 1), "N"));
		// Both action-1 executions of the day come back, the 10:30 one included.
		assertEquals(new HashSet<Long>(Arrays.asList(Long.valueOf(97301), Long.valueOf(97302))), cartas.keySet());
		assertEquals(Double.valueOf(800), cartas.get(Long.valueOf(97301)).getMontoAdeudado());
		assertEquals("carta97301.pdf", cartas.get(Long.valueOf(97301)).getUrlArchivo());
		assertTrue(cartas.get(Long.valueOf(97302)).getIsDomicilioValido());
		assertEquals(1, servicio.listarDetallesTarea(tarea(tareas, DIA, 11), "N").size());
		// The confirmation listing for action 1 also returns both executions and adds the
		// formatted address and locality.
		Map<Long, EjecucionPlanAsignacionCobrador> aConfirmar = porId(servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(1), "N"));
		assertEquals(2, aConfirmar.size());
		EjecucionPlanAsignacionCobrador carta = aConfirmar.get(Long.valueOf(97301));
		assertTrue(carta.getDomicilioCliente(), carta.getDomicilioCliente().startsWith("San Martin 123"));
		assertEquals("Loc: Cordoba Partido: Capital Prov: Cordoba C.P: 5000", carta.getLocalidadCliente());

		// Phone calls and teledirect: the client's phones merged into one row.
		List llamadas = servicio.listarDetallesTarea(tarea(tareas, DIA, 14), "N");
		assertEquals(1, llamadas.size());
		EjecucionPlanAsignacionCobrador llamada = (EjecucionPlanAsignacionCobrador) llamadas.get(0);
		assertEquals(Double.valueOf(800), llamada.getMontoAdeudado());
		// Here phones are written as "area number" with a space. Comparing as sets ignores the
		// order in which they are merged.
		assertEquals(new HashSet<String>(Arrays.asList("351 4567890", "351 1234567")),
				new HashSet<String>(Arrays.asList(llamada.getTelefonosCliente().split(" - "))));
		assertEquals(1, servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(14), "N").size());
		List tele = servicio.listarDetallesTarea(tarea(tareas, DIA, 3), "N");
		assertEquals(1, tele.size());
		EjecucionPlanAsignacionCobrador t = (EjecucionPlanAsignacionCobrador) tele.get(0);
		// Area code and number are joined with no separator, and c_es_celular decides which list
		// each phone goes to.
		assertEquals(Arrays.asList("3514567890"), t.getListaTelCelulares());
		assertEquals(Arrays.asList("3511234567"), t.getListaTelFijos());
		assertEquals(1, servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(3), "N").size());

		// Lawyer: its name goes in the collector's name; the confirmation listing adds address and phones.
		List abogado = servicio.listarDetallesTarea(tarea(tareas, DIA, 15), "N");
		assertEquals(1, abogado.size());
		EjecucionPlanAsignacionCobrador a = (EjecucionPlanAsignacionCobrador) abogado.get(0);
		// The lawyer's name is built as surname, space, given name, taken from individual 97302
		// through c_id_abogado.
		assertEquals("Lopez Juan", a.getNombreCobrador());
		// getIdIndividuo is the client's individual, not the lawyer's.
		assertEquals(Long.valueOf(97301), a.getIdIndividuo());
		assertTrue(a.getIsDomicilioValido());
		List abogadoConfirmar = servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(15), "N");
		assertEquals(1, abogadoConfirmar.size());
		a = (EjecucionPlanAsignacionCobrador) abogadoConfirmar.get(0);
		assertEquals("(351)4567890 - (351)1234567", a.getTelefonosCliente());
		assertTrue(a.getDomicilioCliente(), a.getDomicilioCliente().startsWith("San Martin 123"));
		assertEquals("Loc: Cordoba Partido: Capital Prov: Cordoba C.P: 5000", a.getLocalidadCliente());
		// Action 16 is found only when confirmed "S" is asked for.
		assertEquals(1, servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(16), "S").size());
		// An action id with no executions gives null here, not an empty list.
		assertNull(servicio.getListaDetallesTareasByParam(DIA, Long.valueOf(99), "N"));
	}

	@Test
	public void llamadaDeLaTardeDeUnClienteSinLiquidaciones() throws Exception {
		// The board counts the 10:30 execution on its day; its detail lists it even with no debt.
		Timestamp dia = Timestamp.valueOf("2031-06-10 00:00:00");
		ins("t_vis_eva_individuos", "c_id_individuo, c_apellido, c_nombres", 97311, "Diaz", "Eva");
		ins("t_vis_tra_clientes", "c_id_cliente, c_id_individuo", 97311, 97311);
		ins("t_vis_gen_telefonos", "c_id_telefono, c_cod_area, c_nro_tlefono, c_es_celular, c_id_tipo_telefono", 97311, "351", "7654321", "N", 97301);
		ins("t_vis_eva_telefonos", "c_id_telefonos, c_id_individuo, c_id_telefono", 97311, 97311, 97311);
		// No collector, lawyer or file columns are set. c_id_usuario 97311 ties the execution to
		// the new client Diaz.
		ins("t_vis_cob_ejecucion_plan", "c_id_ejecucion_plan, c_fecha_ejecucion, c_id_plan, c_id_etapa, c_id_accion, c_confirmo_accion, c_id_usuario",
				97311, Timestamp.valueOf("2031-06-10 10:30:00"), 97301, 97301, 14, "N", 97311);
		// The board range is the midnight of dia, yet it catches the 10:30 row, and tarea finds it
		// under midnight because the board groups by day.
		List llamadas = servicio.listarDetallesTarea(tarea(servicio.getListaTareasByParam("N", dia, dia), dia, 14), "N");
		assertEquals(1, llamadas.size());
		assertEquals("Diaz", ((EjecucionPlanAsignacionCobrador) llamadas.get(0)).getApellidoCliente());
		// With no liquidation rows the debt is null, not 0.
		assertNull(((EjecucionPlanAsignacionCobrador) llamadas.get(0)).getMontoAdeudado());
	}

	@Test
	public void teledirectoYLlamadasSinCelularOSinTelefono() throws Exception {
		// Ruiz has one phone with no mobile flag, listed as fixed; Sosa has no phone and is listed all the same.
		Timestamp dia = Timestamp.valueOf("2031-06-12 00:00:00");
		ins("t_vis_eva_individuos", "c_id_individuo, c_apellido, c_nombres", 97312, "Ruiz", "Ema");
		ins("t_vis_eva_individuos", "c_id_individuo, c_apellido, c_nombres", 97313, "Sosa", "Ivo");
		ins("t_vis_tra_clientes", "c_id_cliente, c_id_individuo", 97312, 97312);
		ins("t_vis_tra_clientes", "c_id_cliente, c_id_individuo", 97313, 97313);
		// c_es_celular is left out, and the assertions below expect such a phone to be treated as
		// fixed.
		ins("t_vis_gen_telefonos", "c_id_telefono, c_cod_area, c_nro_tlefono, c_id_tipo_telefono", 97312, "351", "7654322", 97301);
		ins("t_vis_eva_telefonos", "c_id_telefonos, c_id_individuo, c_id_telefono", 97312, 97312, 97312);
		String ejec = "c_id_ejecucion_plan, c_fecha_ejecucion, c_id_plan, c_id_etapa, c_id_accion, c_confirmo_accion, c_id_usuario";
		ins("t_vis_cob_ejecucion_plan", ejec, 97312, dia, 97301, 97301, 3, "N", 97312);
		ins("t_vis_cob_ejecucion_plan", ejec, 97313, dia, 97301, 97301, 3, "N", 97313);
		ins("t_vis_cob_ejecucion_plan", ejec, 97314, dia, 97301, 97301, 14, "N", 97313);
		List tareas = servicio.getListaTareasByParam("N", dia, dia);
		Map<Long, EjecucionPlanAsignacionCobrador> tele = porId(servicio.listarDetallesTarea(tarea(tareas, dia, 3), "N"));
		// Both executions are listed, including Sosa's even though Sosa has no phone at all.
		assertEquals(2, tele.size());
		assertTrue(tele.get(Long.valueOf(97312)).getListaTelCelulares().isEmpty());
		assertEquals(Arrays.asList("3517654322"), tele.get(Long.valueOf(97312)).getListaTelFijos());
		assertTrue(tele.get(Long.valueOf(97313)).getListaTelCelulares().isEmpty());
		assertTrue(tele.get(Long.valueOf(97313)).getListaTelFijos().isEmpty());
		List llamadas = servicio.listarDetallesTarea(tarea(tareas, dia, 14), "N");
		assertEquals(1, llamadas.size());
		assertEquals("Sosa", ((EjecucionPlanAsignacionCobrador) llamadas.get(0)).getApellidoCliente());
	}

	@Test
	public void confirmacionDeAbogadoComoPrimeraConsulta() throws Exception {
		// A DAO that has run no other query yet (as right after start) still reads the phones.
		TareaPendienteDaoImpl dao = new TareaPendienteDaoImpl();
		dao.setSessionFactory((SessionFactory) Contexto.bean("sessionFactory"));
		dao.setDataSource((DataSource) Contexto.bean("dataSource"));
		List lista = dao.listarDetallesTareaAsigncionAbogadoParaConfirmar(DIA, Long.valueOf(15), "N");
		assertEquals(1, lista.size());
		assertEquals("(351)4567890 - (351)1234567", ((EjecucionPlanAsignacionCobrador) lista.get(0)).getTelefonosCliente());
	}

	@Test
	public void tareasDeUnClienteYEtapasDeUnPlan() throws Exception {
		List lista = servicio.getListaTareasByIdCliente(Long.valueOf(97301));
		// Nine rows are expected, one for each execution written by datos. Executions added by
		// other tests use other user ids and are not counted.
		assertEquals(9, lista.size());
		EjecucionPlan ultima = (EjecucionPlan) lista.get(0);
		// The expected text is read from the catalog, since datos may have kept an older
		// description for action 16.
		assertEquals(jt.queryForObject("select c_descripcion from t_vis_cob_acciones where c_id_accion = 16", String.class),
				ultima.getAccion().getDescripcion());
		assertEquals(DIA.getTime(), ultima.getFechaEjecucion().getTime());
		// "Lopez" comes from lawyer 97302 on the action-16 row.
		assertEquals("Lopez", ultima.getCobrador().getCobrador().getApellido());
		assertEquals(jt.queryForObject("select c_descripcion from t_vis_cob_acciones where c_id_accion = 1", String.class),
				((EjecucionPlan) lista.get(8)).getAccion().getDescripcion());
		try {
			// Any Exception type is accepted. Only the message "Cliente nulo" is checked.
			servicio.getListaTareasByIdCliente(null);
			fail();
		} catch (Exception e) {
			assertEquals("Cliente nulo", e.getMessage());
		}

		// Only the id is set, so this PlanVersion acts purely as a filter.
		PlanVersion pv = new PlanVersion();
		pv.setIdPlanVersion(Integer.valueOf(97301));
		List etapas = ((EtapaVersionDao) Contexto.bean("etapaVersionDao")).getEtapasVersionByFiltro(pv);
		assertEquals(2, etapas.size());
		EtapaVersion temprana = (EtapaVersion) etapas.get(0);
		assertEquals(Long.valueOf(97301), temprana.getIdEtapaVersion());
		List<Integer> acciones = new ArrayList<Integer>();
		for (Iterator<AccionVersion> it = temprana.getAccionesVersion().iterator(); it.hasNext();) {
			AccionVersion av = it.next();
			// Identity check: each action version must point back to the very same EtapaVersion
			// object that is returned in the list.
			assertTrue(av.getEtapaVersion() == temprana);
			acciones.add(av.getAccion().getIdAccion());
		}
		// Compared as sets, so the order of the actions does not matter.
		assertEquals(new HashSet<Integer>(Arrays.asList(Integer.valueOf(1), Integer.valueOf(8))), new HashSet<Integer>(acciones));
		assertEquals(1, ((EtapaVersion) etapas.get(1)).getAccionesVersion().size());
	}
}
