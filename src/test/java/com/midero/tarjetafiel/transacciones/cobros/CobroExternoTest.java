/*
 * Drives ProcesarCobroExterno and ArchivoCobroExternoService over payment files written to disk
 * with the Cobros helpers, then checks by SQL the rows left in accounts, summaries, fund movements
 * and entries. A test usually builds a client with a closed summary, writes a fixed-width or CSV
 * file, and loads it with procesarArchivoCobroExterno(File, suffix). Most then apply the stored
 * file with procesarArchivoCobroExterno(archivo). A loaded file is looked up by suffix plus its
 * date, such as PF-20240315. Class setup seeds the 604 price list and the fund entries of concepts
 * 418 and 419 shared by all tests, and each test uses its own client id block.
 */
package com.midero.tarjetafiel.transacciones.cobros;

import static com.midero.tarjetafiel.transacciones.cobros.Cobros.*;
import static org.junit.Assert.*;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import com.midero.tarjetafiel.commons.filtros.Filtro;
import com.midero.tarjetafiel.commons.paginacion.Paginador;
import com.midero.tarjetafiel.general.dao.IGenericDao;
import com.midero.tarjetafiel.transacciones.exception.ArchivoPagoFacilExcpetion;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ArchivoFarmacia;
import com.midero.tarjetafiel.transacciones.negocio.DetalleCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.ListarCobrosExternos;
import com.midero.tarjetafiel.transacciones.negocio.TipoCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.negocio.LoteCobroExternoNegocio;
import com.midero.tarjetafiel.transacciones.service.ArchivoCobroExternoService;
import com.midero.tarjetafiel.transacciones.service.impl.ProcesarCobroExterno;

/** Archivos de cobro externo (Pago Facil, RedLink, cajero) guardados una vez y aplicados a las cuentas. */
public class CobroExternoTest {

	/**
	 * Set once in the class setup and shared by every test; the tests keep their data apart
	 * through distinct client ids, not through separate instances.
	 */
	private static ProcesarCobroExterno procesar;
	private static ArchivoCobroExternoService servicio;

	@BeforeClass
	public static void datos() {
		procesar = bean("procesarCobroExterno");
		servicio = bean("archivoCobroExternoService");
		// el cargo por pago externo (604) vale 50 desde 2020; el asiento de fondos del cobro (418): caja y deudores
		lista(960600, 604, f("01/01/2020"), 50);
		fondos(418, 960418, 960419);
		fondos(419, 960420, 960421);
	}

	/** Cliente id con un resumen (id) de 1000 cerrado el 10/03/2024: cargo resumen 300 e interes 700. */
	private static void clienteConResumen(long id) {
		// Client id with payment day 10 and line balance 5000. Its summary has the same id, and
		// its two charges take id + 1 and id + 2. For 960100, charges 960101 (300) and 960102
		// (700) total the 1000 of the summary.
		cliente(id, 10, 5000);
		liq(id, id, f("10/03/2024"), 1000);
		cargo(id + 1, id, 940, id, 300, f("10/03/2024"));
		cargo(id + 2, id, 157, id, 700, f("10/03/2024"));
	}

	/** Archivo Pago Facil de un lote con un pago (centavos) a la cuenta dada, fecha yyyyMMdd. */
	private static File pagoFacil(String nombre, String fecha, long cuenta, long centavos) throws Exception {
		// The record lines begin with 1, 3, 5, 6, 7, 8 and 9. The 5 line carries the account
		// padded to 21 digits and the amount in centavos padded to 10, and ends with a 6-digit 77
		// that comes back as the sequence number. 60000 centavos are read as 600.0.
		return archivo("cobros/pagofacil", nombre,
				"1" + fecha + t("PAGO FACIL", 25) + n(123, 9) + "TARJETA H20",
				"3" + fecha + n(1, 6) + "LOTE H20",
				"5" + n(1, 5) + "01" + fecha + fecha + n(cuenta, 21) + "ARS" + n(centavos, 10) + t("T00001", 6) + fecha + "1030" + n(77, 6),
				"6" + t("29900" + cuenta, 79),
				"7" + "ARS" + "1" + t("", 80) + n(centavos, 10),
				"8" + fecha + n(1, 6) + n(1, 7) + n(centavos, 12) + t("", 38) + n(3, 5),
				"9" + fecha + n(1, 6) + n(1, 7) + n(centavos, 12) + t("", 41) + n(1, 7));
	}

