/*
 * Covers the account life cycle through the client service: opening with adicionales and a
 * garante, changing the structure from an approved request, blocking and unblocking, moving cards
 * to the judicial place, changing the payment day, searches with filters and pages, and email and
 * phone changes with their history rows. Accounts and persons come from Cuentas; renglon and
 * solicitud build request objects, never saved, that modificarEstructuraCuenta reads. Checks mix
 * service reads with direct SQL counts through filas. Most operations get a client freshly read
 * from the service, and the failure tests expect the service's exception and, for a failed
 * opening, that no account or card remained.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.commons.paginacion2.Page;
import com.midero.tarjetafiel.evaluacion.negocio.DiaPago;
import com.midero.tarjetafiel.evaluacion.negocio.EstadoSolicitud;
import com.midero.tarjetafiel.evaluacion.negocio.IndividuoEvaluacion;
import com.midero.tarjetafiel.evaluacion.negocio.Solicitud;
import com.midero.tarjetafiel.evaluacion.negocio.SolicitudIndividuo;
import com.midero.tarjetafiel.evaluacion.negocio.TipoIndividuo;
import com.midero.tarjetafiel.general.negocio.Email;
import com.midero.tarjetafiel.general.negocio.Telefono;
import com.midero.tarjetafiel.general.negocio.TipoTelefono;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.dao.impl.ClienteTransaccionDaoHibernateImpl;
import com.midero.tarjetafiel.transacciones.exception.ClienteTransaccionException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.service.impl.ClienteTransaccionServiceImpl;

/** Cuentas de clientes (alta con adicionales y garante, estructura, bloqueo, judicial, dia de pago, busquedas, contactos). */
public class ClienteTransaccionTest {

	/**
	 * The same bean Cuentas.servicio() returns, cast to its implementation type for the calls made
	 * here.
	 */
	static ClienteTransaccionServiceImpl servicio() {
		return (ClienteTransaccionServiceImpl) Cuentas.servicio();
	}

	/** Luhn sobre los 16 digitos. */
	static boolean numeroValido(String n) {
		// Doubles the digits at even positions counting from the left, which in a 16-digit number
		// are the ones the Luhn check doubles; a doubled value above 9 loses 9, e.g. 7 gives 14,
		// then 5.
		int suma = 0;
		for (int i = 0; i < n.length(); i++) {
			// Every character is taken as a digit; the subtraction yields its value 0 to 9.
			int d = n.charAt(i) - '0';
			if (i % 2 == 0) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			suma += d;
		}
		// Length is checked after the loop, so a string not 16 long fails whatever its sum.
		return n.length() == 16 && suma % 10 == 0;
	}

	/**
	 * Returns the first card of the set; the tests call it on clients with one card, as asserted
	 * in the first test, otherwise which card comes back depends on the set's order.
	 */
	static PlasticoCliente plastico(ClienteTransaccion c) {
		return (PlasticoCliente) c.getPlasticoClienteSet().iterator().next();
	}

	/**
	 * Count query through Cuentas' JdbcTemplate; the SQL must yield one numeric value.
	 */
	static int filas(String sql, Object... args) {
		return Cuentas.jdbc().queryForInt(sql, args);
	}

