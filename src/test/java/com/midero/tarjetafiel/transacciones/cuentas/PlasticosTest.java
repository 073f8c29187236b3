/*
 * Checks the card services from end to end. Cards waiting to be embossed are grouped into a lot,
 * and the lot's embossing file is written under catalina.home and then regenerated. PINs and
 * numbers are generated, an expiring card is renewed, cards are activated and deactivated with
 * their history, and the month's cards to activate are listed. Beans are fetched by name from
 * Contexto and reference rows are loaded by id through Cuentas.dao(). Several tests first put a
 * card into the needed state with direct SQL, call the service, and then re-read the card to check
 * what was stored.
 */
package com.midero.tarjetafiel.transacciones.cuentas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.operador.negocio.Operador;
import com.midero.tarjetafiel.transacciones.exception.PlasticoLoteException;
import com.midero.tarjetafiel.transacciones.negocio.ClienteTransaccion;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoCliente;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoEstado;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoHistorial;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLote;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoLugar;
import com.midero.tarjetafiel.transacciones.negocio.PlasticoOperacion;
import com.midero.tarjetafiel.transacciones.service.PlasticoLoteService;
import com.midero.tarjetafiel.transacciones.service.impl.PlasticoClienteServiceImpl;

/** Emision de plasticos (numero, PIN, renovacion, activacion) y embozado por lote. */
public class PlasticosTest {

	static PlasticoClienteServiceImpl plasticos() {
		return (PlasticoClienteServiceImpl) Contexto.bean("plasticoClienteService");
	}

	static PlasticoLoteService lotes() {
		return (PlasticoLoteService) Contexto.bean("plasticoLoteService");
	}

	/**
	 * Runs a single-value count query with positional parameters through the shared JdbcTemplate.
	 */
	static int filas(String sql, Object... args) {
		return Cuentas.jdbc().queryForInt(sql, args);
	}

	/**
	 * Loads a reference row by primary key; the tests rely on the ids they pass, such as 1, 2, 4
	 * and 12, already existing in the database.
	 */
	static PlasticoEstado estado(long id) {
		return (PlasticoEstado) Cuentas.dao().get(PlasticoEstado.class, Long.valueOf(id));
	}

	static PlasticoLugar lugar(long id) {
		return (PlasticoLugar) Cuentas.dao().get(PlasticoLugar.class, Long.valueOf(id));
	}

	/** Los plasticos de la cuenta que la lista general da para embozar. */
	static List aEmbozar(ClienteTransaccion titular) throws Exception {
		// The service returns every card waiting to be embossed across all accounts. Only those
		// whose account id equals this holder's client id are kept, so data from other accounts
		// does not affect the counts.
		List mios = new ArrayList();
		for (Iterator i = plasticos().obtenerPlasticosAEmbozar().iterator(); i.hasNext();) {
			PlasticoCliente p = (PlasticoCliente) i.next();
			if (titular.getIdCliente().equals(p.obtenerIdCuentaPlastico())) {
				mios.add(p);
			}
		}
		return mios;
	}

