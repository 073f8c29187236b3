/*
 * Exercises the client tables of the legacy database through their service beans and checks the
 * results with direct SQL on the legacy data source. One test walks a single new client through
 * every table: client, second client row, additional, guarantor, individual, brand limit, card,
 * balance and logs. The others check consecutive numbering and not-found exceptions, duplicate
 * rejection, the card-number generator and an insert with no key. Each test creates its own
 * clients through nuevoCliente, so none reads another test's rows.
 */
package com.midero.tarjetafiel.legado;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.sql.DataSource;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;

import com.midero.tarjetafiel.Contexto;
import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.transacciones.dao.CliPlasticoDao;
import com.midero.tarjetafiel.transacciones.exception.CliAdicionalDuplicateException;
import com.midero.tarjetafiel.transacciones.exception.CliAdicionalException;
import com.midero.tarjetafiel.transacciones.exception.CliClienteException;
import com.midero.tarjetafiel.transacciones.exception.CliClienteNotFoundException;
import com.midero.tarjetafiel.transacciones.exception.CliMarcaException;
import com.midero.tarjetafiel.transacciones.exception.CliPlasticoDuplicateException;
import com.midero.tarjetafiel.transacciones.negocio.CliAdicional;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente;
import com.midero.tarjetafiel.transacciones.negocio.CliCliente2;
import com.midero.tarjetafiel.transacciones.negocio.CliCobSitLog;
import com.midero.tarjetafiel.transacciones.negocio.CliCredPend;
import com.midero.tarjetafiel.transacciones.negocio.CliGarante;
import com.midero.tarjetafiel.transacciones.negocio.CliIndividuo;
import com.midero.tarjetafiel.transacciones.negocio.CliMarca;
import com.midero.tarjetafiel.transacciones.negocio.CliPlastico;
import com.midero.tarjetafiel.transacciones.negocio.CliSaldoActual;
import com.midero.tarjetafiel.transacciones.negocio.CliSituacionLog;
import com.midero.tarjetafiel.transacciones.service.CliAdicionalService;
import com.midero.tarjetafiel.transacciones.service.CliCliente2Service;
import com.midero.tarjetafiel.transacciones.service.CliClienteService;
import com.midero.tarjetafiel.transacciones.service.CliCobSitLogService;
import com.midero.tarjetafiel.transacciones.service.CliCredPendService;
import com.midero.tarjetafiel.transacciones.service.CliGaranteService;
import com.midero.tarjetafiel.transacciones.service.CliIndividuoService;
import com.midero.tarjetafiel.transacciones.service.CliMarcaService;
import com.midero.tarjetafiel.transacciones.service.CliPlasticoService;
import com.midero.tarjetafiel.transacciones.service.CliSaldoActualService;
import com.midero.tarjetafiel.transacciones.service.CliSituacionLogService;

/** Tablas de clientes del sistema anterior, en su propia base (dataSourceLegacy). */
public class ClientesLegadoTest {

	/**
	 * Plain JDBC on the legacy data source, used to read back what the services wrote without
	 * going through their own read methods.
	 */
	private final JdbcTemplate legado = new JdbcTemplate((DataSource) Contexto.bean("dataSourceLegacy"));
	private final CliClienteService clientes = (CliClienteService) Contexto.bean("cliClienteService");
	private final CliAdicionalService adicionales = (CliAdicionalService) Contexto.bean("cliAdicionalService");
	private final CliPlasticoService plasticos = (CliPlasticoService) Contexto.bean("cliPlasticoService");

	/**
	 * Shorthand for beans used only once or twice, unlike the three services held as fields.
	 */
	private static Object bean(String nombre) {
		return Contexto.bean(nombre);
	}

	/**
	 * Stores a client with fixed CUIL, e-mail and fax. The tests then read the number the service
	 * assigned from the same object through getCliente.
	 */
	private CliCliente nuevoCliente(String apellido) throws Exception {
		CliCliente c = new CliCliente();
		c.setApellido(apellido);
		c.setCuil("20-12345678-3");
		c.setEMail("titular@correo.test");
		c.setFax("4000-0001");
		clientes.grabarCliCliente(c);
		return c;
	}