	/**
	 * Asserts exactly one lot holding exactly one detail before returning it, so the callers can
	 * assume one payment per file.
	 */
	private static DetalleCobroExternoNegocio unicoDetalle(ArchivoCobroExternoNegocio a) {
		assertEquals(1, a.getLoteCobroExternoSet().size());
		LoteCobroExternoNegocio lote = a.getLoteCobroExternoSet().iterator().next();
		assertEquals(1, lote.getDetalleCobroExternoSet().size());
		return lote.getDetalleCobroExternoSet().iterator().next();
	}

	@Test
	public void pagoFacilSeGuardaUnaVezYSeAplicaALaCuenta() throws Exception {
		clienteConResumen(960100);
		File f = pagoFacil("pf960100.txt", "20240315", 960100, 60000);
		procesar.procesarArchivoCobroExterno(f, "PF");
		try {
			// The second load of the same file must be rejected with status 409, and after that
			// the file is no longer on disk.
			procesar.procesarArchivoCobroExterno(f, "PF");
			fail("el mismo archivo se guardo dos veces");
		} catch (ArchivoPagoFacilExcpetion e) {
			assertEquals(409, e.status);
			assertFalse(f.exists());
		}
		ArchivoCobroExternoNegocio a = servicio.getArchivoPorNombre("PF-20240315");
		// The 60000 centavos written by pagoFacil become a total of 600.0.
		assertEquals(600.0, a.getMontoTotal(), 0.001);
		assertEquals(Long.valueOf(1), a.getCantTransacciones());
		DetalleCobroExternoNegocio d = unicoDetalle(a);
		assertEquals(Long.valueOf(960100), d.getIdLiqCliente());
		assertEquals(Long.valueOf(77), d.getNumeroSequencia());

		// Applying is a separate step from loading: only now are the payment, charges and fund
		// movement written.
		procesar.procesarArchivoCobroExterno(a);

		assertEquals("S", servicio.getArchivoPorNombre("PF-20240315").getProcesado());
		assertEquals(1, num("select c_procesado from t_vis_tra_arch_detalle where c_id_detalle = ?", d.getIdDetalle()), 0);
		// el pago: renglon -600, su pago al resumen y la imputacion de los cargos por prioridad
		assertEquals(600, num("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = 960100 and c_id_concepto_detalle = 960 and c_signo = -1"), 0.001);
		assertEquals(600, num("select sum(c_importe_imputado) from t_vis_tra_pagos_cliente where c_id_liq_cliente = 960100"), 0.001);
		// 960101 and 960102 are the two charges of the summary; together they owe 1000, and 600 of
		// that is imputed.
		assertEquals(600, num("select sum(c_imp_imputado) from t_vis_tra_ctacte_clientes where c_id_ctacte_cliente in (960101, 960102)"), 0.001);
		assertEquals(600, num("select sum(c_importe_imputado) from t_vis_tra_inputa_ctacte_cli where c_id_ctacte_imputado in (960101, 960102)"), 0.001);
		assertEquals(600, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 960100"), 0.001);
		// The line balance starts at 5000 in clienteConResumen; 4400 is 5000 less the 600 paid.
		assertEquals(4400, num("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = 960100"), 0.001);
		// el cargo por cobro externo con su IVA
		assertEquals(50, num("select c_importe from t_vis_tra_ctacte_clientes where c_id_cliente = 960100 and c_id_concepto_detalle = 903"), 0.001);
		// 10.5 is 21 percent of the 50 charge set up for concept 604 in the class setup.
		assertEquals(10.5, num("select c_importe from t_vis_tra_ctacte_clientes where c_id_cliente = 960100 and c_id_concepto_detalle = 904"), 0.001);
		// el movimiento de fondos del cobro, con su asiento (caja al debe, deudores al haber)
		long mov = cuenta("select c_id_movimiento from t_vis_tra_ctacte_clientes where c_id_cliente = 960100 and c_id_concepto_detalle = 960");
		assertEquals(600, num("select c_importe from t_vis_fon_movimientos where c_id_movimiento = ? and c_id_concepto = 418", mov), 0.001);
		assertEquals(600, num("select sum(c_monto) from t_vis_fon_movimientos_mp where c_id_movimiento = ? and c_id_forma_pago = 1", mov), 0.001);
		// Summing importe times signo over every item of the entry gives zero when debits equal
		// credits; the subquery must find a single entry through the movement's payment item.
		assertEquals(0, num("select sum(i.c_importe * i.c_signo) from t_vis_fon_asientos_items i where i.c_id_asiento ="
				+ " (select a.c_id_asiento from t_vis_fon_asientos_items a inner join t_vis_fon_movimientos_mp mp"
				+ " on mp.c_id_asiento_item = a.c_id_asiento_item where mp.c_id_movimiento = ?)", mov), 0.001);
	}

	@Test
	public void redLinkYCajeroSeLeenConSuFormatoYSeAplican() throws Exception {
		clienteConResumen(960200);
		procesar.procesarArchivoCobroExterno(archivo("cobros/redlink", "rl960200.txt",
				"0" + "123" + "20240316",
				"1" + n(1, 5) + "001" + n(960200, 7) + n(25000, 12) + "20240316",
				"2" + n(3, 6) + n(25000, 16)), "0A");
		// Cajero file loaded under suffix CO, with one 5 line of 15000 centavos for account 960200
		// padded to 19 digits.
		procesar.procesarArchivoCobroExterno(archivo("cobros/cajero", "co960200.txt",
				"0" + "400" + "1234" + "20240317",
				"5" + n(960200, 19) + t("FACTURA 1", 20) + "20240320" + "0" + "20240317" + n(15000, 11) + "1" + "20240318" + "PC" + "0042" + "001",
				"9" + "400" + "1234" + "20240317" + n(1, 7) + n(0, 7) + n(15000, 11) + n(0, 11)), "CO");

		ArchivoCobroExternoNegocio redLink = servicio.getArchivoPorNombre("0A-20240316");
		assertEquals("RED LINK", redLink.getNombreOrigen());
		// el conteo de la cola incluye cabecera y cola: el archivo cuenta los pagos, el lote el conteo tal cual
		assertEquals(Long.valueOf(1), redLink.getCantTransacciones());
		assertEquals(Long.valueOf(3), redLink.getLoteCobroExternoSet().iterator().next().getCantTransacciones());
		assertEquals(250.0, unicoDetalle(redLink).getMonto(), 0.001);
		ArchivoCobroExternoNegocio cajero = servicio.getArchivoPorNombre("CO-20240317");
		assertEquals("PAGOMISCUENTAS", cajero.getNombreOrigen());
		DetalleCobroExternoNegocio d = unicoDetalle(cajero);
		assertEquals(150.0, d.getMonto(), 0.001);
		// These texts and the control number 0042 are what the reader derives from the fields of
		// the 5 line.
		assertEquals("Pagomiscuentas", d.getCanalPago());
		assertEquals("Pago sin factura", d.getCodMovimiento());
		assertEquals("0042", d.getNroControl());
		assertEquals(Long.valueOf(960200), d.getNroCuentaArchivo());

		procesar.procesarArchivoCobroExterno(redLink);
		procesar.procesarArchivoCobroExterno(cajero);
		// 250 from Red Link plus 150 from the cajero file give 400, all imputed to summary 960200.
		assertEquals(400, num("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = 960200 and c_id_concepto_detalle = 960"), 0.001);
		assertEquals(400, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 960200"), 0.001);
		// Each applied file adds its own external collection charge, so two files leave two 903
		// rows.
		assertEquals(2, cuenta("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 960200 and c_id_concepto_detalle = 903"));
		assertEquals(2, cuenta("select count(*) from t_vis_tra_arch_pfacil where c_nombre_archivo in ('0A-20240316', 'CO-20240317') and c_procesado = 'S'"));
	}

	@Test
	public void unPagoACuentaInexistenteQuedaConSuError() throws Exception {
		// Account 960399 has no client row, so the detail is stored without a summary.
		procesar.procesarArchivoCobroExterno(pagoFacil("pf960300.txt", "20240318", 960399, 1000), "PF");
		ArchivoCobroExternoNegocio a = servicio.getArchivoPorNombre("PF-20240318");
		DetalleCobroExternoNegocio d = unicoDetalle(a);
		assertNull(d.getIdLiqCliente());
		try {
			// Whatever exception the apply step throws is swallowed; the assertions below check
			// the state it leaves either way.
			procesar.procesarArchivoCobroExterno(a);
		} catch (Exception e) {
			// la cuenta inexistente no tiene cargo de mora que buscar
		}
		assertEquals(0, cuenta("select count(*) from t_vis_tra_ctacte_clientes where c_id_cliente = 960399"));
		// The failed detail records at least one error row and no account movement.
		assertTrue(cuenta("select count(*) from t_vis_tra_arch_pfacil_item_error where c_id_detalle = ?", d.getIdDetalle()) > 0);
		// el pago no aplicado queda pendiente, y el archivo sin procesar, para reintentarlo
		assertEquals(0, num("select c_procesado from t_vis_tra_arch_detalle where c_id_detalle = ?", d.getIdDetalle()), 0);
		assertFalse("S".equals(servicio.getArchivoPorNombre("PF-20240318").getProcesado()));
	}

	@Test
	public void archivosYTiposDelServicio() throws Exception {
		clienteConResumen(960400);
		procesar.procesarArchivoCobroExterno(pagoFacil("pf960400.txt", "20240319", 960400, 30000), "PF");
		ArchivoCobroExternoNegocio a = servicio.getArchivoPorNombre("PF-20240319");
		procesar.procesarArchivoCobroExterno(a);

		TipoCobroExternoNegocio redLink = servicio.buscaSufijo("0A");
		assertEquals("RED LINK", redLink.getNombre());
		assertEquals("0A", servicio.buscarTipoCobro(redLink.getIdTipo()).getSufijo());
		// At least the three types loaded in this class (PF, 0A, CO) are expected; the table may
		// hold more.
		assertTrue(servicio.listTipoCobro().size() >= 3);
		// An unknown suffix yields null rather than an exception.
		assertNull(servicio.buscaSufijo("ZZ"));

		List cobradas = servicio.listarCuentasCobradas(a.getIdArchivo());
		assertEquals(1, cobradas.size());
		ListarCobrosExternos c = (ListarCobrosExternos) cobradas.get(0);
		assertEquals(Long.valueOf(960400), c.getNumeroCuenta());
		// 30000 centavos applied to account 960400 show as 300.0, with processed flag 1.
		assertEquals(300.0, c.getMonto(), 0.001);
		assertEquals(Long.valueOf(1), c.getProcesado());

		// modificar cambia el archivo guardado, sin otro
		a = servicio.buscar(a);
		a.setNombreCliente("OTRO CLIENTE");
		servicio.modificar(a);
		List lista = servicio.listAll(new Filtro("nombreArchivo", 1, "PF-20240319"));
		assertEquals(1, lista.size());
		assertEquals("OTRO CLIENTE", ((ArchivoCobroExternoNegocio) lista.get(0)).getNombreCliente());
		// After modificar the file still has exactly one detail under its lots.
		assertEquals(1, cuenta("select count(*) from t_vis_tra_arch_detalle d inner join t_vis_tra_arch_lote l on l.c_id_lote = d.c_id_lote"
				+ " where l.c_id_archivo = ?", a.getIdArchivo()));

		servicio.eliminar(a);
		assertNull(servicio.getArchivoPorNombre("PF-20240319"));
		// Deleting the file also leaves no lot rows under its id.
		assertEquals(0, cuenta("select count(*) from t_vis_tra_arch_lote where c_id_archivo = ?", a.getIdArchivo()));
	}

	@Test
	public void farmaciaSeCargaUnaVezSeAplicaYSeLista() throws Exception {
		clienteConResumen(960500);
		// The payment date uses dd/MM/yyyy and the due date dd/MM/yy, both from today, so the row
		// falls inside the one-day listing below.
		String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
		String vto = new SimpleDateFormat("dd/MM/yy").format(new Date());
		String[] filas = { "FECHA,SUCURSAL,CLIENTE,IMPORTE,VENCIMIENTO", hoy + " 12:30:00.000,7,FARMA960500,120.50," + vto };
		procesar.guardarArchivoFarmaciaEnBase(archivo("farmacia", "farmacia1.csv", filas));
		// The same rows under a second file name must not add a second payment; only one row for
		// the client remains.
		procesar.guardarArchivoFarmaciaEnBase(archivo("farmacia", "farmacia2.csv", filas));

		assertEquals(1, cuenta("select count(*) from t_vis_tra_archivo_farmacia where c_id_cliente = 960500"));
		assertEquals(1, num("select c_procesado from t_vis_tra_archivo_farmacia where c_id_cliente = 960500"), 0);
		// la hora del archivo es de 24 horas: las 12:30 quedan a las 12:30
		assertEquals(12, num("select hour(c_fecha_pago) from t_vis_tra_archivo_farmacia where c_id_cliente = 960500"), 0);
		// The payment of 120.50 goes to concept 901 and is imputed in full to the summary.
		assertEquals(120.5, num("select sum(c_importe) from t_vis_tra_ctacte_clientes where c_id_cliente = 960500 and c_id_concepto_detalle = 901"), 0.001);
		assertEquals(120.5, num("select sum(c_importe_imputado) from t_vis_tra_pagos_cliente where c_id_liq_cliente = 960500"), 0.001);
		// The fund movement of the pharmacy payment uses concept 419, seeded in the class setup.
		assertEquals(120.5, num("select m.c_importe from t_vis_fon_movimientos m inner join t_vis_tra_ctacte_clientes c on c.c_id_movimiento = m.c_id_movimiento"
				+ " where c.c_id_cliente = 960500 and m.c_id_concepto = 419"), 0.001);

		Paginador p = new Paginador();
		p.setPagina(1);
		p.setCantidadRegistros(1000);
		// Lists from one day back (86400000 ms), in a single page of up to 1000 rows.
		procesar.listPagoFarmacia(new Date(System.currentTimeMillis() - 86400000L), p);
		boolean esta = false;
		for (Object o : p.getResult()) {
			// The page may hold other clients' payments, so the loop only checks that one belongs
			// to 960500.
			esta |= o instanceof ArchivoFarmacia && Long.valueOf(960500).equals(((ArchivoFarmacia) o).getIdCliente());
		}
		assertTrue(esta);
	}

	/**
	 * Stores an unprocessed pharmacy payment for today through the DAO, then applies it with
	 * registrarPagoFarmacia; callers expect the flag to become 1.
	 */
	private ArchivoFarmacia pagoDeFarmacia(long idCliente, double importe) throws Exception {
		ArchivoFarmacia pago = new ArchivoFarmacia();
		pago.setIdCliente(Long.valueOf(idCliente));
		pago.setImporte(Double.valueOf(importe));
		pago.setFechaPago(new Date());
		pago.setFechaCarga(new Date());
		pago.setProcesado(Long.valueOf(0));
		((IGenericDao) bean("genericDao")).guardar(pago);
		procesar.registrarPagoFarmacia(pago);
		return pago;
	}

	@Test
	public void unPagoDeFarmaciaSeSumaAlYaPagado() throws Exception {
		clienteConResumen(960520);
		// A cash payment of 100 through the test cash desk comes first, so the pharmacy payment
		// must add to it: 100 plus 80 gives 180.
		pagar(960520, new long[] { 960520 }, medio(1, 100, CAJA));
		assertEquals(100, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 960520"), 0.001);
		pagoDeFarmacia(960520, 80);
		assertEquals(180, num("select c_importe_pagado from t_vis_tra_liq_clientes where c_id_liq_cliente = 960520"), 0.001);
	}

	@Test
	public void unPagoDeFarmaciaPendienteSeRegistraAparte() throws Exception {
		// A client with line balance 2000 and no summary.
		cliente(960510, 10, 2000);
		ArchivoFarmacia pago = pagoDeFarmacia(960510, 80);
		assertEquals(1, num("select c_procesado from t_vis_tra_archivo_farmacia where c_id_archivo_farmacia = ?", pago.getIdArchivoFarmacia()), 0);
		// sin resumen abierto el pago queda a cuenta, sin imputar
		assertEquals(0, num("select sum(c_importe_imputado) from t_vis_tra_pagos_cliente p inner join t_vis_tra_ctacte_clientes c"
				+ " on c.c_id_ctacte_cliente = p.c_id_ctacte_cliente where c.c_id_cliente = 960510"), 0.001);
		// The line balance still moves: 2000 less the 80 paid is 1920.
		assertEquals(1920, num("select c_saldo_linea from t_vis_tra_clientes where c_id_cliente = 960510"), 0.001);
	}
}