	/**
	 * Runs one account through several operations in order, so later steps depend on the state
	 * earlier steps left behind.
	 */
	@Test
	public void cuentaConAdicionalesYGarante() throws Exception {
		Operador op = Cuentas.operador(91701);
		ClienteTransaccion titular = Cuentas.cuenta("91701000", 2, 1, op);
		assertEquals(Long.valueOf(0), titular.getAdicional());
		assertNull(titular.getIdTitular());
		// compareTo ignores scale, so the "50000.00" that Cuentas passes equals 50000 here, where
		// equals would fail.
		assertEquals(0, new BigDecimal("50000").compareTo(titular.getLimiteCredito()));
		List adic = Cuentas.adicionales(titular);
		assertEquals(2, adic.size());
		// Cuentas.adicionales orders by adicional number, so the first element is number 1 and the
		// second number 2.
		assertEquals(Long.valueOf(1), ((ClienteTransaccion) adic.get(0)).getAdicional());
		assertEquals(Long.valueOf(2), ((ClienteTransaccion) adic.get(1)).getAdicional());
		List todos = new ArrayList(adic);
		todos.add(titular);
		// Collects the three card numbers; a set of size 3 at the end shows they are all
		// different.
		Set numeros = new HashSet();
		for (Iterator i = todos.iterator(); i.hasNext();) {
			ClienteTransaccion c = (ClienteTransaccion) i.next();
			assertEquals(Long.valueOf(1), c.getEstadoCliente().getIdEstadoCliente());
			assertEquals("H", c.getHabilitadoConsumo());
			assertEquals(1, c.getPlasticoClienteSet().size());
			PlasticoCliente p = plastico(c);
			// The card number is the failure message, so a bad prefix or check digit shows which
			// number failed.
			assertTrue(p.getNumero(), p.getNumero().startsWith("504906") && numeroValido(p.getNumero()));
			assertTrue(p.getPin().longValue() >= 1 && p.getPin().longValue() <= 999);
			assertEquals(Long.valueOf(2), p.getEstadoPlastico().getIdPlasticoEstado());
			assertEquals(Long.valueOf(1), p.getPlasticoLugar().getIdPlasticoLugar());
			assertTrue(p.getVigenciaHasta().after(p.getVigenciaDesde()));
			// The only history row is the one written when the card was created.
			assertEquals(1, p.getPlasticoHistorialSet().size());
			numeros.add(p.getNumero());
		}
		assertEquals(3, numeros.size());
		assertEquals(1, filas("select count(*) from t_vis_tra_garantes where c_id_cliente = ? and c_activo = 'S'", titular.getIdCliente()));
		// The titular's person exists as titular but not as adicional; the first adicional's
		// person exists as adicional.
		assertFalse(servicio().noExisteComoTitular(titular.getIndividuo()));
		assertTrue(servicio().noExisteComoAdicional(titular.getIndividuo()));
		assertFalse(servicio().noExisteComoAdicional(((ClienteTransaccion) adic.get(0)).getIndividuo()));

		// Estructura: un adicional nuevo (numero 3), baja del adicional 1 y del garante.
		IndividuoEvaluacion nuevo = Cuentas.individuo("9170100013", "Perez", "Tercero");
		// The garante is read by direct SQL; queryForLong expects exactly one garante row, which
		// holds because the account was opened with one.
		Long idGarante = Long.valueOf(Cuentas.jdbc().queryForLong(
				"select c_id_individuo from t_vis_tra_garantes where c_id_cliente = ?", titular.getIdCliente()));
		// Three rows: a new active adicional, the first adicional with activo and nuevo "N" to
		// remove it, and the garante with type 2 and "N" to remove it.
		Solicitud sol = solicitud(renglon(nuevo, 3, "S", "S"), renglon(((ClienteTransaccion) adic.get(0)).getIndividuo(), 3, "N", "N"),
				renglon((IndividuoEvaluacion) Cuentas.dao().get(IndividuoEvaluacion.class, idGarante), 2, "N", "N"));
		titular = servicio().leerCliente(titular.getIdCliente());
		servicio().modificarEstructuraCuenta(titular, sol, op);
		adic = Cuentas.adicionales(titular);
		// Adicionales 1 and 2 remain as rows and the new one is number 3, so 3 rows, ordered so
		// index 0 is the removed one and index 2 the new one.
		assertEquals(3, adic.size());
		ClienteTransaccion baja = (ClienteTransaccion) adic.get(0);
		assertEquals(Long.valueOf(4), baja.getEstadoCliente().getIdEstadoCliente());
		assertEquals("D", baja.getHabilitadoConsumo());
		// Removing the adicional adds a second history row to its card.
		assertEquals(2, plastico(baja).getPlasticoHistorialSet().size());
		ClienteTransaccion tercero = (ClienteTransaccion) adic.get(2);
		assertEquals(Long.valueOf(3), tercero.getAdicional());
		assertTrue(numeroValido(plastico(tercero).getNumero()));
		assertEquals(1, filas("select count(*) from t_vis_tra_garantes where c_id_cliente = ? and c_activo = 'N' and c_fecha_baja is not null",
				titular.getIdCliente()));

		// Bloqueo y desbloqueo.
		Long id = titular.getIdCliente();
		// Returns the label of the next action: before any block it offers "Bloquear Cuenta".
		assertEquals("Bloquear Cuenta", servicio().getBloqueDesbloqueo(id));
		// Each call toggles the block and returns the label for the next toggle, so blocking
		// answers "Desbloquear Cuenta" and unblocking answers "Bloquear Cuenta" again.
		assertEquals("Desbloquear Cuenta", servicio().haceBloqueDesbloqueo(id, 91701L));
		ClienteTransaccion bloqueado = servicio().leerCliente(id);
		assertEquals(Long.valueOf(3), bloqueado.getEstadoCliente().getIdEstadoCliente());
		assertEquals("D", bloqueado.getHabilitadoConsumo());
		assertEquals("Bloquear Cuenta", servicio().haceBloqueDesbloqueo(id, 91701L));
		assertEquals("H", servicio().leerCliente(id).getHabilitadoConsumo());

		// Plasticos a lugar judicial: los activos pasan a inactivos con el motivo 10 y un renglon de historia mas.
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_estadoplastico = 1 where c_id_cliente = ?", id);
		titular = servicio().leerCliente(id);
		servicio().plasticoLugarJudicial(titular, Cuentas.adicionales(titular), op);
		assertEquals(0, filas("select count(*) from t_vis_tra_plasticosclientes p join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where (c.c_id_cliente = ? or c.c_id_titular = ?) and p.c_id_estadoplastico <> 2", id, id));
		// One creation row plus one judicial row gives 2.
		assertEquals(2, plastico(servicio().leerCliente(id)).getPlasticoHistorialSet().size());
		assertEquals(Long.valueOf(10), plastico(servicio().leerCliente(id)).getIdMotivoCierre());
		// The card list reports the motive as the text "Judicial" and carries the state's date.
		PlasticoCliente judicial = (PlasticoCliente) servicio().buscarPlasticosCliente(id).get(0);
		assertEquals("Judicial", judicial.getMotivoCierre());
		assertNotNull(judicial.getFechaEstado());

		// Cambio de dia de pago por el procedimiento.
		DiaPago dia = new DiaPago();
		dia.setDiaPago(Integer.valueOf(17));
		Cuentas.dao().guardar(dia);
		servicio().iniciarProcesoCambioDiaPago(17, java.sql.Date.valueOf("2091-01-10"), id, dia.getIdDiaPago());
		// The change also reaches the third adicional, read by its own id.
		assertEquals(Integer.valueOf(17), servicio().getDiaPagoCliente(id));
		assertEquals(Integer.valueOf(17), servicio().getDiaPagoCliente(tercero.getIdCliente()));
	}