	@Test
	public void altaDeUnClienteEnTodasLasTablas() throws Exception {
		CliCliente c = nuevoCliente("PRUEBA");
		Long id = c.getCliente();
		// The number given to the new client must equal the largest C_CLIENTE after the insert, so
		// no existing client holds a higher one.
		assertEquals(legado.queryForLong("SELECT MAX(C_CLIENTE) FROM T_CLIENTES"), id.longValue());
		CliCliente leido = clientes.leerCliCliente(id);
		assertEquals("PRUEBA", leido.getApellido());
		assertEquals("titular@correo.test", leido.getEMail());
		// Update round trip: the changed surname must come back from a fresh read by id.
		leido.setApellido("CAMBIADO");
		clientes.actualizarCliCliente(leido);
		assertEquals("CAMBIADO", clientes.leerCliCliente(id).getApellido());

		CliCliente2 c2 = new CliCliente2();
		c2.setCliente(id);
		c2.setEmpresa("EMPRESA");
		((CliCliente2Service) bean("cliCliente2Service")).grabarCliCliente2(c2);
		c2.setEmpresa("OTRA");
		((CliCliente2Service) bean("cliCliente2Service")).actualizarCliCliente2(c2);
		// Read straight from T_CLIENTES2 so the check does not depend on the service's own
		// mapping.
		assertEquals("OTRA", legado.queryForObject("SELECT C_EMPRESA FROM T_CLIENTES2 WHERE C_CLIENTE = ?", new Object[] {id}, String.class));

		CliAdicional a = new CliAdicional();
		a.setCliente(id);
		a.setNroAdic(new Long(1));
		a.setEMail("adicional@correo.test");
		a.setFax("4000-0002");
		adicionales.grabarCliAdicional(a);
		assertEquals("adicional@correo.test", legado.queryForObject("SELECT C_E_MAIL FROM T_CLI_ADIC WHERE C_CLIENTE = ?", new Object[] {id}, String.class));
		a.setFax("4000-0003");
		adicionales.actualizarCliAdicional(a);
		// The e-mail set at insert must survive an update that changed only the fax.
		CliAdicional leidoA = (CliAdicional) adicionales.getCliAdicional(new Filtro("C_CLIENTE", 1, id)).get(0);
		assertEquals("adicional@correo.test", leidoA.getEMail());
		assertEquals("4000-0003", leidoA.getFax());

		CliGarante g = new CliGarante();
		g.setCliente(id);
		g.setNroGarante(new Long(1));
		g.setApellido("GARANTE");
		CliGaranteService garantes = (CliGaranteService) bean("cliGaranteService");
		garantes.grabarCliGarante(g);
		g.setApellido("CODEUDOR");
		garantes.actualizarCliGarante(g);
		assertEquals("CODEUDOR", ((CliGarante) garantes.getCliGarante(new Filtro("C_CLIENTE", 1, id)).get(0)).getApellido());

		CliIndividuoService individuos = (CliIndividuoService) bean("cliIndividuoService");
		// The constructor takes the client id followed by four numbers; only the second, 90001, is
		// checked, as getIdIndividuo.
		individuos.grabarCliIndividuo(new CliIndividuo(id, new Long(90001), new Long(1), new Long(1), new Long(90002)));
		assertEquals(new Long(90001), ((CliIndividuo) individuos.getCliIndividuo(new Filtro("C_CLIENTE", 1, id)).get(0)).getIdIndividuo());

		CliMarca m = new CliMarca();
		m.setCliente(id);
		m.setLimiteCredito(new BigDecimal("1500.00"));
		CliMarcaService marcas = (CliMarcaService) bean("cliMarcaService");
		marcas.grabarCliMarca(m);
		m.setLimiteCredito(new BigDecimal("2500.00"));
		marcas.actualizarCliMarca(m);
		// compareTo is used because BigDecimal.equals also compares scale, so 2500 and 2500.00
		// would not be equal.
		assertEquals(0, new BigDecimal("2500").compareTo(marcas.leerCliMarca(id).getLimiteCredito()));

		CliPlastico p = new CliPlastico();
		p.setCliente(id);
		// crearNroCliPlastico fills the number groups and security code before grabarCliPlastico
		// stores the row.
		plasticos.crearNroCliPlastico(p);
		plasticos.grabarCliPlastico(p);

		CliSaldoActual s = new CliSaldoActual();
		s.setCliente(id);
		s.setMarca(Integer.valueOf(1));
		((CliSaldoActualService) bean("cliSaldoActualService")).grabarCliSaldoActual(s);
		CliSituacionLog sl = new CliSituacionLog();
		sl.setCliente(id);
		sl.setSitCod("A");
		sl.setHora(new Timestamp(System.currentTimeMillis()));
		((CliSituacionLogService) bean("cliSituacionLogService")).grabarCliSituacionLog(sl);
		CliCredPend cp = new CliCredPend();
		cp.setCliente(id);
		cp.setCreditoNue(new BigDecimal("2500.00"));
		((CliCredPendService) bean("cliCredPendService")).grabarCliCredPend(cp);
		CliCobSitLog cs = new CliCobSitLog();
		cs.setCliente(id);
		cs.setSitCod(Integer.valueOf(3));
		((CliCobSitLogService) bean("cliCobSitLogService")).grabarCliCobSitLog(cs);

		// Each of these tables must hold exactly one row for the new client. The table name is
		// passed as the assertion message, so a failure names the table.
		String[] tablas = {"T_CLI_PLASTICO", "T_CLI_SDO_ACTUAL", "T_CLI_SIT_LOG", "T_CLI_CREDPEND", "T_COB_SIT_LOG"};
		for (int i = 0; i < tablas.length; i++) {
			assertEquals(tablas[i], 1, legado.queryForInt("SELECT COUNT(*) FROM " + tablas[i] + " WHERE C_CLIENTE = ?", new Object[] {id}));
		}
	}

