/*
 * Drives the plan-based e-mail service end to end. Each run test creates its own table, fills rows
 * and builds a plan whose columns map table fields to template parameters. A run must queue one
 * e-mail per row matching the plan's where-clause, under one history record per run, and skip keys
 * already queued. Queued rows are read back with their values, including a URL whose query
 * decrypts to the chosen parameters. Other tests drain the mail and notification queues, and check
 * image storage, unknown ids and an invalid schedule.
 */
package com.midero.tarjetafiel.planificadoremail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.URLDecoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.util.ContextoProperties;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.planificadoremail.exception.EnvioEmailException;
import com.midero.tarjetafiel.planificadoremail.negocio.EmailInCola;
import com.midero.tarjetafiel.planificadoremail.negocio.ImagenEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.ParamTemplate;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanColumnas;
import com.midero.tarjetafiel.planificadoremail.negocio.PlanProcesoEmail;
import com.midero.tarjetafiel.planificadoremail.negocio.Template;
import com.midero.tarjetafiel.planificadoremail.negocio.TipoOrigen;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlParametro;
import com.midero.tarjetafiel.planificadoremail.negocio.UrlTemplate;
import com.midero.tarjetafiel.planificadoremail.negocio.ValoresParanEmail;
import com.midero.tarjetafiel.planificadoremail.service.EnvioEmailService;
import com.midero.tarjetafiel.planificadoremail.service.PlanProcesoEmailService;

public class EnvioEmailServiceTest {

	private final EnvioEmailService servicio = (EnvioEmailService) Contexto.bean("envioEmailService");
	private final IGenericDao genericDao = (IGenericDao) Contexto.bean("genericDao");
	private final JdbcTemplate jt = new JdbcTemplate((DataSource) Contexto.bean("dataSource"));

	/**
	 * Looks up an origin type by id and creates it only when absent, so several tests and
	 * CatalogosEmailTest can share types 1 and 2.
	 */
	static TipoOrigen tipo(IGenericDao dao, long id) {
		TipoOrigen t = (TipoOrigen) dao.get(TipoOrigen.class, Long.valueOf(id));
		if (t == null) {
			t = new TipoOrigen();
			t.setIdTipo(Long.valueOf(id));
			dao.guardar(t);
		}
		return t;
	}

	/**
	 * Stores a new template parameter of the given origin type; each call makes a fresh parameter,
	 * even for a name already used.
	 */
	private ParamTemplate param(String nombre, long tipo) {
		ParamTemplate p = new ParamTemplate();
		p.setParametro(nombre);
		p.setTipo(tipo(genericDao, tipo));
		genericDao.guardar(p);
		return p;
	}

	/** A plan over the table tabla: columns c_clave, c_id, c_mail, c_asunto, c_nombre, c_liq, c_marca. */
	private PlanProcesoEmail plan(String tabla, String cron, String... extra) {
		// Keeps the parameters by name so the URL below refers to the same identificador and
		// nombre objects the columns use.
		Map<String, ParamTemplate> p = new HashMap<String, ParamTemplate>();
		String[][] columnas = { { "clave_unica", "c_clave" }, { "identificador", "c_id" }, { "email", "c_mail" },
				{ "asunto", "c_asunto" }, { "nombre", "c_nombre" }, { "linkLiq", "c_liq" } };
		PlanProcesoEmail plan = new PlanProcesoEmail();
		for (int i = 0; i < columnas.length; i++) {
			// linkLiq is the only parameter of type 2; the first run test shows its value comes
			// back prefixed with the urlServerClienteWeb property.
			p.put(columnas[i][0], param(columnas[i][0], columnas[i][0].equals("linkLiq") ? 2 : 1));
			PlanColumnas c = new PlanColumnas();
			c.setCampo(columnas[i][1]);
			c.setParamTemplate(p.get(columnas[i][0]));
			plan.getPlanColumnas().add(c);
		}
		// extra is read in pairs of parameter name and column: ("notificacion", "c_asunto") maps a
		// notificacion parameter to c_asunto.
		for (int i = 0; i < extra.length; i += 2) {
			PlanColumnas c = new PlanColumnas();
			c.setCampo(extra[i + 1]);
			c.setParamTemplate(param(extra[i], 1));
			plan.getPlanColumnas().add(c);
		}
		UrlTemplate url = new UrlTemplate();
		url.setNombre("urlLiq");
		url.setDireccion("liquidacion.htm?p=");
		// identificador and nombre are the URL's parameters; they come back encrypted in its query
		// value.
		for (String n : new String[] { "identificador", "nombre" }) {
			UrlParametro up = new UrlParametro();
			up.setParamTemp(p.get(n));
			url.getUrlParamatros().add(up);
		}
		// A URL parameter with no template parameter is added as well; the decrypted query must
		// still hold just the two named pairs.
		url.getUrlParamatros().add(new UrlParametro());
		Template t = new Template();
		t.setArchivoTemp("Hola $nombre, su liquidacion: $urlLiq");
		t.getUrlTemplate().add(url);
		genericDao.guardar(t);
		plan.setTemplate(t);
		plan.setExpressionEjecucion(cron);
		// The query is kept as a select prefix, a from-part holding the table name and a
		// where-part; only rows flagged 'S' in c_marca may be queued.
		plan.setQuery("select ");
		plan.setQueryFrom(tabla);
		plan.setQueryWhere("c_marca = 'S'");
		genericDao.guardar(plan);
		return plan;
	}