	/**
	 * Builds an unsaved request row for one person; the type is created with only its id, and
	 * every row is marked accepted.
	 */
	static SolicitudIndividuo renglon(IndividuoEvaluacion ind, long tipo, String activo, String nuevo) {
		SolicitudIndividuo r = new SolicitudIndividuo();
		r.setIndividuoEvaluacion(ind);
		TipoIndividuo t = new TipoIndividuo();
		t.setIdTipoIndividuo(Long.valueOf(tipo));
		r.setTipoIndividuo(t);
		r.setActivo(activo);
		r.setAceptado("S");
		r.setNuevo(nuevo);
		return r;
	}

	/**
	 * Builds an unsaved approved request with a fixed number; the LinkedHashSet keeps the rows in
	 * the order given.
	 */
	static Solicitud solicitud(SolicitudIndividuo... renglones) {
		Solicitud s = new Solicitud();
		s.setNroSolicitud("SOL-H17");
		EstadoSolicitud e = new EstadoSolicitud();
		e.setDescripcion("APROBADA");
		s.setEstados(e);
		Set set = new java.util.LinkedHashSet();
		for (SolicitudIndividuo r : renglones) {
			set.add(r);
		}
		s.setSolicIndividuos(set);
		return s;
	}

	@Test
	public void busquedasYPaginas() throws Exception {
		Operador op = Cuentas.operador(91702);
		// One adicional and no garante.
		ClienteTransaccion titular = Cuentas.cuenta("91702000", 1, 0, op);
		Filtro f = new Filtro("individuo.nroDocumento", 8, "91702000");
		Paginador pag = new Paginador();
		pag.setPagina(1);
		pag.setCantidadRegistros(10);
		// The second filter uses the document Cuentas would give the first garante, and this
		// account has no garante; the result is the titular alone, with the locality name
		// Cuentas.individuo stores.
		List lista = servicio().getClienteFlex(f, pag, new Filtro("individuo.nroDocumento", 8, "9170200021")).getResult();
		assertEquals(1, lista.size());
		ClienteTransaccion leido = (ClienteTransaccion) lista.get(0);
		assertEquals(titular.getIdCliente(), leido.getIdCliente());
		assertEquals("LOCALIDAD H17", leido.getIndividuo().getDomicilio().getLocalidad().getNombre());
		pag = new Paginador();
		pag.setPagina(1);
		pag.setCantidadRegistros(10);
		// Filtering by the titular's id finds its single adicional.
		assertEquals(1, servicio().buscarClientesListFlex(new Filtro("idTitular", 1, titular.getIdCliente()), pag).size());
		Page page = servicio().getPage(new Filtro("individuo.nroDocumento", 8, "91702000"), 1, 10);
		assertEquals(1, page.getThisPageElements().size());
		ClienteTransaccion consulta = servicio().buscarClienteConsultaFlex(new Filtro("idCliente", 1, titular.getIdCliente()));
		assertEquals(titular.getIdCliente(), consulta.getIdCliente());
		// No client has this id, and the lookup answers null instead of throwing.
		assertNull(servicio().buscarClienteConsultaFlex(new Filtro("idCliente", 1, Long.valueOf(-91702))));
		// la cuenta que se busca por el numero de su tarjeta
		Cuentas.diaPago(titular, 5);
		// buscarPlasticoFlex belongs to the DAO, so the DAO bean is fetched and cast to its
		// Hibernate implementation.
		ClienteTransaccionDaoHibernateImpl dao = (ClienteTransaccionDaoHibernateImpl) Contexto.bean("clienteTransaccionDao");
		assertEquals(titular.getIdCliente(), dao.buscarPlasticoFlex(new Filtro("numero", 8, plastico(titular).getNumero())).getIdCliente());
		// Generated card numbers start with 504906, as the first test checks, so this number
		// matches no card and the lookup answers null.
		assertNull(dao.buscarPlasticoFlex(new Filtro("numero", 8, "0000000091702000")));
		List plasticos = servicio().buscarPlasticosCliente(titular.getIdCliente());
		assertEquals(plastico(titular).getNumero(), ((PlasticoCliente) plasticos.get(0)).getNumero());
		try {
			// A null lawyer is rejected with this exact message.
			servicio().buscarClienteJudicial(titular, null);
			fail();
		} catch (ClienteTransaccionException e) {
			assertEquals("Se debe especificar un cliente y un abogado", e.getMessage());
		}
	}