	@Test
	public void embozadoDeUnLote() throws Exception {
		Operador op = Cuentas.operador(91761);
		ClienteTransaccion titular = Cuentas.cuenta("91761000", 1, 0, op);
		// Passing 1 as the second Cuentas.cuenta argument gives this account two cards to emboss.
		List emb = aEmbozar(titular);
		assertEquals(2, emb.size());
		PlasticoLote lote = new PlasticoLote();
		lote.setFechaGeneracion(new Date());
		// The link is set on both sides, card to lot and lot to card, before the save. The save
		// then fills in the counts checked next: 2 cards and 1 holder.
		for (Iterator i = emb.iterator(); i.hasNext();) {
			PlasticoCliente p = (PlasticoCliente) i.next();
			p.setPlasticoLote(lote);
			lote.getPlasticos().add(p);
		}
		lotes().guardarPlasticoLote(lote);
		assertEquals(Integer.valueOf(2), lote.getCantidadPlasticos());
		assertEquals(Integer.valueOf(1), lote.getCantidadTitulares());
		// Cards assigned to a lot no longer appear in the embossing list.
		assertTrue(aEmbozar(titular).isEmpty());

		// The file is generated before modificarPlasticoLote saves the lot, and the path read back
		// with leerLote below is expected to be stored by then.
		lotes().generarArchivoEmbozadoPorLote(lote, op);
		lotes().modificarPlasticoLote(lote);
		// The lot id padded to six digits names both the folder and the file: id 42 gives 000042
		// and .../embozos/000042/data000042.tst.
		String nro = new java.text.DecimalFormat("000000").format(lote.getIdPlastLote());
		String home = System.getProperty("catalina.home");
		File archivo = new File(home + "/archivos/embozos/" + nro + "/data" + nro + ".tst");
		assertTrue(archivo.getPath(), archivo.exists());
		// The lot keeps the path in the shorter //embozos/... form, without the catalina.home
		// prefix.
		assertEquals("//embozos/" + nro + "/data" + nro + ".tst", lotes().leerLote(lote.getIdPlastLote()).getArchivoEmbozadora());
		// Lines are split on CRLF; three lines means one header plus one record per card.
		String[] lineas = new String(Files.readAllBytes(archivo.toPath()), StandardCharsets.UTF_8).split("\r\n");
		assertEquals(3, lineas.length);
		// The header starts with DATA.TST,host, followed by today's date as dd/MM/yy and a comma.
		assertTrue(lineas[0], lineas[0].startsWith("DATA.TST,host," + new SimpleDateFormat("dd/MM/yy").format(new Date()) + ","));
		PlasticoCliente t = (PlasticoCliente) titular.getPlasticoClienteSet().iterator().next();
		SimpleDateFormat yyMM = new SimpleDateFormat("yyMM");
		// The holder record holds these fields in order: card number, name padded to 20, first
		// name padded to 22, expiry as yyMM, the literal C00 plus two spaces, the PIN as three
		// digits (7 gives 007), and the start date as yyMM.
		String esperado = t.getNumero() + pad("PEREZ 91761000", 20) + pad("ANA", 22) + yyMM.format(t.getVigenciaHasta()) + "C00  "
				+ new java.text.DecimalFormat("000").format(t.getPin()) + yyMM.format(t.getVigenciaDesde());
		// The order of the two card records is not fixed, so the holder's record may be either
		// one.
		assertTrue(lineas[1] + " / " + lineas[2], lineas[1].equals(esperado) || lineas[2].equals(esperado));

		PlasticoLote completo = lotes().leerLoteCompleto(lote.getIdPlastLote());
		assertEquals(2, completo.getPlasticos().size());
		assertEquals(1, lotes().listarLotes(new Filtro("idPlastLote", 1, lote.getIdPlastLote())).size());
		assertEquals(lote.getIdPlastLote(), lotes().obtenerLoteActivo().getIdPlastLote());
		// No card of the lot is pending confirmation until both are moved, by direct SQL, to a new
		// place of type CONFIRMA; after that the count becomes 2.
		assertEquals(Long.valueOf(0), lotes().verificarPlasticosPendConfirmar(lote.getIdPlastLote()));
		PlasticoLugar confirma = new PlasticoLugar(null, "CORREO H17", PlasticoLugar.CONFIRMA);
		Cuentas.dao().guardar(confirma);
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_lugarplastico = ? where c_id_lote = ?", confirma.getIdPlasticoLugar(),
				lote.getIdPlastLote());
		assertEquals(Long.valueOf(2), lotes().verificarPlasticosPendConfirmar(lote.getIdPlastLote()));