	/**
	 * Creates the seven columns the plan maps. CREATE TABLE fails if the name exists, so each test
	 * uses its own table.
	 */
	private void tabla(String nombre) {
		jt.execute("create table " + nombre + " (c_clave varchar(20), c_id number(10), c_mail varchar(60), c_asunto varchar(60),"
				+ " c_nombre varchar(60), c_liq varchar(60), c_marca char(1))");
	}

	private void fila(String tabla, String clave, long id, String nombre, String marca) {
		jt.update("insert into " + tabla + " values (?, ?, ?, ?, ?, ?, ?)", clave, Long.valueOf(id), nombre.toLowerCase() + "@correo.com",
				"Liquidacion " + nombre, nombre, "liq/" + id + ".pdf", marca);
	}

	/**
	 * Collects the queued e-mail's parameter values by name; with a repeated name the last value
	 * wins.
	 */
	private Map<String, String> valores(EmailInCola e) {
		Map<String, String> m = new HashMap<String, String>();
		for (Iterator it = e.getValoresParam().iterator(); it.hasNext();) {
			ValoresParanEmail v = (ValoresParanEmail) it.next();
			m.put(v.getNombre(), v.getValor());
		}
		return m;
	}

	/**
	 * Reverses the URL value. It URL-decodes and then Base64-decodes the text, and decrypts with
	 * AES/CBC using the claveEncriptacionAES property as key. The first 16 bytes serve as IV and
	 * the rest as ciphertext.
	 */
	private static String desencriptar(String texto) throws Exception {
		byte[] b = Base64.getDecoder().decode(URLDecoder.decode(texto, "UTF-8"));
		Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
		c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(ContextoProperties.getProperty("claveEncriptacionAES").getBytes("UTF-8"), "AES"),
				new IvParameterSpec(Arrays.copyOf(b, 16)));
		return new String(c.doFinal(Arrays.copyOfRange(b, 16, b.length)), "UTF-8");
	}

	/**
	 * Queued rows of one plan ordered by unique key, so list positions follow L-1, L-2, L-4.
	 */
	private List emails(PlanProcesoEmail plan) {
		return jt.queryForList("select c_id_emailincola, c_clave_unica, c_id_historico_plan from t_vis_pla_emailincola where c_id_plan = ?"
				+ " order by c_clave_unica", plan.getIdPlan());
	}

	@Test
	public void correPlanEncolaUnCorreoPorFilaUnaVez() throws Exception {
		tabla("t_prueba_liq");
		fila("t_prueba_liq", "L-1", 9001, "Ana", "S");
		fila("t_prueba_liq", "L-2", 9002, "Beto", "S");
		// Flag N keeps L-3 out of the queue.
		fila("t_prueba_liq", "L-3", 9003, "Ciro", "N");
		PlanProcesoEmail plan = plan("t_prueba_liq", "0 0 8 * * ?");

		assertTrue(servicio.correrPlanEnviarLiqByEmail(plan.getIdPlan()));
		List filas = emails(plan);
		assertEquals(2, filas.size());
		assertEquals(1, jt.queryForInt("select count(*) from t_vis_pla_historico_plan where c_id_plan = ?", plan.getIdPlan()));
		// Both rows of one run must point to the same history record.
		assertEquals(((Map) filas.get(0)).get("c_id_historico_plan"), ((Map) filas.get(1)).get("c_id_historico_plan"));

		String url = ContextoProperties.getProperty("urlServerClienteWeb");
		EmailInCola ana = servicio.leerEnvioEmail(Long.valueOf(((Number) ((Map) filas.get(0)).get("c_id_emailincola")).longValue()));
		assertEquals("L-1", ana.getClaveUnica());
		assertEquals("ana@correo.com", ana.getEmail());
		assertEquals("Liquidacion Ana", ana.getAsunto());
		assertEquals(Long.valueOf(9001), ana.getIdIdentificador());
		assertEquals("P", ana.getEstado());
		assertTrue(ana.getPendiente());
		// The history record's unique key must begin with "2-", and it keeps the template text as
		// it stood at run time.
		assertTrue(ana.getHistoricoPlan().getClaveUnica().startsWith("2-"));
		assertEquals("Hola $nombre, su liquidacion: $urlLiq", ana.getHistoricoPlan().getArchivoTemp());
		Map<String, String> v = valores(ana);
		// Only nombre, linkLiq and urlLiq are kept as values; identificador, e-mail, subject and
		// key come back as fields of the queued row.
		assertEquals(3, v.size());
		assertEquals("Ana", v.get("nombre"));
		assertEquals(url + "liq/9001.pdf", v.get("linkLiq"));
		String prefijo = url + "liquidacion.htm?p=";
		assertTrue(v.get("urlLiq").startsWith(prefijo));
		// Compared as sets so the order of the decrypted pairs does not matter. Pairs are
		// separated by && and name from value by ==.
		assertEquals(new HashSet<String>(Arrays.asList("identificador==9001", "nombre==Ana")),
				new HashSet<String>(Arrays.asList(desencriptar(v.get("urlLiq").substring(prefijo.length())).split("&&"))));

		// A second run skips the keys already queued and adds only new rows.
		fila("t_prueba_liq", "L-4", 9004, "Dora", "S");
		assertTrue(servicio.correrPlanEnviarLiqByEmail(plan.getIdPlan()));
		filas = emails(plan);
		assertEquals(3, filas.size());
		assertEquals("L-4", ((Map) filas.get(2)).get("c_clave_unica"));
		// The second run adds its own history record and queues only L-4.
		assertEquals(2, jt.queryForInt("select count(*) from t_vis_pla_historico_plan where c_id_plan = ?", plan.getIdPlan()));
		// A third run with no new rows must queue nothing more.
		assertTrue(servicio.correrPlanEnviarLiqByEmail(plan.getIdPlan()));
		assertEquals(3, emails(plan).size());
	}

	@Test
	public void colaDeCorreosYNotificaciones() throws Exception {
		tabla("t_prueba_cola");
		fila("t_prueba_cola", "N-1", 9101, "Eva", "S");
		// The notification plan also maps a notificacion parameter to c_asunto. It runs before E-1
		// exists, so it queues only N-1, while the mail plan later queues both N-1 and E-1.
		PlanProcesoEmail planNotif = plan("t_prueba_cola", "0 0 9 * * ?", "notificacion", "c_asunto");
		assertTrue(servicio.correrPlanEnviarLiqByEmail(planNotif.getIdPlan()));
		fila("t_prueba_cola", "E-1", 9102, "Fede", "S");
		PlanProcesoEmail planCorreo = plan("t_prueba_cola", "0 0 9 * * ?");
		assertTrue(servicio.correrPlanEnviarLiqByEmail(planCorreo.getIdPlan()));

		// Each queue hands out its pending rows until none is left; sent rows leave it.
		HashSet<String> correos = new HashSet<String>();
		HashSet<String> notificaciones = new HashSet<String>();
		// Each row returned is marked sent and updated so the next call moves on. The cap of 1000
		// ends the loop if the same row kept coming back.
		for (EmailInCola e = servicio.buscarNextEmail(); e != null && correos.size() < 1000; e = servicio.buscarNextEmail()) {
			// A row carrying a notificacion value must never come from the mail queue.
			assertFalse(valores(e).containsKey("notificacion"));
			correos.add(e.getPlanProcesoEmail().getIdPlan() + "/" + e.getClaveUnica());
			e.setPendiente(Boolean.FALSE);
			e.setEstado("E");
			e.setFecEnvio(new Date());
			assertTrue(servicio.actualizarEmailInCola(e));
		}
		// Notifications are drained by clearing only the pending flag.
		for (EmailInCola e = servicio.buscarNextNotificacion(); e != null && notificaciones.size() < 1000; e = servicio.buscarNextNotificacion()) {
			assertTrue(valores(e).containsKey("notificacion"));
			notificaciones.add(e.getPlanProcesoEmail().getIdPlan() + "/" + e.getClaveUnica());
			e.setPendiente(Boolean.FALSE);
			assertTrue(servicio.actualizarEmailInCola(e));
		}
		// Other pending rows in the shared queue may be drained too, so only inclusion is checked.
		assertTrue(correos.containsAll(Arrays.asList(planCorreo.getIdPlan() + "/N-1", planCorreo.getIdPlan() + "/E-1")));
		assertTrue(notificaciones.containsAll(Arrays.asList(planNotif.getIdPlan() + "/N-1")));
		assertFalse(notificaciones.contains(planNotif.getIdPlan() + "/E-1"));
		assertNull(servicio.buscarNextEmail());
		EmailInCola leido = servicio.leerEnvioEmail(Long.valueOf(jt.queryForLong(
				"select c_id_emailincola from t_vis_pla_emailincola where c_id_plan = ? and c_clave_unica = 'E-1'", planCorreo.getIdPlan())));
		assertEquals("E", leido.getEstado());
		assertFalse(leido.getPendiente());
		assertNotNull(leido.getFecEnvio());
		// The three parameter values stay attached after the update.
		assertEquals(3, leido.getValoresParam().size());

		// An update that fails (no such row) answers false instead of throwing.
		EmailInCola inexistente = new EmailInCola();
		inexistente.setIdEmailInCola(Long.valueOf(-9));
		assertFalse(servicio.actualizarEmailInCola(inexistente));
	}

	@Test
	public void imagenYErroresDelPlan() throws Exception {
		ImagenEmail imagen = new ImagenEmail();
		imagen.setImagen(new byte[] { 1, 2, 3, 4 });
		// Image bytes must come back unchanged by id. Unknown ids give null rather than an
		// exception, and so does leerEnvioEmail.
		assertTrue(((PlanProcesoEmailService) Contexto.bean("planProcesoEmailService")).grabarImagenEmail(imagen));
		assertTrue(Arrays.equals(new byte[] { 1, 2, 3, 4 }, servicio.BuscarImagenEmail(imagen.getIdImagen()).getImagen()));
		assertNull(servicio.BuscarImagenEmail(Long.valueOf(-9)));
		assertNull(servicio.leerEnvioEmail(Long.valueOf(-9)));

		// An invalid schedule stops the run before any row is read.
		tabla("t_prueba_cron");
		fila("t_prueba_cron", "C-1", 9201, "Gil", "S");
		// The scheduler cannot parse this schedule, so the run must throw EnvioEmailException and
		// queue nothing.
		PlanProcesoEmail plan = plan("t_prueba_cron", "no es cron");
		try {
			servicio.correrPlanEnviarLiqByEmail(plan.getIdPlan());
			fail();
		} catch (EnvioEmailException esperado) {
		}
		assertEquals(0, emails(plan).size());
		try {
			// An unknown plan id also ends in EnvioEmailException.
			servicio.correrPlanEnviarLiqByEmail(Long.valueOf(-9));
			fail();
		} catch (EnvioEmailException esperado) {
		}
	}
}