	@Test
	public void mediosDeContactoConHistoria() throws Exception {
		// The operator row must exist; its code 91703 is passed as a plain Long to the contact
		// calls below.
		Cuentas.operador(91703);
		IndividuoEvaluacion ind = Cuentas.individuo("91703000", "Diaz", "Eva");
		Long idInd = ind.getIdIndividuo();
		Email mail = new Email();
		mail.setEmail("eva@h17.test");
		// The contact calls take their arguments in differing orders: email add takes the email,
		// person and operator, while modify, delete and phone add start with the operator.
		List mails = servicio().agregarEmail(mail, idInd, Long.valueOf(91703));
		assertEquals(1, mails.size());
		Email nuevo = new Email();
		nuevo.setEmail("eva.diaz@h17.test");
		// Each call returns the person's current list; the modified address is the last element.
		mails = servicio().modificarEmail(Long.valueOf(91703), mail.getIdEmail(), nuevo, idInd);
		assertEquals("eva.diaz@h17.test", ((Email) mails.get(mails.size() - 1)).getEmail());
		// Modifying replaces the row rather than adding one, and writes the old address to history
		// as MODIFICAR.
		assertEquals(1, filas("select count(*) from t_vis_eva_emails where c_id_individuo = ?", idInd));
		assertEquals(1, filas("select count(*) from t_vis_gen_emails_historico where c_id_individuo = ? and c_tipo_ejecucion = 'MODIFICAR'"
				+ " and c_email = 'eva@h17.test'", idInd));
		// Deleting the only email returns an empty list and writes an ELIMINAR history row.
		assertTrue(servicio().eliminarEmail(Long.valueOf(91703), nuevo.getIdEmail(), idInd).isEmpty());
		assertEquals(0, filas("select count(*) from t_vis_eva_emails where c_id_individuo = ?", idInd));
		assertEquals(1, filas("select count(*) from t_vis_gen_emails_historico where c_id_individuo = ? and c_tipo_ejecucion = 'ELIMINAR'", idInd));

		TipoTelefono tipo = new TipoTelefono();
		tipo.setDescripcion("CELULAR H17");
		// The phone type is saved first so the phones below can refer to it.
		Cuentas.dao().guardar(tipo);
		Telefono tel = telefono(tipo, "155000001");
		List tels = servicio().agregarTelefono(Long.valueOf(91703), tel, idInd);
		assertEquals("155000001", ((Telefono) tels.get(tels.size() - 1)).getNroTlefono());
		Telefono otro = telefono(tipo, "155000002");
		tels = servicio().modificarTelefono(Long.valueOf(91703), tel.getIdTelefono(), otro, idInd);
		// Still one phone after the change, with the old number kept in history.
		assertEquals(1, tels.size());
		assertEquals(1, filas("select count(*) from t_vis_gen_telefonos_historico where c_id_individuo = ? and c_tipo_ejecucion = 'MODIFICAR'"
				+ " and c_nro_tlefono = '155000001'", idInd));
		assertTrue(servicio().eliminarTelefono(Long.valueOf(91703), otro.getIdTelefono(), idInd).isEmpty());
		assertEquals(0, filas("select count(*) from t_vis_eva_telefonos where c_id_individuo = ?", idInd));
		assertEquals(1, filas("select count(*) from t_vis_gen_telefonos_historico where c_id_individuo = ? and c_tipo_ejecucion = 'ELIMINAR'", idInd));
	}