		// Regenerating writes to the shared regenerado folder instead of the lot's own folder and
		// returns the path. Canonical paths are compared because the returned string may be built
		// differently from the expected one.
		String regenerado = lotes().regenerarArchivoEmbozo(completo, op);
		assertEquals(new File(home + "/archivos/embozos/regenerado/data" + nro + ".tst").getCanonicalPath(), new File(regenerado).getCanonicalPath());
		assertEquals(3, new String(Files.readAllBytes(new File(regenerado).toPath()), StandardCharsets.UTF_8).split("\r\n").length);
	}

	/**
	 * Right-pads with spaces up to n characters; a longer string comes back unchanged, not cut.
	 * For example, pad("ANA", 22) gives ANA followed by 19 spaces.
	 */
	static String pad(String s, int n) {
		StringBuffer sb = new StringBuffer(s);
		while (sb.length() < n) {
			sb.append(' ');
		}
		return sb.toString();
	}

	@Test
	public void loteVacioNoGeneraArchivo() {
		try {
			// A new lot holds no cards, so the service must refuse with PlasticoLoteException;
			// only the start of the message is checked.
			lotes().generarArchivoEmbozadoPorLote(new PlasticoLote(), Cuentas.operador(91761));
			fail();
		} catch (PlasticoLoteException e) {
			assertTrue(e.getMessage().startsWith("El archivo de embozo no se puede generar"));
		}
	}

	@Test
	public void numeroYPin() throws Exception {
		Operador op = Cuentas.operador(91762);
		ClienteTransaccion titular = Cuentas.cuenta("91762000", 0, 0, op);
		PlasticoCliente p = (PlasticoCliente) titular.getPlasticoClienteSet().iterator().next();
		// Thirty draws check that every generated PIN differs from the card's current one and
		// stays within 1..999.
		for (int i = 0; i < 30; i++) {
			Long pin = plasticos().generarPin(p.getNumero());
			assertFalse(pin.equals(p.getPin()));
			assertTrue(pin.longValue() >= 1 && pin.longValue() <= 999);
		}
		// A second card for the same holder gets its number from crearNroCliPlastico. That number
		// must pass ClienteTransaccionTest.numeroValido and differ from the first card's number.
		PlasticoCliente otro = new PlasticoCliente(titular, op, 12);
		plasticos().crearNroCliPlastico(otro);
		assertTrue(ClienteTransaccionTest.numeroValido(otro.getNumero()));
		assertFalse(otro.getNumero().equals(p.getNumero()));
	}

	@Test
	public void plasticoSinIdNoEsIgual() {
		// Equality follows the id: a saved card equals another card with the same id but not a
		// card without one.
		PlasticoCliente guardado = new PlasticoCliente(Long.valueOf(91769), null);
		assertFalse(guardado.equals(new PlasticoCliente(null, null)));
		assertTrue(guardado.equals(new PlasticoCliente(Long.valueOf(91769), null)));
	}

	@Test
	public void renovacionDeUnPlasticoQueVence() throws Exception {
		Operador op = Cuentas.operador(91763);
		ClienteTransaccion titular = Cuentas.cuenta("91763000", 0, 0, op);
		Long id = titular.getIdCliente();
		PlasticoCliente p = (PlasticoCliente) titular.getPlasticoClienteSet().iterator().next();
		// entregado, activo, vence el mes que viene y la cuenta tuvo movimiento
		Calendar vence = Calendar.getInstance();
		vence.add(Calendar.MONTH, 1);
		// The card is written directly as state 1 and place 4 with expiry one month ahead; the
		// movement row below uses the fixed id 917630 and the database's current date.
		Cuentas.jdbc().update("update t_vis_tra_plasticosclientes set c_id_estadoplastico = 1, c_id_lugarplastico = 4, c_vigencia_hasta = ? where c_id_plasticocliente = ?",
				new Timestamp(vence.getTimeInMillis()), p.getIdPlasticocliente());
		Cuentas.jdbc().update("insert into t_vis_tra_ctacte_clientes (c_id_ctacte_cliente, c_id_cliente, c_id_concepto_detalle, c_importe, c_signo, c_timestamp)"
				+ " values (?, ?, 1, 10, 1, sysdate)", Long.valueOf(917630), id);
		PlasticoCliente vencido = null;
		// The renewal list also includes other accounts' cards, so it is scanned for this card's
		// id. The one-month expiry must put the card in the list obtained with argument 6.
		for (Iterator i = plasticos().obtenerPlasticosRenovacion(Long.valueOf(6)).iterator(); i.hasNext();) {
			PlasticoCliente c = (PlasticoCliente) i.next();
			if (c.getIdPlasticocliente().equals(p.getIdPlasticocliente())) {
				vencido = c;
			}
		}
		assertNotNull(vencido);
		// The clone keeps vence unchanged; the new card runs from the old expiry to three years
		// later.
		Calendar hasta = (Calendar) vence.clone();
		hasta.add(Calendar.YEAR, 3);
		PlasticoCliente nuevo = plasticos().crearRenovado(vencido, vence.getTime(), hasta.getTime(), null, lugar(1),
				op, (PlasticoOperacion) Cuentas.dao().get(PlasticoOperacion.class, Long.valueOf(1)));
		plasticos().grabarPlasticoCliente(nuevo);
		// A renewal keeps the card number but gets a new PIN. The saved card is read back in state
		// 2 with one history row, and the client now has two card rows.
		assertEquals(p.getNumero(), nuevo.getNumero());
		assertFalse(nuevo.getPin().equals(vencido.getPin()));
		PlasticoCliente leido = plasticos().leerPlasticoCliente(nuevo.getIdPlasticocliente());
		assertEquals(Long.valueOf(2), leido.getEstadoPlastico().getIdPlasticoEstado());
		assertEquals(1, plasticos().buscarPlasticoHistorialPlastico(leido).size());
		assertEquals(2, filas("select count(*) from t_vis_tra_plasticosclientes where c_id_cliente = ?", id));
	}

	@Test
	public void activacionDesactivacionYLecturas() throws Exception {
		Operador op = Cuentas.operador(91764);
		ClienteTransaccion titular = Cuentas.cuenta("91764000", 1, 0, op);
		Cuentas.diaPago(titular, 5);
		// Re-read so that the holder object and its card set reflect what diaPago stored.
		titular = Cuentas.servicio().leerCliente(titular.getIdCliente());
		PlasticoCliente p = (PlasticoCliente) titular.getPlasticoClienteSet().iterator().next();
		// una tarjeta que todavia no empieza su vigencia solo se actualiza
		PlasticoCliente futura = new PlasticoCliente(titular, op, 12);
		plasticos().crearNroCliPlastico(futura);
		Calendar mesQueViene = Calendar.getInstance();
		mesQueViene.add(Calendar.MONTH, 1);
		futura.setVigenciaDesde(new Timestamp(mesQueViene.getTimeInMillis()));
		futura.setEstadoPlastico(estado(2));
		futura.setPlasticoLugar(lugar(1));
		// The future card is saved in state 2 at place 1, alongside the current card that came
		// with the account.
		plasticos().grabarPlasticoCliente(futura);
		PlasticoOperacion sinCargo = (PlasticoOperacion) Cuentas.dao().get(PlasticoOperacion.class, Long.valueOf(1));
		List lista = new ArrayList();
		lista.add(p);
		lista.add(futura);
		// Activating with states 1 and 2 moves the current card to 1, while the future card keeps
		// 2.
		plasticos().activarPlasticos(lista, titular, estado(1), estado(2), sinCargo, op);
		assertEquals(Long.valueOf(1), plasticos().leerPlasticoCliente(p.getIdPlasticocliente()).getEstadoPlastico().getIdPlasticoEstado());
		assertEquals(Long.valueOf(2), plasticos().leerPlasticoCliente(futura.getIdPlasticocliente()).getEstadoPlastico().getIdPlasticoEstado());
		try {
			// A null second state must make activarPlasticos throw PlasticoClienteException with
			// exactly this message.
			plasticos().activarPlasticos(lista, titular, estado(1), null, sinCargo, op);
			fail();
		} catch (com.midero.tarjetafiel.transacciones.exception.PlasticoClienteException e) {
			assertEquals("Error al leer los estados de los pl\u00c3\u00a1sticos", e.getMessage());
		}

		// lecturas por numero de plastico: el titular primero y despues su adicional
		List cuenta = plasticos().getTitularPlasticoFlex(new Filtro("numero", 8, p.getNumero()), 1, null);
		assertEquals(2, cuenta.size());
		assertEquals(titular.getIdCliente(), ((ClienteTransaccion) cuenta.get(0)).getIdCliente());
		assertEquals(titular.getIdCliente(), ((ClienteTransaccion) cuenta.get(1)).getIdTitular());
		assertEquals(titular.getIdCliente(), plasticos().getPlasticoClienteFlex(new Filtro("numero", 8, p.getNumero())).getIdCliente());
		// un numero que no es de ninguna tarjeta no encuentra nada
		assertNull(plasticos().getPlasticoClienteFlex(new Filtro("numero", 8, "0000000091764000")));
		assertTrue(plasticos().getTitularPlasticoFlex(new Filtro("numero", 8, "0000000091764000"), 1, null).isEmpty());
		// Page 1 of up to 10 rows; the card number matches exactly one card.
		Paginador pag = new Paginador();
		pag.setPagina(1);
		pag.setCantidadRegistros(10);
		assertEquals(1, plasticos().getPlasticoClienteFlex(new Filtro("numero", 8, p.getNumero()), pag).getResult().size());

		// desactivacion: estado, lugar y un renglon de historia
		PlasticoCliente activa = plasticos().leerPlasticoCliente(p.getIdPlasticocliente());
		// Cuentas.lista wraps the single card in a list.
		plasticos().desactivarPlasticos(Cuentas.lista(activa), estado(2), lugar(12), op);
		PlasticoCliente baja = plasticos().leerPlasticoCliente(p.getIdPlasticocliente());
		assertEquals(Long.valueOf(2), baja.getEstadoPlastico().getIdPlasticoEstado());
		assertEquals(Long.valueOf(12), baja.getPlasticoLugar().getIdPlasticoLugar());
		List historia = plasticos().buscarPlasticoHistorialPlastico(baja);
		// There are three history rows in all, and exactly one of them carries place 12 from this
		// deactivation.
		assertEquals(3, historia.size());
		int conLugar12 = 0;
		for (Iterator i = historia.iterator(); i.hasNext();) {
			if (Long.valueOf(12).equals(((PlasticoHistorial) i.next()).getPlasticoLugar().getIdPlasticoLugar())) {
				conLugar12++;
			}
		}
		assertEquals(1, conLugar12);
	}

	@Test
	public void plasticosParaActivarDelMes() throws Exception {
		ClienteTransaccion titular = Cuentas.cuenta("91765000", 0, 0, Cuentas.operador(91765));
		Long id = titular.getIdCliente();
		// inactivo, en poder del cliente, con operacion y vigente desde este mes; vigente desde el mes pasado, no
		String vigencia = "update t_vis_tra_plasticosclientes set c_id_estadoplastico = 2, c_id_lugarplastico = 4, c_id_operacion = 1, c_vigencia_desde = ? where c_id_cliente = ?";
		// The update applies to every card of the client; with this one-card account, exactly one
		// card is listed for this month.
		Cuentas.jdbc().update(vigencia, new Date(), id);
		assertEquals(1, deLaCuenta(plasticos().obtenerPlasticosActivar(), id));
		Calendar mesPasado = Calendar.getInstance();
		mesPasado.add(Calendar.MONTH, -1);
		// Moving the start date to last month drops the card from the list.
		Cuentas.jdbc().update(vigencia, mesPasado.getTime(), id);
		assertEquals(0, deLaCuenta(plasticos().obtenerPlasticosActivar(), id));
	}

	/**
	 * Counts the cards in the list that belong to the given client id.
	 */
	private static int deLaCuenta(List plasticos, Long id) {
		int n = 0;
		for (Iterator i = plasticos.iterator(); i.hasNext();) {
			if (id.equals(((PlasticoCliente) i.next()).getClienteTransaccion().getIdCliente())) {
				n++;
			}
		}
		return n;
	}
}
