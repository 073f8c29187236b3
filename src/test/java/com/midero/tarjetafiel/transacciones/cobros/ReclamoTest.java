/*
 * Tests the complaint workflow of archivoCobroExternoService. The workflow covers saving a
 * complaint with its first detail, updating it with a new detail, reading and listing it, and
 * sending an e-mail to the complainant. A GreenMail SMTP server on a free local port receives that
 * mail. datos points the mailSender bean at it and seeds the catalog rows and an address chain
 * that the complaints refer to; fin restores the sender's host and port and stops the server. The
 * tests share one inbox, so they compare against message counts taken before each action, not
 * absolute counts.
 */
package com.midero.tarjetafiel.transacciones.cobros;

import static com.midero.tarjetafiel.transacciones.cobros.Cobros.*;
import static org.junit.Assert.*;

import java.io.File;
import java.net.ServerSocket;
import java.util.Date;
import java.util.List;

import javax.mail.internet.MimeMessage;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.mail.javamail.JavaMailSenderImpl;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.general.negocio.Barrio;
import com.midero.tarjetafiel.general.negocio.Localidad;
import com.midero.tarjetafiel.general.negocio.Partido;
import com.midero.tarjetafiel.general.negocio.Provincia;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCabecera;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoCanales;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoDetalle;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoEstados;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoIndividuo;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoListado;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoSucursales;
import com.midero.tarjetafiel.transacciones.negocio.ReclamoTipos;
import com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService;

/** Reclamos de clientes, con el e-mail al reclamante por el mailSender (un servidor SMTP local). */
public class ReclamoTest {

	private static ArchivoCobroExternoService servicio;
	private static GreenMail smtp;
	private static JavaMailSenderImpl mailSender;
	/**
	 * The sender's original host and port are saved in datos and put back in fin, so the
	 * mailSender bean is not left pointing at the stopped server.
	 */
	private static String hostAnterior;
	/**
	 * Address entities are saved once in datos and attached to every complainant built by reclamo.
	 */
	private static Provincia provincia;
	private static Partido partido;
	private static Localidad localidad;
	private static Barrio barrio;
	private static int puertoAnterior;