	/**
	 * Builds an unsaved phone with a fixed area code and no operator.
	 */
	static Telefono telefono(TipoTelefono tipo, String nro) {
		Telefono t = new Telefono();
		t.setCodArea("261");
		t.setNroTlefono(nro);
		t.setTipo(tipo);
		t.setOperador(null);
		return t;
	}

	@Test
	public void altaQueFallaNoDejaNada() throws Exception {
		Operador op = Cuentas.operador(91704);
		IndividuoEvaluacion ind = Cuentas.individuo("91704000", "Sosa", "Luis");
		// A garante that was never saved makes the opening fail.
		List garanteSinGrabar = Cuentas.lista(new IndividuoEvaluacion());
		try {
			// Unlike Cuentas.cuenta, no promoter or request rows are inserted here before opening.
			servicio().crearNuevaCuenta(ind, garanteSinGrabar, new ArrayList(), op, new BigDecimal("1000"), "SOL-91704");
			fail();
		} catch (ClienteTransaccionException e) {
			// The service wraps the underlying failure, so the exception carries a cause.
			assertNotNull(e.getCause());
		}
		// No titular account and no card remain for the person, so the whole opening was undone.
		assertTrue(servicio().noExisteComoTitular(ind));
		assertEquals(0, filas("select count(*) from t_vis_tra_plasticosclientes p join t_vis_tra_clientes c on c.c_id_cliente = p.c_id_cliente"
				+ " where c.c_id_individuo = ?", ind.getIdIndividuo()));
	}

	@Test
	public void laBajaDeUnAdicionalCierraSoloElDeEsaCuenta() throws Exception {
		// The same person becomes adicional of two accounts: first of otra, then of titular.
		Operador op = Cuentas.operador(91705);
		ClienteTransaccion otra = Cuentas.cuenta("91705000", 1, 0, op);
		IndividuoEvaluacion ind = ((ClienteTransaccion) Cuentas.adicionales(otra).get(0)).getIndividuo();
		ClienteTransaccion titular = Cuentas.cuenta("91706000", 0, 0, op);
		// Two separate structure changes, each with the titular read fresh: one adds the person as
		// adicional, the next removes them.
		servicio().modificarEstructuraCuenta(servicio().leerCliente(titular.getIdCliente()), solicitud(renglon(ind, 3, "S", "S")), op);
		servicio().modificarEstructuraCuenta(servicio().leerCliente(titular.getIdCliente()), solicitud(renglon(ind, 3, "N", "N")), op);
		// Only the adicional row under titular goes to state 4; the row under otra stays in state
		// 1.
		assertEquals(Long.valueOf(4), ((ClienteTransaccion) Cuentas.adicionales(titular).get(0)).getEstadoCliente().getIdEstadoCliente());
		assertEquals(Long.valueOf(1), ((ClienteTransaccion) Cuentas.adicionales(otra).get(0)).getEstadoCliente().getIdEstadoCliente());
	}

	@Test
	public void unContactoQueFallaDaError() throws Exception {
		// No person has this id, so each contact call below must throw.
		Long sinIndividuo = Long.valueOf(-91707);
		try {
			servicio().agregarEmail(new Email(), sinIndividuo, Long.valueOf(91707));
			fail();
		} catch (ClienteTransaccionException e) {
		}
		try {
			servicio().eliminarTelefono(Long.valueOf(91707), Long.valueOf(-1), sinIndividuo);
			fail();
		} catch (ClienteTransaccionException e) {
		}
		try {
			servicio().agregarEmailApp("app@h17.test", sinIndividuo, "R-91707", "1");
			fail();
		} catch (ClienteTransaccionException e) {
		}
	}
}