	@Test
	public void numeraClientesSeguidosYFallaLoQueNoEsta() throws Exception {
		// Two clients created in a row must get consecutive numbers, for example 57 and then 58.
		long primero = nuevoCliente("UNO").getCliente().longValue();
		assertEquals(primero + 1, nuevoCliente("DOS").getCliente().longValue());
		try {
			// An id well above the ones just created must make the read throw CliClienteException;
			// reaching fail() means no exception was raised.
			clientes.leerCliCliente(new Long(primero + 1000));
			fail();
		} catch (CliClienteException esperado) {
		}
		try {
			((CliMarcaService) bean("cliMarcaService")).leerCliMarca(new Long(primero + 1000));
			fail();
		} catch (CliMarcaException esperado) {
		}
		// C_CUIL[1,2] es sintaxis del motor anterior que H2 no entiende (README, límites).
		try {
			// The CUIL is passed without dashes, and the call must end in
			// CliClienteNotFoundException.
			clientes.noExisteCliCliente("20123456783");
			fail();
		} catch (CliClienteNotFoundException esperado) {
		}
	}

	@Test
	public void duplicadosSeRechazan() throws Exception {
		Long id = nuevoCliente("DUP").getCliente();
		CliAdicional a = new CliAdicional();
		a.setCliente(id);
		a.setNroAdic(new Long(1));
		adicionales.grabarCliAdicional(a);
		try {
			// Inserting the same client and additional number a second time must raise the
			// duplicate exception rather than any other failure.
			adicionales.grabarCliAdicional(a);
			fail();
		} catch (CliAdicionalDuplicateException esperado) {
		}
		CliPlastico p = new CliPlastico();
		p.setCliente(id);
		plasticos.crearNroCliPlastico(p);
		plasticos.grabarCliPlastico(p);
		try {
			// The same card number stored twice must raise CliPlasticoDuplicateException.
			plasticos.grabarCliPlastico(p);
			fail();
		} catch (CliPlasticoDuplicateException esperado) {
		}
	}

	@Test
	public void nroDePlasticoConDigitoVerificadorYUnico() throws Exception {
		CliPlasticoDao dao = (CliPlasticoDao) bean("cliPlasticoDao");
		// Generates numbers for twenty distinct client ids, 90000 to 90019. Only the first is
		// stored, so every later number is also checked against a stored one.
		for (int n = 0; n < 20; n++) {
			CliPlastico p = new CliPlastico();
			p.setCliente(new Long(90000 + n));
			plasticos.crearNroCliPlastico(p);
			// Joins the four groups, each padded to four digits, into one 16-digit string. For
			// example, groups 5049, 612, 3 and 45 give 5049061200030045.
			String nro = cuatro(p.getNro1()) + cuatro(p.getNro2()) + cuatro(p.getNro3()) + cuatro(p.getNro4());
			assertTrue(nro, nro.startsWith("504906"));
			assertTrue(nro, luhnValido(nro));
			// The security code must lie between 1 and 999.
			assertTrue(p.getCodSeguridad().longValue() > 0 && p.getCodSeguridad().longValue() < 1000);
			assertTrue(dao.noExistPlastico(p));
			if (n == 0) {
				plasticos.grabarCliPlastico(p);
				// Once stored, the same number must no longer count as free.
				assertFalse(dao.noExistPlastico(p));
			}
		}
	}

	/**
	 * Left-pads with zeros to four characters: 7 becomes "0007" and 1234 stays "1234". A longer
	 * value keeps only its last four digits, so 12345 becomes "2345".
	 */
	private static String cuatro(Long grupo) {
		String s = "000" + grupo;
		return s.substring(s.length() - 4);
	}

	/**
	 * Luhn check. Walking from the rightmost digit, every second digit is doubled, and 9 is
	 * subtracted when the double exceeds 9. The total must be a multiple of 10; for 79927398713
	 * the sum is 70, so it passes.
	 */
	private static boolean luhnValido(String nro) {
		int suma = 0;
		for (int i = 0; i < nro.length(); i++) {
			int d = nro.charAt(nro.length() - 1 - i) - '0';
			if (i % 2 == 1) {
				d = d * 2 > 9 ? d * 2 - 9 : d * 2;
			}
			suma += d;
		}
		return suma % 10 == 0;
	}

	@Test
	public void sinClaveNoEsDuplicado() throws Exception {
		// With no client the insert must fail with CliAdicionalException carrying exactly the
		// message checked below.
		CliAdicional a = new CliAdicional();
		a.setCliente(null);
		try {
			adicionales.grabarCliAdicional(a);
			fail();
		} catch (CliAdicionalException esperado) {
			assertEquals("La cliadicional no pudo ser grabada.", esperado.getMessage());
		}
	}

}