	@BeforeClass
	public static void datos() throws Exception {
		servicio = bean("archivoCobroExternoService");
		int puerto;
		// Opening a socket on port 0 makes the operating system pick a free port; the socket is
		// closed right away so GreenMail can bind that port number.
		ServerSocket s = new ServerSocket(0);
		try {
			puerto = s.getLocalPort();
		} finally {
			s.close();
		}
		smtp = new GreenMail(new ServerSetup(puerto, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		mailSender = bean("mailSender");
		hostAnterior = mailSender.getHost();
		puertoAnterior = mailSender.getPort();
		mailSender.setHost("127.0.0.1");
		mailSender.setPort(puerto);
		// estados 1 (alta) y 2 (sin aviso al reclamante), un tipo activo para ambos destinos, canal, sucursal y forma de resolucion
		for (long e = 1; e <= 3; e++) {
			// Each state is inserted only when absent, so a database that already has ids 1 to 3
			// does not fail on duplicate keys.
			if (cuenta("select count(*) from t_vis_reclamo_estado where c_id_reclamo_estado = ?", e) == 0) {
				jt().update("insert into t_vis_reclamo_estado (c_id_reclamo_estado, c_descripcion) values (?, ?)", e, "ESTADO " + e);
			}
		}
		// The other catalog rows use the fixed id 960700, the same id that reclamo and the listing
		// assertions use.
		jt().update("insert into t_vis_reclamo_tipo_c (c_id_tipo_reclamo, c_descripcion, c_tipo_destino) values (960700, 'TIPO H20', 3)");
		jt().update("insert into t_vis_reclamo_tipo_d (c_id_tipo_reclamo, c_estado) values (960700, 'A')");
		jt().update("insert into t_vis_reclamo_canal (c_id_canal, c_descripcion) values (960700, 'CANAL H20')");
		jt().update("insert into t_vis_reclamo_sucursales (c_id_reclamo_sucursal, c_descripcion) values (960700, 'SUCURSAL H20')");
		// el domicilio del reclamante
		IGenericDao dao = bean("genericDao");
		// Each address level is saved before the level that references it: the province, then the
		// partido, then the locality, then the barrio.
		provincia = new Provincia(null, null, "PROVINCIA H20");
		dao.guardar(provincia);
		partido = new Partido(null, "PARTIDO H20", null, provincia, "N");
		dao.guardar(partido);
		localidad = new Localidad();
		localidad.setIdLocalidad(null);
		localidad.setNombre("LOCALIDAD H20");
		localidad.setProvincia(provincia);
		localidad.setPartido(partido);
		dao.guardar(localidad);
		barrio = new Barrio();
		barrio.setIdBarrio(null);
		barrio.setDescripcion("BARRIO H20");
		barrio.setLocalidad(localidad);
		dao.guardar(barrio);
		jt().update("insert into t_vis_reclamo_forma_resolucion (c_id_forma_resolucion, c_descripcion) values (960700, 'FORMA H20')");
	}

	@AfterClass
	public static void fin() {
		mailSender.setHost(hostAnterior);
		mailSender.setPort(puertoAnterior);
		smtp.stop();
	}

	private static ReclamoEstados estado(long id) {
		ReclamoEstados e = new ReclamoEstados();
		e.setReclamoEstado(id);
		return e;
	}

	/**
	 * Builds a detail dated now and recorded by operator 1212; callers vary only the state and the
	 * note.
	 */
	private static ReclamoDetalle detalle(long estado, String observacion) {
		ReclamoDetalle d = new ReclamoDetalle();
		d.setFecha(new Date());
		d.setIdOperador(new Operador(Long.valueOf(1212)));
		d.setObservacion(observacion);
		d.setReclamoEstados(estado(estado));
		return d;
	}

	/**
	 * Builds a complaint header with the seeded type, channel and branch 960700 and destination 1.
	 * Its complainant is client 960701 at the seeded address, and mail may be null to exercise the
	 * path without e-mail.
	 */
	private static ReclamoCabecera reclamo(String mail) {
		ReclamoCabecera c = new ReclamoCabecera();
		ReclamoTipos tipo = new ReclamoTipos();
		tipo.setReclamoTipo(960700L);
		c.setReclamoTipos(tipo);
		ReclamoCanales canal = new ReclamoCanales();
		canal.setReclamoCanal(960700L);
		c.setReclamoCanales(canal);
		ReclamoSucursales suc = new ReclamoSucursales();
		suc.setReclamoSucursal(960700L);
		c.setReclamoSucursal(suc);
		c.setFechaReclamo(new Date());
		c.setIdDestino(1);
		ReclamoIndividuo ind = new ReclamoIndividuo();
		ind.setClienteInteresado(960701L);
		ind.setApynomInteresado("PEREZ ANA");
		ind.setMail(mail);
		ind.setProvincia(provincia);
		ind.setDepartamento(partido);
		ind.setLocalidad(localidad);
		ind.setBarrio(barrio);
		c.setReclamoIndividuo(ind);
		return c;
	}

	/**
	 * The service replies with text ending in the complaint number, so the number is whatever
	 * follows the last space; a reply ending in "es 4521" gives 4521. A reply that does not end in
	 * digits throws NumberFormatException.
	 */
	private static Long numero(String respuesta) {
		return Long.valueOf(respuesta.substring(respuesta.lastIndexOf(' ') + 1));
	}

	/**
	 * Saves a complaint in state 1 with a mail address and waits up to 5 s for the message. The
	 * body must be the prefix, the new number and the suffix joined, for example "Su reclamo 4521
	 * fue registrado".
	 */
	@Test
	public void reclamoSeGuardaSeAvisaYSeActualiza() throws Exception {
		String r = servicio.guardarReclamo(reclamo("ana@cliente.example"), detalle(1, "NO RECIBIO EL RESUMEN"), "Reclamo recibido",
				"Su reclamo ", " fue registrado");
		assertTrue(r, r.contains("se envio el Mail"));
		Long id = numero(r);
		assertTrue(smtp.waitForIncomingEmail(5000, 1));
		// The newest received message is taken, because earlier tests may already have filled the
		// inbox.
		MimeMessage m = smtp.getReceivedMessages()[smtp.getReceivedMessages().length - 1];
		assertEquals("Reclamo recibido", m.getSubject());
		assertEquals("ana@cliente.example", m.getAllRecipients()[0].toString());
		assertEquals("Su reclamo " + id + " fue registrado", GreenMailUtil.getBody(m).trim());

		ReclamoCabecera leido = servicio.buscarReclamos(id);
		assertEquals(1, leido.getReclamoDetalleSet().size());
		assertEquals("PEREZ ANA", leido.getReclamoIndividuo().getApynomInteresado());

		// The count is taken before the update so the wait is for one more message than before;
		// the update to state 3 also adds a second detail row.
		int antes = smtp.getReceivedMessages().length;
		r = servicio.updateReclamo(leido, detalle(3, "SE REENVIO EL RESUMEN"), "Reclamo resuelto", "Se reenvio su resumen");
		assertTrue(r, r.contains("Se Envio el Mail"));
		assertTrue(smtp.waitForIncomingEmail(5000, antes + 1));
		assertEquals(2, cuenta("select count(*) from t_vis_reclamo_d where c_id_reclamo = ?", id));

		// The listing is filtered by the new id, page 1 with up to 50 rows, and its single row
		// shows the latest state description and the type.
		Paginador p = new Paginador();
		p.setPagina(1);
		p.setCantidadRegistros(50);
		servicio.listAllReclamos(new Filtro("idReclamo", 1, id), p);
		assertEquals(1, p.getResult().size());
		ReclamoListado l = (ReclamoListado) p.getResult().get(0);
		assertEquals("ESTADO 3", l.getEstadoReclamo());
		assertEquals("TIPO H20", l.getTipoReclamo());
	}

	/**
	 * A complaint without mail gets only the saved reply. Setting a mail afterwards and updating
	 * to state 2 still sends nothing, and the reply is then just the instance text with the id.
	 */
	@Test
	public void sinMailOEnEstadoDosNoSeAvisa() throws Exception {
		int antes = smtp.getReceivedMessages().length;
		String r = servicio.guardarReclamo(reclamo(null), detalle(1, "SIN MAIL"), "s", "m", "");
		assertTrue(r, r.startsWith("Su reclamo se guardo correctamente su numero es"));
		Long id = numero(r);
		ReclamoCabecera leido = servicio.buscarReclamos(id);
		leido.getReclamoIndividuo().setMail("juan@cliente.example");
		r = servicio.updateReclamo(leido, detalle(2, "EN CURSO"), "s", "m");
		assertEquals("Su instancia del reclamo: " + id, r);
		// Waits briefly so that a message sent late would already be in the inbox before the count
		// is compared.
		Thread.sleep(300);
		assertEquals(antes, smtp.getReceivedMessages().length);
	}

	/**
	 * Points the sender at port 1, where GreenMail is not listening. The reply must say the mail
	 * was not sent while the complaint header is still stored. The finally block restores the
	 * GreenMail port even if an assertion fails.
	 */
	@Test
	public void unServidorDeCorreoCaidoNoPierdeElReclamo() throws Exception {
		mailSender.setPort(1);
		try {
			String r = servicio.guardarReclamo(reclamo("ana@cliente.example"), detalle(1, "X"), "s", "m", "");
			assertTrue(r, r.contains("No se envio el mail"));
			assertEquals(1, cuenta("select count(*) from t_vis_reclamo_c where c_id_reclamo = ?", numero(r)));
		} finally {
			mailSender.setPort(smtp.getSmtp().getPort());
		}
	}

	/**
	 * Saves a complaint whose complainant has no address and reads it back. The stored complainant
	 * must still have no province, locality, partido or barrio, so reading does not write address
	 * values.
	 */
	@Test
	public void leerUnReclamoNoEscribeNada() throws Exception {
		ReclamoCabecera sinDomicilio = reclamo(null);
		sinDomicilio.setReclamoIndividuo(new ReclamoIndividuo());
		Long id = numero(servicio.guardarReclamo(sinDomicilio, detalle(1, "LECTURA"), "s", "m", ""));
		servicio.buscarReclamos(id);
		assertEquals(0, cuenta("select count(*) from t_vis_reclamo_individuo i inner join t_vis_reclamo_c c"
				+ " on c.c_id_reclamo_individuo = i.c_id_reclamo_individuo where c.c_id_reclamo = ?"
				+ " and (i.c_id_provincia is not null or i.c_id_localidad is not null or i.c_id_partido is not null or i.c_id_barrio is not null)", id));
	}

	@Test
	public void listasYArchivoAdjunto() throws Exception {
		// Each catalog list must include the rows seeded in datos; the state list must include
		// state 2 but leave out state 1.
		assertTrue(contiene(servicio.listarReclamosTipos(1), "TIPO H20"));
		assertTrue(contiene(servicio.listarReclamosTiposTop(), "TIPO H20"));
		assertTrue(contiene(servicio.listarReclamosCanales(), "CANAL H20"));
		assertTrue(contiene(servicio.listarReclamosSucursales(), "SUCURSAL H20"));
		assertTrue(contiene(servicio.listarReclamosFormaResolucion(), "FORMA H20"));
		assertTrue(contiene(servicio.listarReclamosEstados(), "ESTADO 2"));
		assertFalse(contiene(servicio.listarReclamosEstados(), "ESTADO 1"));
		// los lugares de plastico a elegir (sin 1, 4 ni 9, de accion 1 o 3) tras el de "todos"; las observaciones
		jt().update("insert into t_vis_tra_plasticoslugares (c_id_plasticolugar, c_descripcion, c_renueva, c_accion) values (960700, 'LUGAR H20', 'N', 3)");
		jt().update("insert into t_vis_tra_plasticosobservacion (c_descripcion) values ('OBSERVACION H20')");
		List lugares = servicio.listarLugarPlastico();
		assertEquals("Distino de plasticos", ((com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar) lugares.get(0)).getDescripcion());
		assertTrue(contiene(lugares, "LUGAR H20"));
		assertFalse(contiene(lugares, "En poder del cliente"));
		assertTrue(contiene(servicio.listarObservacionPlastico(), "OBSERVACION H20"));

		// Uploaded files are read back from webapps/reclamos under the directory named by the
		// catalina.home system property.
		File dir = new File(System.getProperty("catalina.home"), "webapps/reclamos");
		// dos adjuntos seguidos: cada uno queda en su archivo, con su contenido
		List primero = servicio.subirArchivoPdf("%PDF-1.4 H20".getBytes("ISO-8859-1"));
		List segundo = servicio.subirArchivoPdf("%PDF-1.4 OTRO".getBytes("ISO-8859-1"));
		assertEquals("%PDF-1.4 H20", new String(java.nio.file.Files.readAllBytes(new File(dir, (String) primero.get(0)).toPath()), "ISO-8859-1"));
		assertEquals("%PDF-1.4 OTRO", new String(java.nio.file.Files.readAllBytes(new File(dir, (String) segundo.get(0)).toPath()), "ISO-8859-1"));
	}

	/**
	 * Matches elements by calling getDescripcion reflectively, so any catalog type with that
	 * getter works. It returns true on the first match, and an element without the getter throws
	 * NoSuchMethodException.
	 */
	private static boolean contiene(List lista, String descripcion) throws Exception {
		for (Object o : lista) {
			if (descripcion.equals(o.getClass().getMethod("getDescripcion").invoke(o))) {
				return true;
			}
		}
		return false;
	}
}
